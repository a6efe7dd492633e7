/*
 * Dialog button handler that cancels the dialog it belongs to, which also fires that dialog's
 * cancel listener if one is set.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
   final Get_Map_List.RetailerAdapter parent;

   CancelDialogClickListener(Get_Map_List.RetailerAdapter adapter) {
       parent = adapter;
   }

   @Override
   public void onClick(DialogInterface dialog, int i) {
       dialog.cancel();
   }
}
