/*
 * Endless-scroll hook for the parts list that advances the page offset by 20 and, for tab modes 4
 * and 5, loads the next page of focus or master parts on the thread pool.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.gps.EndlessScrollListener;

class PartsScrollListener extends EndlessScrollListener {
    final PartsSearchActivity activity;

    PartsScrollListener(PartsSearchActivity searchActivity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        activity = searchActivity;
    }

    @Override
    public void onLoadMore(int i) {
        Log.e("onLoadMore ", "SELECTED_TAB --=-=-==- " + activity.tabMode);
        // Tab mode 2 only moves the offset and any other mode does nothing; e.g. two loads in mode
        // 5 take the offset from 0 to 20 to 40, each with a fresh task.
        switch (activity.tabMode) {
            case 2:
                activity.pageOffset += 20;
                break;

            case 4:
                activity.pageOffset += 20;
                (activity.new FocusPartsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;

            case 5:
                activity.pageOffset += 20;
                (activity.new MasterPartsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;
        }
    }
}
