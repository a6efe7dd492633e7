/*
 * Receives the top-selling parts by quantity reply for the current-month report. On status 1 each
 * array entry becomes a string passed with the label "Quantity" to showTopSellingPartQtyPopup. Any
 * other status, or a failed request, shows a "not found" toast. The progress indicator is
 * dismissed in every case.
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

class LocalityPartsByQuantityCallback implements Callback<JsonObject> {

    final DeshboardReportCurrentMonthActivity activity;

    /**
     * Only written to the log.
     */
    final String dsrId;

    LocalityPartsByQuantityCallback(DeshboardReportCurrentMonthActivity activitys, String s) {
        this.activity = activitys;
        this.dsrId = s;
    }

    public void success(JsonObject jsonObject, Response response) {
        Log.e("update Lat", "dsrid -- " + dsrId);
        Log.e("update Lat", "Succc -- " + jsonObject.toString());
        // Dismissed before the reply is read, so an exception from the parsing below leaves no
        // spinner showing.
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        int code = jsonObject.get("status").getAsInt();
        if (code == 1) {
            // A missing array or key makes Gson return null and the following call throws out of
            // the callback; the popup is then not shown.
            JsonArray locArray = jsonObject.getAsJsonArray("top_selling_parts");
            List<String> grpList = new ArrayList();
            grpList.clear();
            for (int i = 0; i < locArray.size(); i++) {
                JsonObject locObj = locArray.get(i).getAsJsonObject();

                // Joins quantity, part number and description with "@@" then "@@@": quantity 12,
                // part "P1" and description "Brake" give "12@@P1@@@Brake".
                grpList.add(locObj.get("quantity").getAsString() + "@@" + locObj.get("part_number__part_number").getAsString() + "@@@" + locObj.get("part_number__description").getAsString());
            }
            // Entries keep the server's order; an empty array still opens the popup with no rows.
            activity.showTopSellingPartQtyPopup(grpList, "Quantity");
        } else {
            Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Network and conversion errors end the same way as a non-1 status.
     */
    public void failure(RetrofitError retrofitError) {
        retrofitError.printStackTrace();
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
    }
}
