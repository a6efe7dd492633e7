package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;

import app.model2.AppVersion;

/**
 * Prompts for an update when the remote version code is greater than 23.
 */
class FirebaseValueListener implements c.c.c.b.p {
    final MainActivity activity;

    FirebaseValueListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.c.b.a_2 data) {
        // data.a is assumed to return non-null; a missing node would fail at getVersionCode.
        AppVersion appVersion = data.a(AppVersion.class);
        if (appVersion.getVersionCode() > 23) {
            MainActivity.showUpdateDialog(appVersion.getVersionMessage(), activity);
        }
    }

    @Override
    public void a(c.c.c.b.b_2 error) {
        // Failed to read value
        Log.w("FirebaseDatabase", "Failed to read value.", error.b());
    }
}
