/*
 * Turns the server's top-retailer response into parallel lists and passes them to the activity's
 * popup. With status 1, each entry of the "retailer" array adds one element at the same index to
 * the mobile, display-name and code lists, so index i refers to the same retailer in all of them.
 * Any other status shows a toast and opens no popup.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TopRetailerCallback implements Callback<com.google.gson.JsonObject> {

	final DeshboardReportCurrentMonthActivity activity;
	final String dsrId;

	TopRetailerCallback(DeshboardReportCurrentMonthActivity activity,
			String dsrId) {
		this.activity = activity;
		this.dsrId = dsrId;
	}

	@Override
	public void success(com.google.gson.JsonObject jsonObject, Response response) {
		Log.e("update Lat", "dsrid -- " + dsrId);

		Log.e("update Lat", "Succc -- " + jsonObject.toString());

		// The progress indicator is hidden before the status is read, so it closes on both
		// branches.
		AmountFormatter.hideProgress(activity.getApplicationContext());
		if (jsonObject.get("status").getAsInt() == 1) {

			com.google.gson.JsonArray retailerlist = jsonObject.getAsJsonArray("retailer");

			List<String> listOfMobile = new ArrayList<String>();
			List<String> retailersList = new ArrayList<String>();
			List<String> retailerCodeList = new ArrayList<String>();
			List<String> listOfLocalities = new ArrayList<String>();

			listOfMobile.clear();
			retailersList.clear();
			retailerCodeList.clear();
			listOfLocalities.clear();

			for (int i = 0; i < retailerlist.size(); i++) {
				com.google.gson.JsonObject jsObject = retailerlist.get(i).getAsJsonObject();

				String mobileNo = jsObject.get("retailer__mobile").getAsString();

				// An empty mobile number or locality is replaced with a single space, so each list
				// keeps one entry per retailer and no text is blank.
				if (mobileNo.equalsIgnoreCase("")) {
					mobileNo = " ";
				}

				String retailer__retailer_name = jsObject.get(
						"retailer__retailer_name").getAsString();
				String retailer__retailer_code = jsObject.get(
						"retailer__retailer_code").getAsString();

				String retailer__locality__name = jsObject.get(
						"retailer__locality__name").getAsString();

				if (retailer__locality__name.equalsIgnoreCase("")) {
					retailer__locality__name = " ";
				}

				listOfMobile.add(mobileNo);
				// The display name combines the retailer name with the locality, for example "Shop
				// A(North)", or "Shop A( )" when the locality is empty.
				retailersList.add((retailer__retailer_name + "(" + retailer__locality__name + ")"));
				retailerCodeList.add(retailer__retailer_code);
				listOfLocalities.add(retailer__locality__name);

			}
			// Only the mobile, name and code lists go to the popup, all in the same retailer
			// order.
			activity.showTopRetailersPopup(listOfMobile, retailersList,
					retailerCodeList, "Top retailers");

		} else {
			Toast.makeText(activity.getApplicationContext(),
					"Top Retailer Not Found", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void failure(RetrofitError retrofitError) {

		retrofitError.printStackTrace();
		// A failed request also hides the progress indicator before showing the toast.
		AmountFormatter.hideProgress(activity.getApplicationContext());
		Toast.makeText(activity.getApplicationContext(),
				"Locality parts not found", Toast.LENGTH_SHORT).show();

	}
}
