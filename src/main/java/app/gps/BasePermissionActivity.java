package app.gps;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import app.ui.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that asks for several runtime permissions at once and reports the outcome through
 * onPermissionsGranted or onPermissionRefused with the request code.
 */
public abstract class BasePermissionActivity extends AppCompatActivity {

    /**
     * Asks only for the permissions not yet held. If the user has refused one of them before,
     * the rationale text is shown first and the request follows its confirm button. When all are
     * already held, onPermissionsGranted runs at once.
     */
    public void requestAppPermissions(final String[] perms, int rationaleRes, final int requestCode) {
        final List<String> missing = new ArrayList<String>();
        boolean showRationale = false;
        // Permissions already held are skipped, so the platform dialog lists only what is still
        // missing.
        for (String permission : perms) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // A single previously refused permission is enough to show the rationale for the
                // whole batch.
                showRationale = showRationale
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
            return;
        }
        // The confirm callback needs a final array, so it is built once here.
        final String[] toRequest = missing.toArray(new String[missing.size()]);
        if (showRationale) {
            new PermissionDialog(this, getString(rationaleRes), new PermissionDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(BasePermissionActivity.this, toRequest,
                            requestCode);
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(this, toRequest, requestCode);
        }
    }

    public void checkPermissions(String[] perms, int rationaleRes, int requestCode) {
        requestAppPermissions(perms, rationaleRes, requestCode);
    }

    /**
     * Granted only when the platform reports every requested permission as granted; an empty
     * result (the request was interrupted) counts as refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when results exist. Any entry that is not granted turns it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionRefused(requestCode);
        }
    }

    /**
     * Both callbacks are empty by default. A subclass overrides the ones it needs.
     */
    public void onPermissionsGranted(int requestCode) {
    }

    public void onPermissionRefused(int requestCode) {
    }
}
