/*
 * Click handler that RequestTask attaches to its server-error dialog's support button, keeping a
 * reference to that task.
 */
package app.request;

import android.view.View;

class SupportEmailListener implements View.OnClickListener {
    final ServerRequest.RequestTask task;

    SupportEmailListener(ServerRequest.RequestTask requestTask) {
        task = requestTask;
    }

    @Override
    public void onClick(View v) {
    }
}
