/*
 * Click handler that, when its view is tapped, asks the owning add/edit note activity to save the
 * note.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class AddNoteCancelClickListener implements View.OnClickListener {
    final AddEditNoteActivity activity;

    AddNoteCancelClickListener(AddEditNoteActivity noteActivity) {
        activity = noteActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveNote();
    }
}
