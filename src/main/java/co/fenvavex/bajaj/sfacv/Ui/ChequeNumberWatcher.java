package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the first cheque's amount; emptying it also clears the shown payment total, as the cash
 * field's watcher does.
 */
class ChequeNumberWatcher implements TextWatcher {
   final Invoicewise_Collection_view collectionView;

   ChequeNumberWatcher(Invoicewise_Collection_view screen) {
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
       if (s.toString().equalsIgnoreCase("")) {
           collectionView.paymentTotalView.setText("");
       }
   }
}
