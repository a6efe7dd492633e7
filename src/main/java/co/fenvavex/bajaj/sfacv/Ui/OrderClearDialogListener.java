/*
 * Dialog button handler that submits the order of its OrderViewActivity as pending. It then
 * empties cartItems and orderItems, refreshes cartAdapter and clears OrderHistoryDb.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.widget.Toast;

import app.storage.OrderHistoryDb;

class OrderClearDialogListener implements DialogInterface.OnClickListener {
    final OrderViewActivity orderActivity;

    OrderClearDialogListener(OrderViewActivity orderViewActivity) {
        this.orderActivity = orderViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            this.orderActivity.submitOrder("pending");
            this.orderActivity.cartItems.clear();
            this.orderActivity.orderItems.clear();
            this.orderActivity.cartAdapter.notifyDataSetChanged();
            new OrderHistoryDb(this.orderActivity.getApplicationContext()).clearItems();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.orderActivity.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
