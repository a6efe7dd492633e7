package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

/**
 * Sync icon of the retailer tabs: reopens the screen with the same intent, so every tab reloads
 * its data for the retailer.
 */
class SyncClickListener implements View.OnClickListener {
	final Retailer_Tab_View activity;

	SyncClickListener(Retailer_Tab_View activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(activity.getIntent());
		activity.finish();
	}
}
