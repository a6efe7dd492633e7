/*
 * On click, shows a long toast reading "Note " and opens the note list screen as a new activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PartsSearchNoteClickListener implements View.OnClickListener
{
    final PartsSearchActivity partsSearchActivity;

    PartsSearchNoteClickListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onClick(View v) {

        // The toast is tied to the application context, so it keeps showing while the next screen
        // starts.
        Toast.makeText(partsSearchActivity.getApplicationContext(), "Note ", Toast.LENGTH_LONG).show();
        partsSearchActivity.startActivity(new Intent(partsSearchActivity, NoteListActivity.class));

    }
}
