/*
 * Creates or edits a retailer note stored in RetailerDatabase. The launching intent's note_type
 * extra selects edit mode, in which the note with id note_id is loaded into the two fields;
 * otherwise a new note is built at save time. The save button and back icon are wired to
 * AddNoteEditClickListener and AddNoteCancelClickListener, and the title bar shows the retailer
 * name from AppPrefs.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Note;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;

import co.fenvavex.bajaj.sfacv.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddEditNoteActivity extends Activity implements View.OnClickListener {

	private Button saveButton;
	private EditText titleField, descriptionField;
	private RetailerDatabase noteDb;
	private boolean isUpdate = true;
	private int noteId;
	private Note note = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_edit_note);

		noteDb = new RetailerDatabase(this);
		Log.e("onCreate", "onCreate");
		titleField = (EditText) findViewById(R.id.etTitle);
		descriptionField = (EditText) findViewById(R.id.etDsc);
		saveButton = (Button) findViewById(R.id.btnSave);


		Intent intent = getIntent();
		// A missing extra counts as false, so a plain launch creates a new note.
		isUpdate = intent.getBooleanExtra("note_type", false);
		if (intent.getBooleanExtra("note_type", false)) {
			noteId = intent.getIntExtra("note_id", 0);
			loadNote();
		}

		saveButton.setOnClickListener(new AddNoteEditClickListener(this));
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new AddNoteCancelClickListener(this));

		((TextView) findViewById(R.id.tv_tittle_bar)).setText(""+AppPrefs.getRetailerName(this));
	}

	/**
	 * A note is created and stamped only when none was loaded, so editing keeps the original date
	 * (MM-dd-yyyy) and time (hh:mm a). Title, description, retailer id and DSR id are then
	 * overwritten from the form and AppPrefs.
	 */
	final void saveNote() {
		if (note == null) {
			note = new Note();
			Date date=new Date();
			String date_String=new SimpleDateFormat("MM-dd-yyyy").format(date);
			String time_String=new SimpleDateFormat("hh:mm a").format(date);


			Log.e("Date :  ", "D --"+date_String);
			Log.e("Date :  ", "T --"+time_String);

			note.setNoteTime(time_String);
			note.setNoteDate(date_String);
		}


		note.setNoteTitle(titleField.getText().toString());
		note.setNoteDsc(descriptionField.getText().toString());
		note.setRetailerId(AppPrefs.getRid(this));
		note.setDsrId(AppPrefs.getDsrId(this));


		if (TextUtils.isEmpty(descriptionField.getText().toString())) {
		}
		// The note is written only when both title and description are non-empty; otherwise
		// nothing is saved, and the screen still finishes.
		if (!TextUtils.isEmpty(descriptionField.getText().toString())
				&& !TextUtils.isEmpty(titleField.getText().toString())) {
			if (TextUtils.isEmpty(descriptionField.getText().toString())) {
				descriptionField.setError("Enter some Description");
			}
			if (TextUtils.isEmpty(titleField.getText().toString())) {

			}
			if (!isUpdate) {
				noteDb.insertNote(note);
			} else {
				noteDb.updateNote(note);
			}
		}

		finish();
	}

	final private void loadNote() {
		// 0 is the getIntExtra default, so it means no note_id was supplied; the fields stay
		// empty.
		if (noteId == 0) {
			Toast.makeText(this, "Note Id Is Null", Toast.LENGTH_LONG).show();
			return;
		}
		note = noteDb.getNote(noteId);
		if (note == null) {
			Toast.makeText(this,
					"Not not Found for id" + String.valueOf(noteId),
					Toast.LENGTH_LONG).show();
			return;
		}
		titleField.setText(note.getNoteTitle());
		descriptionField.setText(note.getNoteDsc());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

	@Override
	public void onClick(View view) {

	}
}
