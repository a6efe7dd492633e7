/*
 * On confirm, deletes a note from the database by its id, removes it from the adapter's list and
 * refreshes every row.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NoteListAdapter adapter;
    final int position;

    DeleteConfirmListener(NoteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The database delete runs first because it reads the note id from the list entry that is
        // removed next.
        adapter.dbHelper.deleteNote(adapter.notes.get(position).getNoteId());
        adapter.notes.remove(position);
        adapter.notifyDataSetChanged();
    }
}
