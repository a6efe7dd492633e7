// Stand-in for Firebase Crash Reporting (firebase-crash, discontinued and not served): reports go to the log.
package com.google.firebase.crash;

import android.util.Log;

/**
 * Reports errors the app caught but wants looked at. Without a crash console the report is written
 * to the log under the tag "FirebaseCrash".
 */
public final class FirebaseCrash {

    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.e("FirebaseCrash", "Non-fatal error reported: " + throwable, throwable);
    }
}
