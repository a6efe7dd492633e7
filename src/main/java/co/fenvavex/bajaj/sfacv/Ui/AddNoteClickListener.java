/*
 * Handles a tap on the add-note view: it shows a long "Add new Note" toast, then starts
 * AddEditNoteActivity with the extra note_type set to false.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddNoteClickListener implements View.OnClickListener {

	final NoteListActivity activity;

	AddNoteClickListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View addNote) {
		Toast.makeText(activity.getApplicationContext(), "Add new Note ",
				Toast.LENGTH_LONG).show();

		Intent i = new Intent(activity,
				AddEditNoteActivity.class);
		i.putExtra("note_type", false);
		activity.startActivity(i);
	}
}
