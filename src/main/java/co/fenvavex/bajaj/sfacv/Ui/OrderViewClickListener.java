/*
 * Holds an OrderViewActivity, and clicks routed here take no action.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class OrderViewClickListener implements View.OnClickListener {

	final OrderViewActivity activity;

	OrderViewClickListener(OrderViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
