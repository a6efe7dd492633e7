/*
 * Runnable that hides the progress bar of the DayClose_OrderItemView enclosing a
 * ResetOrderNumberTask. It changes a view, so it must run on the UI thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class HideListRunnable implements Runnable {
	final DayClose_OrderItemView.ResetOrderNumberTask adapter;
	HideListRunnable(DayClose_OrderItemView.ResetOrderNumberTask adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		adapter.outer.progressBar.setVisibility(View.GONE);
	}
}
