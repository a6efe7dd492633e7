package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

/**
 * "Cancel" of the call confirmation on the retailer profile: closes the dialog without dialing.
 */
class CallCancelListener implements DialogInterface.OnClickListener {

	CallCancelListener(Retailer_Details_View view) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
