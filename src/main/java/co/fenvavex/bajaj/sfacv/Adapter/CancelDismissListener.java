/*
 * Handles the Cancel button of the back-order delete dialog by dismissing the dialog, leaving the
 * list and the server untouched.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final BackOrderAdapter outer;

    CancelDismissListener(BackOrderAdapter backOrderAdapter) {
        this.outer = backOrderAdapter;

    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();

    }

}
