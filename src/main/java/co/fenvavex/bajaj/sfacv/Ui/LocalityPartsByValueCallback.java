/*
 * Receives the top-selling parts by value reply for the current-month report and fills the same
 * popup as the quantity reply. On status 1 each entry of the value array becomes a string passed
 * with the label "Total". Other statuses and failed requests show a "not found" toast, and the
 * progress indicator is always dismissed.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.gps.AmountFormatter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class LocalityPartsByValueCallback implements Callback<JsonObject> {

    final DeshboardReportCurrentMonthActivity activity;

    /**
     * Only written to the log.
     */
    final String dsrId;

    LocalityPartsByValueCallback(DeshboardReportCurrentMonthActivity activity, String s) {
        this.activity = activity;
        this.dsrId = s;
    }

    public void success(JsonObject jsonObject, Response response) {
        Log.e("update Lat", "dsrid -- " + dsrId);
        Log.e("update Lat", "Succc -- " + jsonObject.toString());
        // Dismissed first, so a reply that fails to parse still leaves no spinner showing.
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        int code = jsonObject.get("status").getAsInt();
        if (code == 1) {
            // The array key differs from the quantity reply's; the popup is shared and told apart
            // only by the label.
            JsonArray locArray = jsonObject.getAsJsonArray("top_selling_parts_value");
            List<String> grpList = new ArrayList();
            grpList.clear();
            for (int i = 0; i < locArray.size(); i++) {
                JsonObject locObj = locArray.get(i).getAsJsonObject();
                // Uses the total field where the quantity reply uses quantity: total 450.5, part
                // "P2" and description "Filter" give "450.5@@P2@@@Filter". A missing key makes
                // Gson return null and throws here.
                grpList.add(locObj.get("total").getAsString() + "@@" + locObj.get("part_number__part_number").getAsString() + "@@@" + locObj.get("part_number__description").getAsString());
            }
            activity.showTopSellingPartQtyPopup(grpList, "Total");
        } else {
            Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request errors end like a non-1 status, with the same message.
     */
    public void failure(RetrofitError retrofitError) {
        retrofitError.printStackTrace();
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
    }
}
