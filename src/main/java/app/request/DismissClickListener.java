/*
 * Click handler for the server-error dialog's OK button that closes that dialog.
 */
package app.request;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ServerRequest.RequestTask task;
    final Dialog dialog;

    DismissClickListener(ServerRequest.RequestTask requestTask, Dialog dialog) {
        task = requestTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
