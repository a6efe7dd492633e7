package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

/**
 * "Confirm" of the PJP upload dialog: posts every stored schedule to the server.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final Get_Map_List activity;

	ConfirmClickListener(Get_Map_List activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		// The task builds the schedule URL itself, so it takes no argument.
		activity.new PostScheduleTask().execute();
	}
}
