package co.fenvavex.bajaj.sfacv.Ui;

import android.widget.Toast;

/**
 * Runs on the UI thread when the stock response is empty and tells the user no stock came.
 */
class NoStockRunnable implements Runnable {

    final RetailerListParseRunnable owner;

    NoStockRunnable(RetailerListParseRunnable parseRunnable) {
        owner = parseRunnable;
    }

    @Override
    public void run() {
        // Uses the application context rather than the dashboard activity. Like any toast, it must
        // run on the UI thread.
        Toast.makeText(owner.deshboardView.getApplicationContext(), "Stock not available", Toast.LENGTH_SHORT).show();
    }
}
