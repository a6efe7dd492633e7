package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the gift list reply: fills Mygifts' parallel lists and refreshes the rows. A reply for a
 * category that is no longer the chosen one is dropped.
 */
class GiftListListener implements ResultCallback {
    final Mygifts gifts;
    final String category;

    GiftListListener(Mygifts gifts, String category) {
        this.gifts = gifts;
        this.category = category;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);
        // Only the category is compared, so two replies for the same category are both applied,
        // the later one winning.
        if (!category.equals(gifts.category)) {
            return;
        }

        try {
            JSONObject job = new JSONObject(response);
            // The reply replaces the rows, so a repeated request for the same category does not
            // list its gifts twice.
            gifts.giftIds.clear();
            gifts.giftNames.clear();
            gifts.giftImages.clear();
            gifts.giftPoints.clear();
            gifts.giftDescriptions.clear();
            gifts.giftCategories.clear();
            gifts.giftCodes.clear();
            gifts.giftStatuses.clear();
            // optBoolean gives false when "status" is missing, so such a reply counts as a failure
            // and shows the server message or the default text.
            if (job.optBoolean("status")) {
                JSONArray jsonArray = job.getJSONArray("gifts");
                // All eight lists get one entry per gift, optString giving "" for a missing field,
                // so index i means the same gift in every list.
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
            // A reply that fails to parse before the clear keeps the old rows; one that fails
            // later keeps the gifts added so far.
            AppUtils.showToast(gifts, "Please try again");
        }
        // Runs on every path, so the rows match the lists after any reply for the current
        // category.
        gifts.controller.notifyDataSetChanged();
    }
}
