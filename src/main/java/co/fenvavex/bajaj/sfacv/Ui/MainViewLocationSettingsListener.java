/*
 * Dialog button handler on the login screen that opens the system location settings, so the user
 * can turn location on.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;

class MainViewLocationSettingsListener implements DialogInterface.OnClickListener {
    final MainViewActivity mainViewActivity ;
    MainViewLocationSettingsListener(MainViewActivity mainViewActivity )
    {
        this.mainViewActivity   = mainViewActivity  ;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // The intent names a platform settings action, so the system resolves it without any
        // component of this app.
        Intent callGPSSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mainViewActivity.startActivity(callGPSSettingIntent);
    }

}
