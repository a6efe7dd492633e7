package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

/**
 * Closes the given OrderDetailsActivity when its view is clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
    final OrderDetailsActivity activity;

    FinishClickListener2(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
