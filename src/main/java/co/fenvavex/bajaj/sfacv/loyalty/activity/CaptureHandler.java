package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

/**
 * Capture button: asks for a picture, which CameraAutoFocusCallback takes once the camera has
 * focused.
 */
class CaptureHandler implements View.OnClickListener {
    final CameraActivity activity;

    CaptureHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No open camera, for example after a failed open, so the tap does nothing.
        if (activity.camera == null) {
            return;
        }
        // Set before autoFocus so the focus callback already sees the request.
        activity.captureRequested = true;
        activity.camera.autoFocus(new CameraAutoFocusCallback(this));
    }
}
