/*
 * UI-thread step run after a SubmitOrderTask succeeds. It hides the progress bar, clears the order
 * table, hides the total labels and the add-item view of the enclosing DayClose_OrderItemView, and
 * shows a long centred toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class OrderSuccessRunnable implements Runnable {
	final DayClose_OrderItemView.SubmitOrderTask adapter;
	OrderSuccessRunnable(DayClose_OrderItemView.SubmitOrderTask adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		adapter.outer.progressBar.setVisibility(View.GONE);	
		adapter.outer.orderTable.removeAllViews();
		adapter.outer.totalTextView.setVisibility(View.GONE);
		adapter.outer.totalAmountView.setVisibility(View.GONE);
		adapter.outer.addItemView.setVisibility(View.GONE);
		Toast toast =Toast.makeText(adapter.outer.getApplicationContext(), "Order Success", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
