/*
 * Dialog button handler on the invoice-wise collection screen that cancels its dialog and does
 * nothing else.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class InvoicewiseCancelListener implements DialogInterface.OnClickListener {
    final Invoicewise_Collection_view activity;

    InvoicewiseCancelListener(Invoicewise_Collection_view activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
