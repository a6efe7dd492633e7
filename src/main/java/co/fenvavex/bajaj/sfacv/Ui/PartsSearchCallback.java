/*
 * Fills in average figures for one parts search row from a server reply. The constructor captures
 * the row index and the Product there. Both callbacks use isSamePart to drop the reply unless the
 * list still holds that exact object at that index. A matching row is updated, marked not approved
 * and redrawn.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.widget.Toast;

import com.google.gson.JsonObject;

import app.model.Product;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PartsSearchCallback implements Callback<JsonObject> {
    final PartsSearchActivity activity;
    final int index;
    private final Product part;

    PartsSearchCallback(PartsSearchActivity activity, int i) {
        this.activity = activity;
        this.index = i;
        this.part = i >= 0 && i < activity.parts.size() ? activity.parts.get(i) : null;
    }

    private boolean isSamePart() {
        // Uses reference equality, so if the list was rebuilt with a new Product at index 2, a
        // late reply for the old index 2 is ignored.
        return this.part != null && this.index >= 0 && this.index < this.activity.parts.size()
                && this.activity.parts.get(this.index) == this.part;
    }

    public void success(JsonObject result, Response response) {
        try {
            // The index was captured when the request was made; skip if it no longer points to the
            // same part.
            if (!isSamePart()) {
                return;
            }
            Product partItem = this.activity.parts.get(this.index);
            if (result.get("status").getAsInt() == 1) {
                partItem.setSixMonthAvg(result.get("retailer_avg").getAsString());
                partItem.setAreaAvg(result.get("area_avg").getAsString());
                partItem.setExtraInfo(result.get("mtd").getAsString());
            }
            // Runs for any status, so the row is marked not approved even without new averages; a
            // missing field throws, and the catch skips the remaining steps.
            partItem.setApproved(false);
            this.activity.parts.set(this.index, partItem);
            this.activity.partsAdapter.notifyDataSetChanged();
            if (result.has("message")) {
                Toast.makeText(this.activity, "" + result.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failure(RetrofitError error) {
        error.printStackTrace();
        if (!isSamePart()) {
            return;
        }
        Product item = this.activity.parts.get(this.index);
        item.setApproved(false);
        this.activity.parts.set(this.index, item);
        this.activity.partsAdapter.notifyDataSetChanged();
    }
}
