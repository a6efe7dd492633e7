/*
 * Dialog button handler that cancels the dialog it belongs to when pressed.
 */
package app.gps;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
