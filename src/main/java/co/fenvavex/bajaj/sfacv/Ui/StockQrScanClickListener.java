/*
 * On click, asks for camera permission through the helper, and when the helper reports it as
 * granted, starts a ZXing scan that uses the app's scanner activity as its capture screen.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.request.CameraPermission;
import app.request.PermissionHelper;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Qrscanner;

class StockQrScanClickListener implements View.OnClickListener {
    final StockActivity stockActivity;

    StockQrScanClickListener(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
    @Override
    public void onClick(View view) {
        PermissionHelper permissionHelper = new PermissionHelper();
        boolean isCameraPermissionRead = permissionHelper.requestPermission(stockActivity,
                CameraPermission.cameraPermission, CameraPermission.cameraRequestCode,
                "Camera permission is required to take picture");

        // The helper's boolean alone decides whether a scan starts; when it is false, nothing is
        // launched on this tap.
        if (isCameraPermissionRead) {
            com.google.zxing.integration.android.IntentIntegrator scanIntegrator = new com.google.zxing.integration.android.IntentIntegrator(stockActivity);

            scanIntegrator.setCaptureActivity(Qrscanner.class);
            // Only QR code formats are requested, so other barcode types are not decoded.
            scanIntegrator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.QR_CODE_TYPES);
            scanIntegrator.initiateScan();
        }
        // The transition override runs on every tap, whether or not a scan was started.
        stockActivity.overridePendingTransition(R.anim.exit, R.anim.enter);
    }
}
