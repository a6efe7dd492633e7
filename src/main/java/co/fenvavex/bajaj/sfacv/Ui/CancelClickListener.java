package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

/**
 * Dialog listener that only cancels the dialog; the stored view is never used.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final DayClose_OrderItemView view;
	CancelClickListener(DayClose_OrderItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}


}
