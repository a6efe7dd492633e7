/*
 * Takes a picture once autofocus succeeds, but only while the activity has a capture request
 * pending. The shutter, raw and JPEG callbacks all come from that activity.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.hardware.Camera;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    final CaptureHandler holder;

    CameraAutoFocusCallback(CaptureHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            if (success && holder.activity.captureRequested) {
                camera.takePicture(holder.activity.shutterCallback, holder.activity.rawCallback,
                        holder.activity.jpegCallback);

                // The flag is cleared only after takePicture returns. If takePicture throws, the
                // request stays pending and a later successful focus can try again.
                holder.activity.captureRequested = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
