/*
 * Endless-scroll hook for the parts list that, per tab mode, steps the page offset by 20 and for
 * modes 4 and 5 starts the focus or master parts task on the thread pool, logging which tab fired.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.gps.EndlessScrollListener;

class ResetScrollListener extends EndlessScrollListener {
    final PartsSearchActivity activity;

    ResetScrollListener(PartsSearchActivity searchActivity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        activity = searchActivity;
    }

    @Override
    public void onLoadMore(int i) {
        Log.e("reset List onLoadMore ", "SELECTED_TAB --=-=-==- " + activity.tabMode);

        switch (activity.tabMode) {
            // Modes other than 2, 4 and 5 return at once, leaving the offset unchanged.
            default:
                return;

            // Mode 2 only advances the offset; no task is started here.
            case 2:
                activity.pageOffset += 20;
                Log.e("onLoadMore ", "SELECTED_TAB --=-=-==- LOCALITY " + activity.tabMode);
                return;

            case 4:
                activity.pageOffset += 20;
                Log.e("onLoadMore ", "SELECTED_TAB --=-=-==- FOCUSED " + activity.tabMode);
                (activity.new FocusPartsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;

            case 5:
                // Offsets grow in steps of 20, so the third load in this mode runs with 60 if it
                // began at 0.
                activity.pageOffset += 20;
                Log.e("onLoadMore ", "SELECTED_TAB --=-=-==- MASTER " + activity.tabMode);
                (activity.new MasterPartsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;
        }
    }
}
