/*
 * Input filter for the collection screen that blocks text found in the screen's special-character
 * set.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.InputFilter;
import android.text.Spanned;

class InvoiceInputFilter implements InputFilter {

    final Invoicewise_Collection_view collectionView;

    InvoiceInputFilter(Invoicewise_Collection_view screen) {
        collectionView = screen;
    }

    @Override
    public CharSequence filter(CharSequence source, int i, int j, Spanned spanned, int k, int l) {
        // Returning an empty string drops the inserted text and null keeps it; the whole inserted
        // run, not each character, is tested.
        if (source != null && collectionView.specialCharacters.contains("" + source)) {
            return "";
        } else {
            return null;
        }
    }
}
