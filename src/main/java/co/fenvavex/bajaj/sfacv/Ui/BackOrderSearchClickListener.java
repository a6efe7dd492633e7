/*
 * On click, starts the back-order fetch task on the shared thread pool executor, so it can run
 * alongside other AsyncTasks instead of waiting in the default serial queue.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.view.View;

class BackOrderSearchClickListener implements View.OnClickListener {
    final BackOrderRetailerActivity backOrderActivity;

    BackOrderSearchClickListener(BackOrderRetailerActivity backOrderActivity) {
        this.backOrderActivity = backOrderActivity;
    }
    @Override
    public void onClick(View view) {

        backOrderActivity.new FetchBackOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
