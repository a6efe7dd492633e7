/*
 * Click handler for one row of the day-close order list that submits the order at the position
 * fixed when the listener was made.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DayCloseItemClickListener implements View.OnClickListener {
    final DayClose_OrderList.OrderAdapter holder;
    final int position;

    DayCloseItemClickListener(DayClose_OrderList.OrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * The adapter's activity is cast to DayClose_OrderList, so any other activity type throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((DayClose_OrderList) holder.activity).submitOrder(position);
    }
}
