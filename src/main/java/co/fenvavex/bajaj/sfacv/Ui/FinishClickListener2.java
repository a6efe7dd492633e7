package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

/**
 * Closes the given order details screen (DayClose_OrderItemView) when its view is clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
    final DayClose_OrderItemView activity;

    FinishClickListener2(DayClose_OrderItemView orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
