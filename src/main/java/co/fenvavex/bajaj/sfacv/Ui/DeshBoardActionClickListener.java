/*
 * Click handler that reloads the dashboard through refreshDashboard(); it does the same as
 * DeshBoardRefreshClickListener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DeshBoardActionClickListener implements View.OnClickListener {
    final Desh_board_view activity;

    DeshBoardActionClickListener(Desh_board_view activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.refreshDashboard();
    }
}
