/*
 * Shows a centered, long-duration toast asking for a valid quantity, using the application context
 * of the DayClose_OrderItemView it was built with.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.widget.Toast;

class InvalidQuantityToast implements Runnable{

	final DayClose_OrderItemView view;

	InvalidQuantityToast(DayClose_OrderItemView dayClose_OrderItemView) {
		view=dayClose_OrderItemView;
	}
	
	public void run() {
		Toast toast=Toast.makeText(view.getApplicationContext(), "Input valid quantity", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
