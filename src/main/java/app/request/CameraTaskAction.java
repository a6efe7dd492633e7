/*
 * Callback that, when fired, starts a new request task for the stored request on its ServerRequest
 * if NetworkUtils.isConnected() returns true, and otherwise shows a short try-again toast instead
 * of sending.
 */
package app.request;

import android.app.Activity;
import android.widget.Toast;

import app.callback.ActionCallback;

import okhttp3.Request;

class CameraTaskAction implements ActionCallback {
    final ServerRequest manager;
    final Activity activity;
    final Request body;

    CameraTaskAction(ServerRequest serverRequest, Activity activity,
                     Request body) {
        manager = serverRequest;
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onAction() {
        if (NetworkUtils.isConnected()) {
            // RequestTask is an inner class, so it is created through the manager instance and
            // shares that ServerRequest's retry count and loading flag.
            manager.new RequestTask(activity, body).
                    execute(new String[0]);
        } else {
            Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
