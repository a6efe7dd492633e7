/*
 * Dialog button handler for the order view that dismisses the dialog whichever button was pressed
 * and does nothing else.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class OrderViewDismissListener implements DialogInterface.OnClickListener {
    final OrderViewActivity activity;

    OrderViewDismissListener(OrderViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
