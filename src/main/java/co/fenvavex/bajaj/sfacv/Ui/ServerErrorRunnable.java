/*
 * Step for a RetailerDashBoardView.DistributorTask that shows a short centred "Server not
 * response" toast through the dashboard's application context. It must run on the UI thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.widget.Toast;

class ServerErrorRunnable implements Runnable {
	final RetailerDashBoardView.DistributorTask outer;
	ServerErrorRunnable(RetailerDashBoardView.DistributorTask outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		Toast toast = Toast.makeText(outer.outer.getApplicationContext(), "Server not response", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
