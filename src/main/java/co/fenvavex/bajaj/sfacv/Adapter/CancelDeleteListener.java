/*
 * Handles the Cancel button of the note delete dialog by cancelling the dialog, so the note is
 * left as it was.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final NoteListAdapter adapter;

    CancelDeleteListener(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
