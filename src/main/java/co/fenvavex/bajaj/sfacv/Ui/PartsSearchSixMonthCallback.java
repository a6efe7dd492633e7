/*
 * Writes a part's six-month retailer average quantity into the Remarks field of one parts search
 * row and redraws the list. Unlike PartsSearchCallback, it keeps only the index, so it updates
 * whatever Product sits at that position when the reply arrives.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.widget.Toast;

import com.google.gson.JsonObject;

import app.gps.AmountFormatter;
import app.model.Product;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PartsSearchSixMonthCallback implements Callback<JsonObject> {
    final PartsSearchActivity activity;
    final int index;

    PartsSearchSixMonthCallback(PartsSearchActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    public void success(JsonObject result, Response response) {
        try {
            // Any exception in this block, such as from a stale index or a missing field, is
            // caught and printed, and the remaining steps are skipped.
            Product partItem = this.activity.parts.get(this.index);
            String msg = "";
            if (result.get("status").getAsInt() == 1) {
                partItem.setRemarks(result.get("ret_avg_six_month_qty").getAsString());
            }
            this.activity.parts.set(this.index, partItem);
            this.activity.partsAdapter.notifyDataSetChanged();
            // Progress is hidden on a parsed success and on failure.
            AmountFormatter.hideProgress(this.activity.getApplicationContext());
            if (result.has("message")) {
                Toast.makeText(this.activity, msg + result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failure(RetrofitError error) {
        error.printStackTrace();
        // On failure the row is marked not approved, while success leaves its approved flag
        // unchanged.
        Product partItem = this.activity.parts.get(this.index);
        partItem.setApproved(false);
        this.activity.parts.set(this.index, partItem);
        this.activity.partsAdapter.notifyDataSetChanged();
        AmountFormatter.hideProgress(this.activity.getApplicationContext());
    }
}
