/*
 * Ok-button handler for the "already scanned" alert on the UPC scan screen. A click only closes
 * the dialog, and the scan list stays as it is.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.content.DialogInterface;

class DuplicateUpcDismissListener implements DialogInterface.OnClickListener {
    final UpcScanoption scanner;

    DuplicateUpcDismissListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
