package app.upc;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a status update reply: shows the server message on success, otherwise a generic retry
 * prompt.
 */
class SimpleResponseHandler implements ResultCallback {
    final UpcController outer;
    SimpleResponseHandler(UpcController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);
        try {
            // Parsing runs before the null check, so a null response never reaches the else branch
            // below.
            JSONObject json = new JSONObject(response);
            if (response != null) {
                if (json.optBoolean("status")) {
                    AppUtils.showToast(outer.activity, json.optString("message"));
                } else {
                    AppUtils.showToast(outer.activity, "Please try again");
                }
            } else {
                AppUtils.showToast(outer.activity, "Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
