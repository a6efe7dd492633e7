/*
 * Retrofit callback that receives upload credentials, stores them on the collection screen and
 * then starts the invoice upload task against the collection URL; failures show a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AppConfig;
import app.model.ApiCredentials;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class InvoiceSecretCallback implements Callback<ApiCredentials> {

    final Invoicewise_Collection_view collectionView;

    InvoiceSecretCallback(Invoicewise_Collection_view screen) {
        collectionView = screen;
    }

    @Override
    public void success(ApiCredentials apiCredentials, Response response) {
        Log.e("'retrofit success :; ", " response received");
        try {
            // The secret and key are stored before the task starts, so they are in place on the
            // screen when the task is launched.
            collectionView.uploadPassword = apiCredentials.getSecret();
            collectionView.uploadUsername = apiCredentials.getKey();
            Log.e("aws Secret == ", "credentials received");
            (collectionView.new InvoiceUploadTask()).execute(AppConfig.ApiEndpoints.postCollectionUrl);
        } catch (Exception exception) {
            // A null reply or any error raised while storing or launching ends here with a generic
            // server error toast.
            Toast.makeText(collectionView, "Server Error please try after some time..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Log.e("'retrofit fail :; ", " error " + retrofitError);
        Toast.makeText(collectionView, "Server not responding..", Toast.LENGTH_SHORT).show();
    }
}
