/*
 * Dialog button handler for the main view that only cancels the dialog it was pressed in.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class MainViewCancelListener implements DialogInterface.OnClickListener {
    final MainViewActivity activity;

    MainViewCancelListener(MainViewActivity mainViewActivity) {
        this.activity = mainViewActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
