/*
 * Handles the Retrofit reply for the zero-billed retailer request of
 * DeshboardReportCurrentMonthActivity. Both outcomes first dismiss the progress dialog. A failure,
 * or any status other than 1, shows the same not-found toast, while status 1 turns the retailer
 * array into lists passed to showTopRetailersPopup.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RetailerListCallback implements Callback<JsonObject> {

	final DeshboardReportCurrentMonthActivity activity;
	/**
	 * Used only in the log line of success.
	 */
	final String dsrId;

	RetailerListCallback(DeshboardReportCurrentMonthActivity deshboardReportCurrentMonthActivity, String dsridTemp) {
		activity=deshboardReportCurrentMonthActivity;
		dsrId=dsridTemp;
	}

    @Override
    public void failure(RetrofitError e) {
        e.printStackTrace();
        AmountFormatter.dismissProgress(activity.getApplicationContext());
        Toast.makeText(activity.getApplicationContext(), "Zero Billed Retailers Not Found", Toast.LENGTH_SHORT).show();
    }

	@Override
	public void success(JsonObject jsonObject, Response response) {
		Log.e("update Lat", "dsrid -- "+dsrId);
        Log.e("update Lat", "Succc -- "+jsonObject.toString());
        AmountFormatter.dismissProgress(activity.getApplicationContext());

        int statusCode = jsonObject.get("status").getAsInt();
        if (statusCode == 1) {
        	JsonArray jarray = jsonObject.getAsJsonArray("retailer");
        	ArrayList<String> mobileNoLST=new ArrayList<String>();
			List<String> retailarMobile=new ArrayList<String>();
			List<String> retailarName=new ArrayList<String>();
			List<String> retailarCode=new ArrayList<String>();
			retailarMobile.clear();
			retailarName.clear();
			retailarCode.clear();
			
			// Fills three lists in step, so index i in each belongs to the same retailer. Every
			// object needs mobile, retailer_name and retailer_code, because a missing key makes
			// get return null and the following call throw.
			for (int i = 0; i < jarray.size(); i++) {
				JsonObject insideObject = jarray.get(i).getAsJsonObject();
				String mobile = insideObject.get("mobile").getAsString();

				if (mobile.equalsIgnoreCase("")) {
					mobile = " ";
				}

				String rName = insideObject.get("retailer_name").getAsString();
				String rCode = insideObject.get("retailer_code").getAsString();

				retailarMobile.add(mobile);
				retailarName.add(rName);
				retailarCode.add(rCode);
			}
			activity.showTopRetailersPopup(retailarMobile, retailarName,
					retailarCode, "Zero billed retailers");

        } else {

            Toast.makeText(activity.getApplicationContext(), "Zero Billed Retailers Not Found", Toast.LENGTH_SHORT).show();
        }
	}

}
