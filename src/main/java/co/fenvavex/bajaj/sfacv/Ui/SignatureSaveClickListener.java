/*
 * Saves the drawn signature and returns its file name to the caller. When the name check reports
 * no error, it enables the drawing cache and saves the signature image. It then marks a signature
 * as pending on the retailer screen and finishes with result code 2, putting the file name under
 * "Signature".
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class SignatureSaveClickListener implements View.OnClickListener {
    final CaptureSignature signatureActivity;

    SignatureSaveClickListener(CaptureSignature signatureActivity) {
        this.signatureActivity = signatureActivity;
    }
    @Override
    public void onClick(View v) {
        try {

            Log.v("log_tag", "Panel Saved");
            boolean error = signatureActivity.validateName();
            // Saving goes ahead only when the check returns false; on true the screen stays open
            // with nothing saved.
            if (!error) {

                signatureActivity.rootView.setDrawingCacheEnabled(true);
                signatureActivity.signatureView.saveSignature(signatureActivity.rootView);

                Bundle bundle = new Bundle();
                bundle.putString("status", "done");
                Add_Retailer.signaturePending=true;
                //Finish current activitity
                Intent intent = new Intent();
                intent.putExtra("Signature", signatureActivity.fileName);
                signatureActivity.setResult(2, intent);
                signatureActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
