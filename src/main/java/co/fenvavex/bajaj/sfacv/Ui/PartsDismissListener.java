/*
 * Dialog button handler on the parts search screen that only dismisses its dialog, leaving the
 * parts list untouched.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class PartsDismissListener implements DialogInterface.OnClickListener {
    final PartsSearchActivity activity;

    PartsDismissListener(PartsSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
