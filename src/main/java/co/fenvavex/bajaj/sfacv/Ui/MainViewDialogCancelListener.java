/*
 * Dialog button handler for the login screen that cancels the dialog it belongs to, which also
 * fires any cancel listener set on that dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class MainViewDialogCancelListener implements DialogInterface.OnClickListener
{
    final MainViewActivity mainViewActivity;

    MainViewDialogCancelListener(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
