/*
 * Click handler that opens the dashboard's logout dialog through showLogoutDialog, whatever view
 * was clicked.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DashboardRefreshClickListener implements View.OnClickListener {

    final RetailerDashBoardView view;

    DashboardRefreshClickListener(RetailerDashBoardView view1) {
        this.view = view1;
    }

    /**
     * The parameter named view shadows the field, so this.view is what reaches the dashboard.
     */
    public void onClick(View view) {
        this.view.showLogoutDialog();
    }
}
