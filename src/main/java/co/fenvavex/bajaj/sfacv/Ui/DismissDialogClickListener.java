/*
 * Click handler for a view inside a dialog shown by the parts search screen; tapping it dismisses
 * that dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final PartsSearchActivity activity;

   final Dialog dialog;

   DismissDialogClickListener(PartsSearchActivity searchActivity, Dialog dialog1) {
       activity = searchActivity;
       dialog = dialog1;
   }

   @Override
   public void onClick(View view) {
       dialog.dismiss();
   }
}
