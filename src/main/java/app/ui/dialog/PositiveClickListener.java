/*
 * Yes-button handler that runs the dialog's callback first and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PositiveClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onConfirm();
        dialog.dismiss();
    }
}
