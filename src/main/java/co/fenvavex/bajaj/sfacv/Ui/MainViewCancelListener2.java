/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on it;
 * the held activity is never read.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class MainViewCancelListener2 implements DialogInterface.OnClickListener {

    final MainViewActivity activity;

    MainViewCancelListener2(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
