/*
 * Input filter for the stock search box. It rejects an edit when its inserted text appears in the
 * activity's blocked characters.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.InputFilter;
import android.text.Spanned;

class StockSearchInputFilter implements InputFilter {
    final StockActivity stockActivity;

    StockSearchInputFilter(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
    @Override
    public CharSequence filter(final CharSequence source, final int start,
                               final int end, final Spanned dest,
                               final int dstart, final int dend) {

        // The whole inserted text is tested as one string, not character by character. Returning
        // an empty string drops the insertion, while returning null keeps it as typed.
        if (source != null && stockActivity.blockedChars.contains("" + source)) {
            return "";
        }
        return null;
    }
}
