package app.upc;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a reply by showing the server message whether status is true or false.
 */
class DetailResponseHandler implements ResultCallback {
    final UpcController outer;
    DetailResponseHandler(UpcController outer) {
        this.outer = outer;
    }
    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);
        try {
            // Parsing runs before the null check, so the retry toast below is reached only if
            // parsing a null succeeds.
            JSONObject json = new JSONObject(response);
            if (response != null) {
                if (json.optBoolean("status")) {
                    AppUtils.showToast(outer.activity, json.optString("message"));
                } else {
                    AppUtils.showToast(outer.activity, json.optString("message"));
                }
            } else {
                AppUtils.showToast(outer.activity, "Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
