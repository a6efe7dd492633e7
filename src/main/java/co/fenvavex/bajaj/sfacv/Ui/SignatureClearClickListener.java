/*
 * On click, wipes the drawn signature and disables the submit button, so a blank panel cannot be
 * submitted until the button is enabled again.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.view.View;

class SignatureClearClickListener implements View.OnClickListener {
    final CaptureSignature signatureActivity;

    SignatureClearClickListener(CaptureSignature signatureActivity) {
        this.signatureActivity = signatureActivity;
    }
    @Override
    public void onClick(View v) {
        Log.v("log_tag", "Panel Cleared");
        signatureActivity.signatureView.clearSignature();

        // Disable button once the panel is cleared
        signatureActivity.submitButton.setEnabled(false);
    }
}
