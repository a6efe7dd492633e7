/*
 * Dialog click handler that merges a pending cart line into OrderViewActivity's cart. If the part
 * already exists, the stored line's quantity and subtotal are increased and saved, and the pending
 * line is deleted; otherwise the line is updated from the part. In either case the activity's
 * lists are reloaded from storage and its adapter is refreshed.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import app.model.Cart;
import app.model.Product;
import app.storage.AppPrefs;

class OrderConfirmListener implements DialogInterface.OnClickListener {

	final OrderViewActivity activity;
	final Product part;
	final Cart orderItem;

	OrderConfirmListener(OrderViewActivity activity, Product part,
			Cart orderItem) {
		this.activity = activity;
		this.part = part;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.cartHelper.itemExists(part.getId())) {
			Cart cartModel = activity.findItemByPartNumber(part.getId());
			if (cartModel != null) {
				Toast.makeText(activity.getApplicationContext(),
						"Parts is Already exists, quantity is updated",
						Toast.LENGTH_SHORT).show();
				// Quantities are integer strings. For example, an existing 3 plus a new 2 stores
				// "5", and then a subtotal of 5 × unit price 12.5 stores "62.5". A non-integer
				// string throws NumberFormatException.
				cartModel.setOrderItemQty(""
						+ (Integer.parseInt(cartModel.getOrderItemQty()) + Integer
								.parseInt(orderItem.getOrderItemQty())));
				cartModel.setOrderItemSubtotal(""
						+ Float.parseFloat(cartModel.getOrderItemQty())
						* Float.parseFloat(cartModel.getOrderItemUnitprice()));
				activity.cartHelper.updateQuantity(cartModel,
						AppPrefs.getRid(activity.getApplicationContext()));
			}
			activity.cartHelper.deleteItem(orderItem.getProductId());
		} else {
			activity.cartHelper.updateItem(orderItem, part);
		}
		// cartItems is replaced by a fresh list from storage, and orderItems is cleared and
		// refilled as a copy of that full list.
		activity.cartItems.clear();
		activity.orderItems.clear();
		activity.cartItems = activity.cartHelper.getAllItems();
		activity.orderItems.addAll(activity.cartItems);
		activity.cartAdapter.notifyDataSetChanged();
		dialog.dismiss();
		Log.e("Order", "Order alert :: " + activity.cartItems.toString());
	}
}
