/*
 * Launches a QR-code scan using the Qrscanner capture screen once camera permission is granted,
 * through the ZXing IntentIntegrator bound to the parts search activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.request.CameraPermission;
import app.request.PermissionHelper;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Qrscanner;

class PartsCameraClickListener implements View.OnClickListener {
    final PartsSearchActivity activity;

    PartsCameraClickListener(PartsSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The scan starts only if requestPermission returns true; the scan result comes back to
        // the activity through its activity result.
        if (new PermissionHelper().requestPermission(this.activity, CameraPermission.cameraPermission, CameraPermission.cameraRequestCode, "Camera permission is required to take picture")) {
            com.google.zxing.integration.android.IntentIntegrator screenNavigator = new com.google.zxing.integration.android.IntentIntegrator(this.activity);
            screenNavigator.setCaptureActivity(Qrscanner.class);
            screenNavigator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.QR_CODE_TYPES);
            screenNavigator.initiateScan();
        }
        // This transition call runs whether or not the scan was started.
        this.activity.overridePendingTransition(R.anim.exit, R.anim.enter);
    }
}
