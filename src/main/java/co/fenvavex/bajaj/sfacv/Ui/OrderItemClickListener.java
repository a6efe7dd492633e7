/*
 * List item click handler for DayClose_OrderList. It saves the tapped order's id in preferences,
 * then opens DayClose_OrderItemView with the order object, its status and its date as extras. The
 * parameter named width is the tapped row's position in the list's orders.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.storage.AppPrefs;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final DayClose_OrderList list;

	OrderItemClickListener(DayClose_OrderList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int width, long id) {
		Intent order = new Intent(list.getApplicationContext(),
				DayClose_OrderItemView.class);
		Log.e("OrderID", "Error" + list.orders.get(width).getOrderId());
		AppPrefs.setOrderId(list, list.orders.get(width).getOrderId());
		order.putExtra("orderDetails", list.orders.get(width));
		order.putExtra("shipment_status", list.orders.get(width).getStatus());
		order.putExtra("Date", list.orders.get(width).getDate());
		list.startActivity(order);
	}

}
