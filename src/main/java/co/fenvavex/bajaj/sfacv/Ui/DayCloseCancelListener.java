/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on that
 * dialog; the held view is never read.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class DayCloseCancelListener implements DialogInterface.OnClickListener {

    final DayClose_OrderItemView view;

    DayCloseCancelListener(DayClose_OrderItemView view) {
        this.view = view;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
