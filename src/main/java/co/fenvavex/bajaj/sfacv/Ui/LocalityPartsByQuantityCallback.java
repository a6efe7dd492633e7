package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.gps.AmountFormatter;
import c.c.d.t;
import c.c.d.z;

/**
 * Handles top-selling parts by quantity and shows them in a popup labelled "Quantity".
 */
class LocalityPartsByQuantityCallback implements Callback<z> {

    final DeshboardReportCurrentMonthActivity activity;

    final String dsrId;

    LocalityPartsByQuantityCallback(DeshboardReportCurrentMonthActivity activitys, String s) {
        this.activity = activitys;
        this.dsrId = s;
    }

    public void success(z jsonObject, Response paramResponse) {
        Log.e("update Lat", "dsrid -- " + dsrId);
        Log.e("update Lat", "Succc -- " + jsonObject.toString());
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        // Only status 1 means success; any other code shows the "not found" toast.
        int code = jsonObject.a("status").f();
        if (code == 1) {
            t locArray = jsonObject.b("top_selling_parts");
            List<String> grpList = new ArrayList();
            grpList.clear();
            for (int i = 0; i < locArray.size(); i++) {
                z locObj = locArray.get(i).h();

                // Each entry is "quantity@@partNumber@@@description"; the popup splits on these
                // separators.
                grpList.add(locObj.a("quantity").j() + "@@" + locObj.a("part_number__part_number").j() + "@@@" + locObj.a("part_number__description").j());
            }
            activity.showTopSellingPartQtyPopup(grpList, "Quantity");
        } else {
            Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a network or HTTP error the progress dialog still closes and the "not found" message is
     * shown.
     */
    public void failure(RetrofitError retrofitError) {
        retrofitError.printStackTrace();
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        Toast.makeText(activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
    }
}
