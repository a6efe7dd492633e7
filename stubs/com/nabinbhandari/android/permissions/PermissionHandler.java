// Stand-in for nabinbhandari Android-Permissions (not served): the callback of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Told whether the permissions asked for through {@link Permissions#check} are held.
 */
public abstract class PermissionHandler {

    /** Every permission asked for is granted. */
    public abstract void onGranted();

    /**
     * Some permissions are not granted; they are listed. By default nothing more happens.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
