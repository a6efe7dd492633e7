/*
 * Opens the day-close order item view for the tapped order in the retailer order history. It
 * stores the order's id in AppPrefs and passes the order itself, its remark and its date as
 * extras.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.storage.AppPrefs;

class OrderHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final RetailerOrderHistory history;

    OrderHistoryItemClickListener(RetailerOrderHistory history) {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

        Intent intent = new Intent(history.getApplicationContext(), DayClose_OrderItemView.class);
        Log.e("OrderID", "Error" + history.orders.get(position).getOrderId());
        AppPrefs.setOrderId(history, history.orders.get(position).getOrderId());
        intent.putExtra("orderDetails", history.orders.get(position));
        // SHIPPED carries whether the history is currently showing pending orders, and
        // shipment_status carries the order's remark.
        intent.putExtra("SHIPPED", history.showingPending);
        intent.putExtra("shipment_status", history.orders.get(position).getRemark());
        intent.putExtra("Date", history.orders.get(position).getDate());
        history.startActivity(intent);
    }
}
