/*
 * Dialog button handler that calls logout() on the retailer dashboard, whichever button fired it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class RetailerRefreshClickListener implements DialogInterface.OnClickListener {

	final RetailerDashBoardView dashboard;

	RetailerRefreshClickListener(RetailerDashBoardView dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dashboard.logout();
	}
}
