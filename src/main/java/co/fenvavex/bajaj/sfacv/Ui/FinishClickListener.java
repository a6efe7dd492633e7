package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	private final NoteListActivity activity;


	FinishClickListener(NoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
