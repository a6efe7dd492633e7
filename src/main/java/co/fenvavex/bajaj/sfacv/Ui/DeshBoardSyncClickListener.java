/*
 * Click handler that asks the dashboard activity to show its sync dialog through showSyncDialog().
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DeshBoardSyncClickListener implements View.OnClickListener {
    final Desh_board_view activity;

    DeshBoardSyncClickListener(Desh_board_view activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showSyncDialog();
    }
}
