/*
 * Dialog button handler on the retailer dashboard that cancels the dialog it belongs to and leaves
 * the screen itself unchanged.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class RetailerDashBoardCancelListener implements DialogInterface.OnClickListener {
    final RetailerDashBoardView retailerDashBoardView;

    RetailerDashBoardCancelListener(RetailerDashBoardView retailerDashBoardView) {
        this.retailerDashBoardView = retailerDashBoardView;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
