package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the gift list reply: fills Mygifts' parallel lists and refreshes the rows.
 */
class GiftListListener implements ResultCallback {
    final Mygifts gifts;

    GiftListListener(Mygifts gifts) {
        this.gifts = gifts;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            JSONObject job = new JSONObject(response);
            if (job.optBoolean("status")) {
                JSONArray jsonArray = job.getJSONArray("gifts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    gifts.giftIds.add(object.optString("id"));
                    gifts.giftNames.add(object.optString("name"));
                    gifts.giftImages.add(object.optString("image"));
                    gifts.giftPoints.add(object.optString("points"));
                    gifts.giftDescriptions.add(object.optString("description"));
                    gifts.giftCategories.add(object.optString("category"));
                    gifts.giftCodes.add(object.optString("code"));
                    gifts.giftStatuses.add(object.optString("status"));
                }
            } else {
                AppUtils.showToast(gifts, job.optString("message", "Please try again"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(gifts, "Please try again");
        }
        gifts.controller.notifyDataSetChanged();
    }
}
