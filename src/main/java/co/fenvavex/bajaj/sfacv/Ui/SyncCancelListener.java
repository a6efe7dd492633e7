/*
 * Closes the retailer sync dialog when its cancel button is pressed, without starting a sync.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

/**
 * Cancel button of the retailer sync dialog.
 */
class SyncCancelListener implements DialogInterface.OnClickListener {
    final Retailer_list_view activity;

    SyncCancelListener(Retailer_list_view activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss(), cancel() also fires the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
