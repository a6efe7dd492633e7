package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for one order submitted from the day-close order list; an accepted order is
 * marked OPEN on the activity.
 */
class OrderListCallback implements Callback<com.google.gson.JsonObject> {
    final DayClose_OrderList activity;
    final String orderId;

    OrderListCallback(DayClose_OrderList activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void success(com.google.gson.JsonObject result, Response response) {
        Log.e("order_resp",
                        "JsonObject : " + result.toString());
        // Status "1" means the server took the order: it is then OPEN locally, like an order
        // sent by the day-close sync, and the list is reloaded. Anything else leaves it pending.
        if (result.has("status") && "1".equals(result.get("status").getAsString())) {
            activity.markOrderOpen(orderId);
        } else {
            activity.submitFailed(orderId);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
        activity.submitFailed(orderId);

    }
}
