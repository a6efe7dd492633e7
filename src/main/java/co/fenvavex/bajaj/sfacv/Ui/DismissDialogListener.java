/*
 * Dialog button handler that only closes the dialog it was clicked in and leaves the order view
 * activity unchanged.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final OrderViewActivity activity;

	DismissDialogListener(OrderViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
