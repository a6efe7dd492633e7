/*
 * Dialog button handler that starts a RetailerDownloadTask on AsyncTask's serial executor
 * whichever button is pressed, ignoring which.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class RetailerSyncDialogListener implements DialogInterface.OnClickListener {
    final Retailer_list_view activity;

    RetailerSyncDialogListener(Retailer_list_view activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.new RetailerDownloadTask().execute(new String[0]);
    }
}
