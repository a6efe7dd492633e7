/*
 * Handles the sales return upload reply: progress is hidden on every outcome, a status of 1
 * records the return locally and closes the screen, and anything else shows a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.widget.Toast;

import com.google.gson.JsonObject;

import app.gps.AmountFormatter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddReturnUploadCallback implements Callback<JsonObject> {
    final AddSelesReturnPartsActivity activity;

    AddReturnUploadCallback(AddSelesReturnPartsActivity activity) {
        this.activity = activity;
    }

    public void success(JsonObject result, Response response) {
        AmountFormatter.hideProgress(this.activity.getApplicationContext());
        if (result.get("status").getAsInt() == 1) {
            // The status flag is set before the insert so the row is stored already marked;
            // finish() comes last, after the local write.
            this.activity.salesreturn.setStatus(true);
            this.activity.retailerDatabase.insertSaleReturn(this.activity.salesreturn);
            this.activity.finish();
            return;
        }
        // The "message" field is read only on this non-success path, and its text is shown as is.
        Toast.makeText(this.activity.getApplicationContext(), "" + result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
    }

    public void failure(RetrofitError error) {
        AmountFormatter.hideProgress(this.activity.getApplicationContext());
        Toast.makeText(this.activity.getApplicationContext(), "Sales return upload failed.", Toast.LENGTH_SHORT).show();
    }
}
