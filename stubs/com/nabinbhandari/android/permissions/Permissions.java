// Stand-in for nabinbhandari Android-Permissions (not served): checks a runtime permission through
// the platform and asks for it when it is missing.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;

/**
 * Checks a permission and reports the outcome to a {@link PermissionHandler}.
 */
public final class Permissions {

    /** Request code of the platform permission dialog opened for a missing permission. */
    static final int REQUEST_CODE = 6739;

    private Permissions() {
    }

    /**
     * Calls onGranted() when the permission is held. Otherwise writes the rationale to the log,
     * asks the user through the platform dialog when the context is an Activity (a service cannot
     * show one), and calls onDenied() with the permission; the caller checks again once the user
     * has answered.
     */
    public static void check(Context context, String permission, String rationale,
            PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        if (rationale != null) {
            Log.i("Permissions", rationale);
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission},
                    REQUEST_CODE);
        }
        // Runs before the user answers; the library waits for the answer first.
        ArrayList<String> denied = new ArrayList<String>();
        denied.add(permission);
        handler.onDenied(context, denied);
    }
}
