/*
 * Keeps the shared selections list in step with the sync dialog's checkboxes, holding each checked
 * item's index as an Integer.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

import java.util.ArrayList;

class DeshBoardMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final Desh_board_view activity;
    final ArrayList selections;

    DeshBoardMultiChoiceListener(Desh_board_view desh_board_view, ArrayList arrayList) {
        this.activity = desh_board_view;
        this.selections = arrayList;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            this.selections.add(Integer.valueOf(which));
        } else if (this.selections.contains(Integer.valueOf(which))) {
            // Integer.valueOf makes this remove(Object), which deletes the value rather than the
            // element at that position; unchecking 3 removes the entry 3 wherever it sits.
            this.selections.remove(Integer.valueOf(which));
        }
    }
}
