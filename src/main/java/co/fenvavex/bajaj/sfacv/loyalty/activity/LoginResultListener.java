package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.content.Intent;
import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the loyalty login reply: on success it stores the login flag, mobile number and user type
 * that the loyalty screens read, then opens MainActivity.
 */
class LoginResultListener implements ResultCallback {
    final Splashscreen activity;

    LoginResultListener(Splashscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            JSONObject job = new JSONObject(response);
            // A reply without "status" counts as a failed login.
            if (job.optBoolean("status")) {

                // The flag is stored as the string "true", not as a boolean.
                AppUtils.setPreference(activity, "login", "true");
                // optString stores "" when the reply has no number.
                AppUtils.setPreference(activity, "mobile_no", job.optString("mobile_no"));
                AppUtils.setPreference(activity, "user_type", job.optString("user_type"));

                activity.startActivity(new Intent(activity, MainActivity.class));
                // Must follow startActivity to animate that transition.
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            } else {
                AppUtils.showToast(activity, job.optString("message", "Please try again"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(activity, "Please try again");
        }
        // The splash screen is left either way, so back returns to the dashboard.
        activity.finish();
    }
}
