/*
 * Runtime-permission helpers. hasPermissions reports whether every listed permission is granted,
 * and requestPermission starts a request when one is missing, either after a PermissionDialog
 * whose confirm button asks via PermissionRequestAction, or directly; the user's answer arrives
 * later through the activity's permission-result callback.
 */
package app.request;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import app.ui.dialog.PermissionDialog;

public class PermissionHelper {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with a null context or null array, the loop is skipped and true is
        // returned, since permissions are granted at install time before M; an empty array also
        // yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean requestPermission(Context context, String permission, int requestCode,
                                     String dialogMessage) {
        // Returns true at once when the permission is held or the device is below M; false means a
        // request has been started and the caller must wait for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires an Activity; any other Context throws ClassCastException.
            Activity activity = (Activity) context;
            // This is true after an earlier denial, so the dialog explains the need before asking
            // again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                new PermissionDialog(context, dialogMessage,
                                     new PermissionRequestAction(this, context, permission, requestCode)).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[] {permission},
                                           requestCode);
            }
            return false;
        }
        return true;
    }
}
