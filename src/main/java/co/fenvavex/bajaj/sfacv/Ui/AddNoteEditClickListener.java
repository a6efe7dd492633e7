/*
 * Click handler that saves the note through the owning activity whenever its view is tapped.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class AddNoteEditClickListener implements View.OnClickListener {

    final AddEditNoteActivity activity;

    AddNoteEditClickListener(AddEditNoteActivity noteActivity) {
        activity = noteActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveNote();
    }
}
