/*
 * Click handler that closes the DaycloseHistory screen it was built with by calling finish on it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {
    final DaycloseHistory history;

    HistoryCloseListener(DaycloseHistory historyVar) {
        this.history = historyVar;
    }

    @Override
    public void onClick(View v) {
        this.history.finish();
    }
}
