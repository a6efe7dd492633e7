/*
 * Loads the next block of stock items when the list scrolls near its end.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.gps.EndlessScrollListener;

class StockLoadMoreListener extends EndlessScrollListener {
    final StockActivity.SearchStockTask loader;

    StockLoadMoreListener(StockActivity.SearchStockTask searchTask, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.loader = searchTask;
    }

    @Override
    public void onLoadMore(int page) {
        Log.e("LoadModre", "--------------------------------------------------------------notifyAdapter");
        StockActivity activity = loader.owner;
        activity.offset = (10 + activity.offset);
        // While a search is active the next block comes from the search query, otherwise from the
        // plain stock list; a new task object is made each time.
        if (activity.isSearching) {
            activity.new SearchStockTask().execute(new String[]{this.loader.owner.searchQuery});
        } else {
            activity.new LoadStockTask().execute(new String[0]);
        }
    }
}
