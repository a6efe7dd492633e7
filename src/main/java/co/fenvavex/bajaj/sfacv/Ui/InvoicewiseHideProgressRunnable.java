/*
 * Runnable that hides the collection screen's progress bar; being a Runnable, it can be posted to
 * run later on the UI thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class InvoicewiseHideProgressRunnable implements Runnable {
    final Invoicewise_Collection_view activity;

    InvoicewiseHideProgressRunnable(Invoicewise_Collection_view activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
