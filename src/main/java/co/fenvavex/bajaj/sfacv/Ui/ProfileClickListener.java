package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

/**
 * Profile icon of the retailer tabs: opens the retailer's details (the profile reads the
 * retailer id saved in preferences when the row was tapped).
 */
class ProfileClickListener implements View.OnClickListener {
	final Retailer_Tab_View activity;

	ProfileClickListener(Retailer_Tab_View activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The intent carries no extras, so the retailer id must already be in preferences before
		// this tap.
		activity.startActivity(new Intent(activity, Retailer_Details_View.class));
	}
}
