/*
 * Cancels the dialog passed in at construction when the view it is attached to is clicked.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class DaycloseHistoryCancelListener implements View.OnClickListener {
	
	final DaycloseHistory history;
	final Dialog dialog;
	
	DaycloseHistoryCancelListener(DaycloseHistory history, Dialog dialog) {
		this.history = history;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
