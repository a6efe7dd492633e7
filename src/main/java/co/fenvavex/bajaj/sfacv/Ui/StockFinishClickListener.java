/*
 * Click listener that closes the stock screen by finishing its activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class StockFinishClickListener implements View.OnClickListener
{
    final StockActivity stockActivity;

    StockFinishClickListener(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
    @Override
    public void onClick(View v) {
        stockActivity.finish();
    }
}
