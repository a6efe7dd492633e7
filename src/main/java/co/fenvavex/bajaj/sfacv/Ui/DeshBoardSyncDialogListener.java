/*
 * Starts the downloads picked in the dashboard sync dialog. It reads the selections list that
 * DeshBoardMultiChoiceListener fills and, when the network is available, walks the indices in the
 * order they were checked. For each index it launches one task, service or method and clears the
 * matching isXDownload flag on the activity. Without a network it only shows a toast and starts
 * nothing.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;

import co.fenvavex.bajaj.sfacv.Sync.PartAvgService;

import java.util.ArrayList;

class DeshBoardSyncDialogListener implements DialogInterface.OnClickListener {
    final Desh_board_view activity;
    final ArrayList selections;

    DeshBoardSyncDialogListener(Desh_board_view desh_board_view, ArrayList arrayList) {
        this.activity = desh_board_view;
        this.selections = arrayList;
    }

    public void onClick(DialogInterface dialog, int which) {
        int i = 0;
        if (AmountFormatter.isNetworkAvailable(this.activity.getApplicationContext())) {
            // Each pass tests the index against every code, and an empty list starts nothing and
            // never calls updateSyncStatus. For selections [2, 0], the part download starts and
            // the status updates; then index 0 runs syncAllData and stops the loop.
            while (i < this.selections.size()) {
                if (((Integer) this.selections.get(i)).intValue() == 0) {
                    // The break also skips updateSyncStatus for this pass and for any indices
                    // checked after 0, leaving the whole run to syncAllData.
                    this.activity.syncAllData();
                    break;
                }
                if (((Integer) this.selections.get(i)).intValue() == 1) {
                    this.activity.new RetailerDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.activity.isRetailerDownload = false;
                }
                if (((Integer) this.selections.get(i)).intValue() == 2) {
                    this.activity.new PartDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.activity.isPartDownload = false;
                }
                if (((Integer) this.selections.get(i)).intValue() == 3) {
                    this.activity.new InvoiceDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.activity.isInvoiceDownload = false;
                }
                if (((Integer) this.selections.get(i)).intValue() == 7) {
                    this.activity.isOrderDownload = false;
                    // Unlike the other tasks, this one uses execute(), which runs on AsyncTask's
                    // serial executor rather than the thread pool; its flag is cleared before the
                    // start, as with codes 8, 9 and 10.
                    this.activity.new OrderDownloadTask().execute(new String[0]);
                }
                if (((Integer) this.selections.get(i)).intValue() == 4) {
                    this.activity.new TargetDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.activity.isTargetDownload = false;
                }
                if (((Integer) this.selections.get(i)).intValue() == 5) {
                    this.activity.new PjpDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    this.activity.isPJPDownload = false;
                    Log.e("isPJPDownload", "Not Today isPJPDownload");
                }
                if (((Integer) this.selections.get(i)).intValue() == 6) {
                    // Code 6 starts PartAvgService instead of a task and has no flag to clear.
                    this.activity.startService(new Intent(this.activity, PartAvgService.class));
                }
                if (((Integer) this.selections.get(i)).intValue() == 8) {
                    this.activity.isCollectionDownload = false;
                    this.activity.new CollectionDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
                if (((Integer) this.selections.get(i)).intValue() == 9) {
                    this.activity.isSchemeDownload = false;
                    this.activity.downloadSchemes();
                }
                if (((Integer) this.selections.get(i)).intValue() == 10) {
                    this.activity.isSalesReturnDownload = false;
                    this.activity.new SalesReturnDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
                // Runs once per selected index after that index's work has been started, not after
                // the work finishes.
                this.activity.updateSyncStatus();
                i++;
            }
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "Network Not Available . Please connect it now", Toast.LENGTH_SHORT).show();
    }
}
