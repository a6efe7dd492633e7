/*
 * Reads an app-version record from Firebase Realtime Database. When its version code is above 23,
 * it asks MainActivity to show an update dialog with the record's message. Read failures are only
 * logged.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;

import app.model2.AppVersion;

class FirebaseValueListener implements com.google.firebase.database.ValueEventListener {
    final MainActivity activity;

    FirebaseValueListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot data) {
        // data.getValue returns null for a missing node, which is skipped.
        AppVersion appVersion = data.getValue(AppVersion.class);
        // For example, a record with code 24 shows the dialog, and a record with 23 or lower does
        // nothing.
        if (appVersion != null && appVersion.getVersionCode() > 23) {
            MainActivity.showUpdateDialog(appVersion.getVersionMessage(), activity);
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        // Failed to read value
        Log.w("FirebaseDatabase", "Failed to read value.", error.toException());
    }
}
