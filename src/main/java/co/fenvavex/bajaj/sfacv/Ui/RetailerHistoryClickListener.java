/*
 * Click handler bound to one retailer row; on click it passes that retailer's email, through the
 * adapter's activity field, to sendEmail.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.NewRetailer;

class RetailerHistoryClickListener implements View.OnClickListener {

	final NewRetailer item;
	final NewRetailerHistory.RetailerHistoryAdapter holder;

	RetailerHistoryClickListener(
			NewRetailerHistory.RetailerHistoryAdapter retailerHistoryAdapter,
			NewRetailer retailer) {
		holder=retailerHistoryAdapter;
		item=retailer;
	}
	
	public void onClick(View v) {
		holder.activity.sendEmail(item.getRetailerEmail().toString());
	}

}
