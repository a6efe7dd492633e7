/*
 * Dialog button handler for the order view that only closes the dialog, leaving the order and its
 * totals as they were.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class OrderViewCloseDialogListener implements DialogInterface.OnClickListener {
    final OrderViewActivity activity;

    OrderViewCloseDialogListener(OrderViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
