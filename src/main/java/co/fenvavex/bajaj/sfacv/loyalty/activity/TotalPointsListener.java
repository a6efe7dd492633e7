/*
 * Handles the total-points reply. It parses the JSON, shows the points layout on MainActivity and
 * fills it with the totalpoints value after a fixed label.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;
import android.view.View;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TotalPointsListener implements ResultCallback {
    final MainActivity activity;

    TotalPointsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            // Invalid JSON throws and is caught below, so the layout is left untouched.
            JSONObject job = new JSONObject(response);
            if (response != null) {

                boolean statusFlag = job.optBoolean("status");

                // optString returns an empty string for a missing key, so the text then reads
                // "Total Point: " with nothing after it.
                String totalPoint = job.optString("totalpoints");

                activity.totalPointsLayout.setVisibility(View.VISIBLE);
                activity.totalPointsText.setText("Total Point: " + totalPoint);

            } else {
                AppUtils.showToast(activity, "Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
