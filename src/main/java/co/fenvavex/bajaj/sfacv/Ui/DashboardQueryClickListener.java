/*
 * Click handler that opens the dashboard's sync dialog through showSyncDialog, whichever view was
 * clicked.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DashboardQueryClickListener implements View.OnClickListener {

    final RetailerDashBoardView view;

    DashboardQueryClickListener(RetailerDashBoardView RetailerDashBoardView1) {
        this.view = RetailerDashBoardView1;
    }

    public void onClick(View v) {
        this.view.showSyncDialog();
    }
}
