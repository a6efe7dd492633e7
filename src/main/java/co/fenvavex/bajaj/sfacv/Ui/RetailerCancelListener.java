/*
 * Dialog button handler used by the retailer list adapter that only cancels the dialog it was
 * pressed in.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class RetailerCancelListener implements DialogInterface.OnClickListener {
    final Retailer_list_view.RetailerAdapter parentAdapter;

    RetailerCancelListener(Retailer_list_view.RetailerAdapter adapter) {
        this.parentAdapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
