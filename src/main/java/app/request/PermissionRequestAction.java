/*
 * Confirm callback that PermissionHelper hands to its PermissionDialog: when the user accepts, it
 * asks the system for the single stored permission with the stored request code.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import app.ui.dialog.PermissionDialog;

class PermissionRequestAction implements PermissionDialog.ConfirmCallback {
    final PermissionHelper owner;
    final Context context;
    final String permission;
    final int requestCode;

    PermissionRequestAction(PermissionHelper permissionHelper, Context context, String permission, int requestCode) {
        this.owner = permissionHelper;
        this.context = context;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onConfirm() {
        // The context must be an Activity, as PermissionHelper already cast it before building
        // this object.
        ActivityCompat.requestPermissions((Activity) context, new String[] {permission},
                                   requestCode);
    }
}
