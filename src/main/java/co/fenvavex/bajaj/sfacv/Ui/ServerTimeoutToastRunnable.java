/*
 * Shows a short, centered "Server not response" toast, using the application context of the report
 * activity held by the sync task. Toast needs a thread with a Looper, so run must execute on one,
 * such as the main thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.widget.Toast;

class ServerTimeoutToastRunnable implements Runnable {
    final DeshboardReportCurrentMonthActivity.ReportSyncTask task;

    ServerTimeoutToastRunnable(DeshboardReportCurrentMonthActivity.ReportSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(task.activity.getApplicationContext(), "Server not response",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
