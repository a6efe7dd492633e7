package co.fenvavex.bajaj.sfacv.Ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the part number of a new sales return: keeps the typed number on the activity and,
 * once typing pauses, fetches the retailer's invoices for that part.
 */
class PartNumberWatcher implements TextWatcher {

   final AddSelesReturnPartsActivity activity;
   private final Handler handler = new Handler();
   private Runnable pending;

   PartNumberWatcher(AddSelesReturnPartsActivity returnActivity) {
       activity = returnActivity;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int i, int j, int k) {
   }

   @Override
   public void onTextChanged(CharSequence s, int i, int j, int k) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
       // Spaces are dropped, as validateForm does before its lookup.
       activity.partNo = editable.toString().replace(" ", "");
       // Each edit cancels the waiting lookup, so only the text still standing 1500 ms after the
       // last keystroke is searched. Typing three characters quickly gives one fetch.
       if (pending != null) {
           handler.removeCallbacks(pending);
           pending = null;
       }
       // Clearing the field cancels without scheduling, so an empty part number never fetches.
       if (activity.partNo.length() > 0) {
           pending = new RetailerRefreshRunnable(this);
           handler.postDelayed(pending, 1500);
       }
   }
}
