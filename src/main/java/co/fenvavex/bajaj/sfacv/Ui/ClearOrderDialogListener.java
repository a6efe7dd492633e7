/*
 * Dialog button handler that empties the order history store, then clears the activity's total,
 * cart and order lists, redraws the cart and closes the dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

import app.storage.OrderHistoryDb;

class ClearOrderDialogListener implements DialogInterface.OnClickListener {
	ClearOrderDialogListener(OrderViewActivity activity) {
		this.activity = activity;
	}

	final OrderViewActivity activity;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		OrderHistoryDb orderStore = new OrderHistoryDb(this.activity.getApplicationContext());
		orderStore.clearItems();
		this.activity.totalAmount.setText("");
		this.activity.cartItems.clear();
		this.activity.orderItems.clear();
		// Needed after the lists are cleared so the list view redraws empty instead of keeping
		// stale rows.
		this.activity.cartAdapter.notifyDataSetChanged();
		dialogInterface.dismiss();

	}
}
