/*
 * Click handler that opens the discount dialog of the order view activity it was given.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class OrderViewClickListener2 implements View.OnClickListener {
	final OrderViewActivity activity;
	
	OrderViewClickListener2(OrderViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showDiscountDialog();
	}
}
