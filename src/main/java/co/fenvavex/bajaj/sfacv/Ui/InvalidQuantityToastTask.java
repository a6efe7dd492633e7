/*
 * When run, shows a long "Input valid quantity" toast centred on the screen, using the day-close
 * screen's application context. run() must execute on a thread with a Looper, such as the main
 * thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

class InvalidQuantityToastTask implements Runnable {

	final DayClose_OrderItemView dayCloseView;

	InvalidQuantityToastTask(DayClose_OrderItemView dayCloseView) {
		this.dayCloseView = dayCloseView;
	}

	@Override
	public void run() {

		Context applicationContext = dayCloseView.getApplicationContext();
		String message = "Input valid quantity";
		int duration = Toast.LENGTH_LONG;

		Toast toast = Toast
				.makeText(applicationContext, message, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
