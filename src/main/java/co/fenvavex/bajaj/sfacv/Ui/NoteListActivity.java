package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Note;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;

import co.fenvavex.bajaj.sfacv.Adapter.NoteListAdapter;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

/**
 * Lists the notes the DSR keeps about the current retailer. Adding, editing and opening a note go
 * to AddEditNoteActivity; the list is read again whenever the screen comes back.
 */
public class NoteListActivity extends Activity {

	private RecyclerView noteList;
	private TextView emptyText;
	private NoteListAdapter noteAdapter;
	/**
	 * Created once and only refilled by loadNotes. The adapter keeps this same instance from
	 * onCreate on.
	 */
	private ArrayList<Note> notes = new ArrayList<>();
	private RetailerDatabase noteDb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_list);

		noteDb = new RetailerDatabase(this);
		emptyText = (TextView) findViewById(R.id.tvNoNotes);
		noteList = (RecyclerView) findViewById(R.id.rvNotes);
		noteList.setLayoutManager(new LinearLayoutManager(this));
		noteAdapter = new NoteListAdapter(this, notes);
		noteList.setAdapter(noteAdapter);

		findViewById(R.id.tvAddNote).setOnClickListener(new AddNoteClickListener(this));
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FinishClickListener(this));
		((TextView) findViewById(R.id.tv_tittle_bar)).setText("" + AppPrefs.getRetailerName(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading again on every resume picks up notes added or edited in AddEditNoteActivity.
		loadNotes();
	}

	/**
	 * Reads the notes of the retailer and DSR stored in the preferences.
	 */
	void loadNotes() {
		notes.clear();
		notes.addAll(noteDb.getNotes());
		noteAdapter.notifyDataSetChanged();
		// The empty text shows exactly when no notes were read.
		emptyText.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
