/*
 * Dialog button handler that opens the system location settings screen, launched through the
 * context supplied when the listener was built.
 */
package app.gps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Kept for the listener's lifetime so the later click has something to start the settings
     * activity from.
     */
    final Context context;
    OpenLocationSettingsListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface _dialog, int _id) {
        Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent2);
    }
}
