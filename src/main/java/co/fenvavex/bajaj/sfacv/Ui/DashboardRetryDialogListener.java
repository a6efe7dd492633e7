/*
 * Restarts the dashboard downloads chosen for retry when a dialog button is pressed. The list
 * holds Integer codes: 0 means every download, 1 parts, 2 focus parts, 3 distributors, 4 orders, 5
 * outstanding and 6 back orders. Each started download has its matching done flag cleared on the
 * dashboard. Tasks run on the shared thread pool, so they can run in parallel. Nothing starts
 * without a network.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import app.gps.AmountFormatter;

class DashboardRetryDialogListener implements DialogInterface.OnClickListener {

    final RetailerDashBoardView view;

    /**
     * Raw list read by casting each element to Integer; any other element type throws
     * ClassCastException.
     */
    final ArrayList list;

    DashboardRetryDialogListener(RetailerDashBoardView view, ArrayList list) {
        this.view = view;
        this.list = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Network is checked once, before any task starts.
        if (AmountFormatter.isNetworkAvailable(this.view.getApplicationContext())) {
            // Codes are handled in list order; a repeated code starts its task again, so [1, 1]
            // starts two parts tasks. Codes outside 0 to 6 are skipped.
            for (int i = 0; i < this.list.size(); i++) {
                // 0 retries every download at once
                if (((Integer) this.list.get(i)).intValue() == 0) {
                    this.view.new PartsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.partsDownloaded = false;
                    // Focus parts go through downloadFocusParts instead of a task; its reply
                    // callback sets the flag back.
                    this.view.downloadFocusParts();
                    this.view.focusPartsDownloaded = false;
                    this.view.new DistributorTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.distributorDownloaded = false;
                    this.view.new OrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.orderDownloaded = false;
                    this.view.new OutstandingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.outstandingDownloaded = false;
                    this.view.new BackOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.backOrderDownloaded = false;
                    // Leaves the loop so codes after 0 do not start second copies. Codes before it
                    // have already run: [2, 0, 5] starts focus parts twice and never reads the 5.
                    break;
                }
                if (((Integer) this.list.get(i)).intValue() == 1) {
                    this.view.new PartsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.partsDownloaded = false;
                }
                if (((Integer) this.list.get(i)).intValue() == 2) {
                    this.view.focusPartsDownloaded = false;
                    this.view.downloadFocusParts();
                }
                if (((Integer) this.list.get(i)).intValue() == 3) {
                    this.view.new DistributorTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.distributorDownloaded = false;
                }
                if (((Integer) this.list.get(i)).intValue() == 4) {
                    this.view.new OrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.orderDownloaded = false;
                }
                if (((Integer) this.list.get(i)).intValue() == 5) {
                    this.view.new OutstandingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.view.outstandingDownloaded = false;
                }
                if (((Integer) this.list.get(i)).intValue() == 6) {
                    this.view.backOrderDownloaded = false;
                    this.view.new BackOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
            }
        } else {
            // Without a network only a toast is shown; no flag changes.
            Toast.makeText(this.view.getApplicationContext(), "Network Not Available . Please connect it now", Toast.LENGTH_SHORT).show();
        }
    }
}
