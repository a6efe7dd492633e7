/*
 * Handles the reply to the credentials request made before an order is placed from the order view.
 * On success it stores the returned values on the activity, closes the progress indicator and
 * starts the activity's OrderSubmitTask with an endpoint chosen by the stored user type. On a
 * failure or an error it closes the progress indicator and shows a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.model.ApiCredentials;
import app.storage.AppPrefs;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class OrderViewCallback implements Callback<ApiCredentials> {
    final OrderViewActivity activity;

    OrderViewCallback(OrderViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ApiCredentials credentials,
                        Response response) {
        Log.e("'retrofit success :; ", " response " + credentials);
        try {
            // getSecret is stored as uploadKey and getKey as uploadHost; a null credentials object
            // throws here and is handled by the catch below.
            activity.uploadKey = credentials.getSecret();
            activity.uploadHost = credentials.getKey();
            Log.e("aws Secret == ", "credentials received");

            AmountFormatter.dismissProgress(activity);
            // A "dsr" user posts to placeOrderUrl plus the DSR id and a slash, and a "retailer"
            // user posts to retailerPlaceOrderUrl plus the retailer id; any other type submits
            // nothing.
            if (AppPrefs.getType(activity).equals("dsr")) {
                Log.e("'DDDDDDDDDDDDDDD :; ",
                        "HTTP Call" + AppConfig.ApiEndpoints.placeOrderUrl + AppPrefs.getDsrId(activity) + "/");
                activity.new OrderSubmitTask().execute(AppConfig.ApiEndpoints.placeOrderUrl + AppPrefs.getDsrId(activity) + "/");
            }
            if (AppPrefs.getType(activity).equals("retailer")) {
                activity.new OrderSubmitTask()
                        .execute(AppConfig.ApiEndpoints.retailerPlaceOrderUrl + AppPrefs.getRid(activity) + "/");
                Log.e("'eeeeeeeeeeeeeee :; ", " Ratailer order " + AppConfig.ApiEndpoints.retailerPlaceOrderUrl
                        + AppPrefs.getRid(activity) + "/");
            }

        } catch (Exception e) {
            Toast.makeText(activity, "Server Error please try after some time..",
                    Toast.LENGTH_SHORT).show();
            AmountFormatter.dismissProgress(activity);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        AmountFormatter.dismissProgress(activity);
        Log.e("'retrofit fail :; ", " error " + error);
        Toast.makeText(activity, "Server not responding..", Toast.LENGTH_SHORT).show();
    }
}
