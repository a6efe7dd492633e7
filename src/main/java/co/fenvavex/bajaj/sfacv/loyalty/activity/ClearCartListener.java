/*
 * Handles the server's reply to a clear-cart request. A true status closes the cart dialog,
 * empties the cart list, saves the empty set under countbarcode, resets the cart icon and shows
 * the server's message. Any other status shows a retry toast.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class ClearCartListener implements ResultCallback {
    final MainActivity activity;

    ClearCartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            // A reply that is not valid JSON throws JSONException, which is caught below, so no
            // toast appears.
            JSONObject job = new JSONObject(response);
            if (response != null) {

                // optBoolean gives false when status is missing or not a boolean, which leads to
                // the retry toast.
                boolean statusFlag = job.optBoolean("status");

                if (statusFlag) {
                    activity.cartDialog.dismiss();
                    activity.cartItems.clear();
                    // The set is rebuilt from the list that was just cleared, so the saved
                    // preference becomes empty as well.
                    Set<String> set = new HashSet<String>();
                    set.addAll(activity.cartItems);
                    activity.editor.putStringSet("countbarcode", set);
                    activity.editor.commit();

                    activity.cartIcon.setImageResource(R.drawable.cart);
                    String message = job.optString("message");
                    AppUtils.showToast(activity, message);

                } else {
                    AppUtils.showToast(activity, "Please try again");
                }
            } else {
                AppUtils.showToast(activity, "Please try again");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
