package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

/**
 * Cancelling the dialog is the only action taken.
 */
class NewRetailerCancelListener implements DialogInterface.OnClickListener {
    final NewRetailerHistory history;

    NewRetailerCancelListener(NewRetailerHistory paramRetailerHistory) {
        this.history = paramRetailerHistory;
    }

    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.cancel();
    }
}
