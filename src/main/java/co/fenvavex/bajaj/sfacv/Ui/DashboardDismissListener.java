/*
 * Dialog button handler whose click runs no code of its own, so pressing the button leaves the
 * dashboard untouched.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class DashboardDismissListener implements DialogInterface.OnClickListener {

    final RetailerDashBoardView view;

    DashboardDismissListener(RetailerDashBoardView view1) {
        this.view = view1;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
