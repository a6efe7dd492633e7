/*
 * Dialog button listener that cancels the dialog whose button was pressed, whatever the button id.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final android.app.Activity view;
	CancelClickListener(android.app.Activity view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}


}
