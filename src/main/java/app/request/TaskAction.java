/*
 * Callback that fetchWithDialog hands to NetworkErrorHandler; once a connection is confirmed, it
 * starts a new RequestTask on its ServerRequest for the stored activity and request.
 */
package app.request;

import android.app.Activity;

import app.callback.ActionCallback;

import okhttp3.Request;

class TaskAction implements ActionCallback {
    final ServerRequest manager;
    final Activity activity;
    final Request body;

    TaskAction(ServerRequest serverRequest, Activity activity,
               Request body) {
        manager = serverRequest;
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onAction() {
        manager.new RequestTask(activity, body)
                .execute(new String[0]);
    }
}
