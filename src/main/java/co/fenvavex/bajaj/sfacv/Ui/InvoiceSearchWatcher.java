/*
 * Watches a text field on the collection screen and toggles the cash/cheque mode icon between
 * green and grey, clearing the payment total when the field is emptied.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import co.fenvavex.bajaj.sfacv.R;

class InvoiceSearchWatcher implements TextWatcher {
   final Invoicewise_Collection_view collectionView;

   InvoiceSearchWatcher(Invoicewise_Collection_view screen) {
       collectionView = screen;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int i, int j, int k) {
   }

   @Override
   public void onTextChanged(CharSequence s, int i, int j, int k) {
       try {
           ImageView imageview;
           Drawable drawable;

           // Any non-empty text, even a single space, counts as entered and shows the green check.
           if (!s.toString().equalsIgnoreCase("")) {
               imageview = collectionView.cashCheckModeView;
               drawable = collectionView.getResources().getDrawable(R.drawable.ic_check_green);
           } else {
               // Emptying the field also blanks the payment total shown on screen.
               collectionView.paymentTotalView.setText("");
               imageview = collectionView.cashCheckModeView;
               drawable = collectionView.getResources().getDrawable(R.drawable.ic_check_grey600_36dp);
           }
           // Both branches set imageview and drawable, so this one call applies whichever icon was
           // chosen.
           imageview.setBackgroundDrawable(drawable);
           return;

       } catch (Exception exception) {
           exception.printStackTrace();
       }
   }
}
