/*
 * Runs an action only once a NetworkChecker reports a connection. checkNetwork creates that
 * checker, then either calls the stored callback at once or shows a no-title error dialog whose
 * retry button rechecks through the same checker. setCallback must therefore be called before
 * checkNetwork for the action to run.
 */
package app.request;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ActionCallback;

import co.fenvavex.bajaj.sfacv.R;

public class NetworkErrorHandler {

    /**
     * Package-visible so RetryClickListener can recheck the connection and fire the callback from
     * the dialog.
     */
    NetworkChecker checker;
    ActionCallback callback;

    public void checkNetwork(Context context) {
        this.checker = new NetworkChecker(context);
        if (!checker.isConnected()) {
            Dialog mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.layout_unexpected_error_dialog);
            ((TextView) mDialog.findViewById(R.id.txtMessage)).setText(context.getString(R.string.alert_network_error_message));
            Button retryButton = (Button) mDialog.findViewById(R.id.btnSerErrTrytoConnect);
            Button mailButton = (Button) mDialog.findViewById(R.id.btnSupportEmail);
            mailButton.setOnClickListener(new EmptyClickListener(this));
            retryButton.setOnClickListener(new RetryClickListener(this, mDialog));
            mDialog.show();
        } else {
            // With no callback set, a check that finds a connection simply does nothing.
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
