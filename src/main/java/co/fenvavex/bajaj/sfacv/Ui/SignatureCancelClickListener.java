package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the signature screen without a signature; the caller gets RESULT_CANCELED and no file
 * name.
 */
class SignatureCancelClickListener implements View.OnClickListener {
    final CaptureSignature signatureActivity;

    SignatureCancelClickListener(CaptureSignature signatureActivity) {
        this.signatureActivity = signatureActivity;
    }
    @Override
    public void onClick(View v) {
        // The result is set before finish(), and with no Intent attached the caller's data is
        // null.
        signatureActivity.setResult(Activity.RESULT_CANCELED);
        signatureActivity.finish();
    }
}
