/*
 * Opens the day-close order item view for an order tapped in the retailer-wise list. It passes the
 * order's number, its date and a new OrderHistory built from the row.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.model.OrderHistory;

class RetailerOrderItemClickListener implements AdapterView.OnItemClickListener {
    final DayClose_RetailerWiseOrderView view;

    RetailerOrderItemClickListener(DayClose_RetailerWiseOrderView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = new Intent(view.getApplicationContext(), DayClose_OrderItemView.class);
        Log.e("OrderID", "Error" + view.orders.get(position).getOrderId());
        // Concatenating with an empty string makes OrderNumber a String extra, whatever type
        // getOrderId returns.
        intent.putExtra("OrderNumber", "" + view.orders.get(position).getOrderId());
        intent.putExtra("Date", view.orders.get(position).getDate());
        // The item view reads the order as "orderDetails" (an OrderHistory); its items are found
        // by the order number.
        OrderHistory order = new OrderHistory();
        // Only the id, date, status, total price and total quantity are copied; no other field of
        // the new object is set here.
        order.setOrderId(view.orders.get(position).getOrderId());
        order.setDate(view.orders.get(position).getDate());
        order.setStatus(view.orders.get(position).getStatus());
        order.setTotalPrice(view.orders.get(position).getTotalPrice());
        order.setTotalQty(view.orders.get(position).getTotalQty());
        intent.putExtra("orderDetails", order);
        view.startActivity(intent);
    }
}
