/*
 * Click handler that closes the retailer order history screen by finishing the activity given to
 * its constructor.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class OrderHistoryFinishClickListener implements View.OnClickListener {
    final RetailerOrderHistory history;

    OrderHistoryFinishClickListener(RetailerOrderHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.finish();
    }
}
