package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	private final RetailerDashBoardView dashboard;

	CancelDialogListener(RetailerDashBoardView dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(final DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
