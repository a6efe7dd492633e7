package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Runs when an order is not sent, because the post failed or the server did not accept it: it
 * hides the progress bar and shows a centred toast, leaving the rows for another try.
 */
class OrderFailedRunnable implements Runnable {
	final DayClose_OrderItemView outer;
	OrderFailedRunnable(DayClose_OrderItemView outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.progressBar.setVisibility(View.GONE);
		Toast toast = Toast.makeText(outer.getApplicationContext(), "Server Error please try after some time..", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
