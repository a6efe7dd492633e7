/*
 * Loads the next page of stock when the list scrolls near its end. Each call moves the shared
 * offset forward by 10. It then reruns the search task with the current query while searching, or
 * the plain load task otherwise.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.gps.EndlessScrollListener;

class StockEndlessScrollListener extends EndlessScrollListener {
    final StockActivity stockActivity;
    StockEndlessScrollListener(StockActivity stockActivity,LinearLayoutManager layoutManager)
    {
        super(layoutManager);
        this.stockActivity = stockActivity;
    }
    @Override
    public void onLoadMore(final int page) {
        Log.e("LoadModre", "--------------------------------------------------------------oncreate");
        stockActivity.offset += 10;
        if (stockActivity.isSearching) {
            stockActivity.new SearchStockTask().execute(stockActivity.searchQuery);
        } else {
            stockActivity.new LoadStockTask().execute();
        }
    }
}
