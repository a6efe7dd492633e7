package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

import app.request.CameraPermission;
import app.request.PermissionHelper;

import co.fenvavex.bajaj.sfacv.R;

/**
 * Add button: opens the scanner for one more code; the result arrives in
 * UpcScanoption.onActivityResult.
 */
class AddUpcClickListener implements View.OnClickListener {
    final UpcScanoption scanner;

    AddUpcClickListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(View v) {
        // Without the camera permission it is requested instead, and the user taps again.
        if (new PermissionHelper().requestPermission(scanner, CameraPermission.cameraPermission, CameraPermission.cameraRequestCode, "Camera permission is required to scan coupons")) {
            com.google.zxing.integration.android.IntentIntegrator screenNavigator = new com.google.zxing.integration.android.IntentIntegrator(scanner);
            // Qrscanner replaces the library's default capture screen.
            screenNavigator.setCaptureActivity(Qrscanner.class);
            // Any format the library can read is accepted, not only UPC codes.
            screenNavigator.setDesiredBarcodeFormats(com.google.zxing.integration.android.IntentIntegrator.ALL_CODE_TYPES);
            screenNavigator.setBeepEnabled(false);
            screenNavigator.initiateScan();
            // Called right after initiateScan, which starts the scanner screen, so this transition
            // applies to it.
            scanner.overridePendingTransition(R.anim.exit, R.anim.enter);
        }
    }
}
