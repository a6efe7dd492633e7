/*
 * Handles the Retrofit reply to the retailer screen's credentials request. On success it stores
 * the returned secret and key on the activity, closes the progress dialog and starts the upload
 * task. On a network failure, or on an exception while handling the reply, it closes the dialog
 * and shows a short toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.model.ApiCredentials;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddRetailerCallback implements Callback<ApiCredentials> {
    final Add_Retailer retailerActivity;

    AddRetailerCallback(Add_Retailer retailerActivity) {
        this.retailerActivity = retailerActivity;
    }
    @Override
    public void success(ApiCredentials apiCredentials, Response response) {

        Log.e("'retrofit success :; ", " response " + apiCredentials);
        try {
            // Both values are stored before the upload task is created, so they are in place when
            // it starts. A null reply body throws here and is handled by the catch.
            retailerActivity.uploadSuffix = apiCredentials.getSecret();
            retailerActivity.uploadPrefix = apiCredentials.getKey();
            AmountFormatter.dismissProgressDialog(retailerActivity);
            retailerActivity.new RetailerUploadTask().execute();
        } catch (Exception e) {
            Toast.makeText(retailerActivity,"Server Error please try after some time..",Toast.LENGTH_SHORT).show();
            AmountFormatter.dismissProgressDialog(retailerActivity);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        AmountFormatter.dismissProgressDialog(retailerActivity);
        Log.e("'retrofit fail :; ", " error " + error);
        Toast.makeText(retailerActivity, "Server not responding..", Toast.LENGTH_SHORT).show();
    }
}
