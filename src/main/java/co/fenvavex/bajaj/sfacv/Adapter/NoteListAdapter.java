/*
 * Displays notes in a RecyclerView and handles three row actions: delete, edit and opening the
 * row. Each holder is created with its own delete, edit and row listeners, and every bind rewrites
 * their position so that a click acts on the note currently shown. Delete goes through a confirm
 * dialog whose DeleteConfirmListener removes the note from the database and from the shared notes
 * list. Edit and row taps both open AddEditNoteActivity with the note id.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.AddEditNoteActivity;
import co.fenvavex.bajaj.sfacv.Ui.NoteListActivity;

import app.model.Note;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;

import java.util.ArrayList;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    /**
     * Package-private so DeleteConfirmListener can remove entries; the click listeners read it
     * when clicked, not at bind time.
     */
    ArrayList<Note> notes;
    private NoteListActivity activity;
    private String userId;
    /**
     * Package-private because DeleteConfirmListener deletes notes from storage through it.
     */
    RetailerDatabase dbHelper;

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView date, time, title, description;
        public ImageView deleteIcon, editIcon;
        public LinearLayout rowLayout;
        public RowClickListener rowClickListener;
        public DeleteClickListener deleteListener;
        public EditClickListener editListener;

        public NoteViewHolder(View itemView, DeleteClickListener deleteListener, EditClickListener editListener, RowClickListener rowClickListener) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.tvDate);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            description = (TextView) itemView.findViewById(R.id.tvDsc);
            deleteIcon = (ImageView) itemView.findViewById(R.id.ivDelete);
            editIcon = (ImageView) itemView.findViewById(R.id.ivEdit);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.llRowItem);
            this.rowClickListener = rowClickListener;
            this.deleteListener = deleteListener;
            this.editListener = editListener;
            deleteIcon.setOnClickListener(deleteListener);
            editIcon.setOnClickListener(editListener);
            rowLayout.setOnClickListener(rowClickListener);
        }
    }

    public NoteListAdapter(Activity activity, ArrayList<Note> notesList) {
        this.notes = notesList;
        // Throws ClassCastException unless the caller is a NoteListActivity.
        this.activity = (NoteListActivity) activity;
        userId = AppPrefs.getRid(activity);
        dbHelper = new RetailerDatabase(activity);
    }

    /**
     * Deleting a note. Will show alert dialog with Confirm and Cancel options
     */
    private void showDeleteDialog(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Do you want delete Note?");
        // The position is captured when the dialog is built, and Confirm removes that index from
        // both the database and the list.
        alertDialog.setPositiveButton("Confirm", new DeleteConfirmListener(this, position));
        alertDialog.setNegativeButton("Cancel", new CancelDeleteListener(this));
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        final Note note = notes.get(position);
        // Concatenating with an empty string turns each value into a String, so a null field shows
        // as the text null.
        holder.date.setText("" + note.getNoteDate());
        holder.time.setText("" + note.getNoteTime());
        holder.title.setText("" + note.getNoteTitle());
        holder.description.setText("" + note.getNoteDsc());

        // Listeners stay with the holder when it is recycled, so their positions must be updated
        // on every bind, or clicks would reach the note the holder showed before.
        holder.deleteListener.setPosition(position);
        holder.editListener.setPosition(position);
        holder.rowClickListener.setPosition(position);
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_note, parent, false);
        // Listeners are made once per holder, not per bind; onBindViewHolder fills in their
        // positions.
        return new NoteViewHolder(itemView, new DeleteClickListener(), new EditClickListener(), new RowClickListener());
    }

    public class DeleteClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            Toast.makeText(activity, "Delete", Toast.LENGTH_LONG).show();
            // Only opens the confirm dialog; nothing is deleted until Confirm is pressed.
            showDeleteDialog(this.position);
            Log.e("Click ", "Click Position =======" + this.position);
        }
    }

    public class EditClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            Intent intentEditFunction = new Intent(activity, AddEditNoteActivity.class);
            // Sends the same extras as RowClickListener, so the edit icon and a row tap open the
            // same screen state.
            intentEditFunction.putExtra("note_type", true);
            intentEditFunction.putExtra("note_id", notes.get(position).getNoteId());
            activity.startActivity(intentEditFunction);
            Log.e("Click ", "Click Position =======" + this.position);
        }
    }

    public class RowClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            // Unlike the edit icon, any exception here, such as a position no longer in the list,
            // is caught and printed instead of thrown.
            try {
                Intent intentEditFunction = new Intent(activity, AddEditNoteActivity.class);
                intentEditFunction.putExtra("note_type", true);
                intentEditFunction.putExtra("note_id", notes.get(position).getNoteId());
                activity.startActivity(intentEditFunction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
