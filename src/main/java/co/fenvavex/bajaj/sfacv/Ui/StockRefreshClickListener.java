/*
 * Click listener that asks the stock screen to refresh its stock data through its own refresh
 * method.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class StockRefreshClickListener implements View.OnClickListener
{
    final StockActivity stockActivity;
    StockRefreshClickListener(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
    @Override
    public void onClick(View v) {
        stockActivity.refreshStock();
    }
}
