/*
 * Dialog button handler for the dashboard that only cancels the dialog and does nothing with the
 * stored dashboard reference.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class DeshboardCancelClickListener implements DialogInterface.OnClickListener {

    final Desh_board_view deshboardView;

    DeshboardCancelClickListener(Desh_board_view desh_board_view) {
        deshboardView = desh_board_view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
