/*
 * Handles the Delete button of the confirmation dialog: it starts the server removal for its
 * stored position, then closes the dialog without waiting for the reply.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final int position;
    final BackOrderAdapter outer;

    ConfirmDeleteListener(BackOrderAdapter outer, int position) {
        this.outer = outer;
        this.position = position;

    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        outer.removeBackOrder2(position);
        arg0.dismiss();

    }

}
