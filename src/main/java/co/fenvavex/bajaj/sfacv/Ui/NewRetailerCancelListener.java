/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on it;
 * the held history screen is never read.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class NewRetailerCancelListener implements DialogInterface.OnClickListener {
    final NewRetailerHistory history;

    NewRetailerCancelListener(NewRetailerHistory history) {
        this.history = history;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
