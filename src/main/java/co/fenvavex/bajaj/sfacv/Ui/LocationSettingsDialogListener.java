/*
 * Dialog button handler on the dashboard that opens the system location settings screen and then
 * dismisses the dialog that offered it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    final Desh_board_view deshboardActivity;

    LocationSettingsDialogListener(Desh_board_view deshboardActivity) {
        this.deshboardActivity = deshboardActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        deshboardActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        // Dismissing after the settings screen starts keeps the dialog from still showing when the
        // user comes back.
        dialogInterface.dismiss();
    }
}
