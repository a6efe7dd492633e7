/*
 * Dialog button handler for an OrderViewActivity dialog that cancels the dialog it is attached to
 * when clicked.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class OrderDialogCancelListener implements DialogInterface.OnClickListener {
    final OrderViewActivity orderActivity;

    OrderDialogCancelListener(OrderViewActivity orderViewActivity) {
        this.orderActivity = orderViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
