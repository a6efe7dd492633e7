/*
 * Click handler for a dialog shown over the DaycloseHistory screen. With a network, it shows a
 * progress dialog and requests data from the API service, and a DataSyncCallback built on this
 * listener receives the reply. Without a network, it shows a toast. The dialog is cancelled in
 * both cases.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.gps.AmountFormatter;
import co.fenvavex.bajaj.sfacv.API.ApiClient;

class HistoryRefreshClickListener implements View.OnClickListener {
	final DaycloseHistory history;
	final Dialog dialog;
	
	HistoryRefreshClickListener(DaycloseHistory history, Dialog dialog) {
		this.history = history;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if (history.isNetworkAvailable()) {
			AmountFormatter.showProgressDialog(history, "Please wait..");
			ApiClient.getInstance();
			ApiClient.getService().getAWSInfo(new DataSyncCallback(this));
		} else {
			Toast.makeText(history.getApplicationContext(), "Network Not Available . Please connect it now", Toast.LENGTH_SHORT).show();
		}
		dialog.cancel();
	}
}
