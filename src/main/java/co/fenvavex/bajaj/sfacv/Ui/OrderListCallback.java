package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for the day-close order list; the response is only logged, nothing is stored
 * on the activity.
 */
class OrderListCallback implements Callback<com.google.gson.JsonObject> {
    final DayClose_OrderList activity;

    OrderListCallback(DayClose_OrderList activity) {
        this.activity = activity;
    }

    @Override
    public void success(com.google.gson.JsonObject result, Response response) {
        Log.e("order_resp",
                        "JsonObject : " + result.toString());
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();

    }
}
