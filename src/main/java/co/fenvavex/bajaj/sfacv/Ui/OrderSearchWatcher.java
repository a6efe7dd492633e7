/*
 * Search filter for OrderViewActivity, where orderItems holds the full list and cartItems the
 * filtered list shown by cartAdapter. Empty text restores every item. Two or more characters keep
 * items whose product id or name contains the text, ignoring case, and exactly one character
 * empties the list.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class OrderSearchWatcher implements TextWatcher {

	final OrderViewActivity activity;

	OrderSearchWatcher(OrderViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.cartItems.clear();
			activity.cartItems.addAll(activity.orderItems);
		} else if (s.length() > 1) {
			activity.cartItems.clear();
			for (int orderItemIndex = 0; orderItemIndex < activity.orderItems
					.size(); orderItemIndex++) {
				// Example: typing "br" keeps an item named "Brake Pad" and any item whose id
				// contains "br".
				if (activity.orderItems
						.get(orderItemIndex)
						.getProductId()
						.toLowerCase()
						.contains(s.toString().toLowerCase())
						|| activity.orderItems.get(orderItemIndex)
								.getOrderItemName().toLowerCase()
								.contains(s.toString().toLowerCase())) {
					activity.cartItems.add(activity.orderItems
							.get(orderItemIndex));
				}
			}
		} else {
			activity.cartItems.clear();
		}
		activity.cartAdapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
