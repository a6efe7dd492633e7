/*
 * Dialog button handler that saves the collection with the status string "pending" and then closes
 * the screen; the save runs before finish().
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class InvoicewisePendingDialogListener implements DialogInterface.OnClickListener {
    final Invoicewise_Collection_view activity;

    InvoicewisePendingDialogListener(Invoicewise_Collection_view activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.saveCollection("pending");
        this.activity.finish();
    }
}
