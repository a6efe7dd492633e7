/*
 * Callback that logs a server reply and shows a toast on the controller's activity. The server's
 * "message" is shown only when "status" is true. A false or missing status, or a null reply, shows
 * a retry prompt. Malformed JSON prints a stack trace and shows nothing.
 */
package app.upc;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleResponseHandler implements ResultCallback {
    final UpcController outer;
    SimpleResponseHandler(UpcController outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", String.valueOf(response));
        try {
            // Parsing runs after the null check, so a null response reaches the else branch
            // below.
            if (response != null) {
                JSONObject json = new JSONObject(response);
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
