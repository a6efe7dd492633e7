package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * "Update" button of the update dialog: opens the app's store page.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    final Activity dashBoard;

    UpdateClickListener(Activity dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrl.BASE_APPLICATION_URL));
        try {
            // A device with no handler for the store URL gets a toast instead of a crash.
            dashBoard.startActivity(i);
        } catch (ActivityNotFoundException ae) {
            Toast.makeText(dashBoard.getApplicationContext(), "No Application found", Toast.LENGTH_SHORT).show();
        }
    }
}
