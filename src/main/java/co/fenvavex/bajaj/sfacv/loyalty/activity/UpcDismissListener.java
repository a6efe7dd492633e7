/*
 * Ok-button handler for the general message alert on the UPC scan screen. A click only closes the
 * dialog.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.content.DialogInterface;

class UpcDismissListener implements DialogInterface.OnClickListener {
    final UpcScanoption scanner;

    UpcDismissListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
