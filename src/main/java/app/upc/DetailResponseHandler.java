/*
 * Callback that logs a server reply and shows a toast on the controller's activity. Both branches
 * of the "status" check show the server's "message" field, so success and failure look alike to
 * the user. A null reply shows a retry prompt instead. Malformed JSON only prints a stack trace,
 * and no toast appears.
 */
package app.upc;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResponseHandler implements ResultCallback {
    final UpcController outer;
    DetailResponseHandler(UpcController outer) {
        this.outer = outer;
    }
    @Override
    public void onResult(String response) {
        Log.e("RESULT", String.valueOf(response));
        try {
            // Parsing runs after the null check, so a null reply reaches the retry toast below.
            if (response != null) {
                JSONObject json = new JSONObject(response);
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
