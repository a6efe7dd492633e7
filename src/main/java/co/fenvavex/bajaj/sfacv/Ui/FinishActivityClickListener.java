/*
 * Click handler that closes the given Retailer_Details_View activity by calling finish on it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
	final Retailer_Details_View activity;

	FinishActivityClickListener(Retailer_Details_View view) {
		this.activity = view;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
