/*
 * Handles a cheque removal dialog's negative button by cancelling the dialog, leaving the
 * adapter's items unchanged.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class CancelItemListener implements DialogInterface.OnClickListener {
    final ChequeAdapter adapter;

    CancelItemListener(ChequeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
