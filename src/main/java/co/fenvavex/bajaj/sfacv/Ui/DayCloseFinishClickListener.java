/*
 * Click handler that closes the retailer-wise day-close order screen by finishing the activity
 * passed to its constructor.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DayCloseFinishClickListener implements View.OnClickListener {
    final DayClose_RetailerWiseOrderView view;

    DayCloseFinishClickListener(DayClose_RetailerWiseOrderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.finish();
    }
}
