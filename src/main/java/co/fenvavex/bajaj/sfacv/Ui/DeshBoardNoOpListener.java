/*
 * Dialog button handler with an empty onClick, so pressing that button triggers no work of its
 * own.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class DeshBoardNoOpListener implements DialogInterface.OnClickListener {
    final Desh_board_view activity;

    DeshBoardNoOpListener(Desh_board_view activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
