/*
 * Click listener that opens PartsSearchActivity from a RetailerOldPOActivity, stacking it on top
 * so that back returns to the retailer screen.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

class PartsSearchClickListener implements View.OnClickListener {

	final RetailerOldPOActivity activity;

	PartsSearchClickListener(RetailerOldPOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PartsSearchActivity.class));
	}
}
