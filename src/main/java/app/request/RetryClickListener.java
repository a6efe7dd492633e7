/*
 * Retry button handler for NetworkErrorHandler's offline dialog.
 */
package app.request;

import android.app.Dialog;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorHandler owner;
    final Dialog dialog;

    RetryClickListener(NetworkErrorHandler networkErrorHandler, Dialog dialog) {
        owner = networkErrorHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reuses the checker from the failed check; while still offline the click does nothing and
        // the dialog stays open.
        if (owner.checker.isConnected()) {
            if (owner.callback != null) {
                owner.callback.onAction();
            }
            // Dismissed only after a successful recheck, and after the callback has run.
            dialog.dismiss();
        }
    }
}
