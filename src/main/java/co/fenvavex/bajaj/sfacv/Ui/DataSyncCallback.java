/*
 * Retrofit callback owned by a HistoryRefreshClickListener, which reaches the activity through its
 * history field. On success it stores the two returned values on that activity, closes the
 * progress dialog and starts upload tasks chosen by the saved user type. On failure, or if any
 * step of that work throws, it closes the progress dialog and shows a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.model.ApiCredentials;
import app.storage.AppPrefs;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DataSyncCallback implements Callback<ApiCredentials> {
	final HistoryRefreshClickListener owner;

	DataSyncCallback(HistoryRefreshClickListener owner) {

		this.owner = owner;
	}

	@Override
	public void success(ApiCredentials apiCredentials, Response response) {

		Log.e("'retrofit success :; ", " response " + apiCredentials);
		try {
			// getSecret goes to uploadToken and getKey to uploadBaseUrl, and both are set before
			// any upload task starts.
			owner.history.uploadToken = apiCredentials.getSecret();
			owner.history.uploadBaseUrl = apiCredentials.getKey();
			AmountFormatter.dismissProgress(owner.history);
			// getType must not return null here, since equals is called on it; a null would throw
			// and end in the catch below.
			if (AppPrefs.getType(owner.history.getApplicationContext()).equals("dsr")) {

				Log.e("'DDDDDDDDDDDDDDD :; ",
						"HTTP Call"+ AppConfig.ApiEndpoints.placeOrderUrl + AppPrefs.getDsrId(owner.history.getApplicationContext())
								+ "/");

				// For a dsr user each upload runs only when its pending count is above zero; with
				// counts 2, 0 and 1, the order and retailer tasks start and the collection task
				// does not.
				if (owner.history.pendingOrderCount > 0) {
					owner.history.new OrderPlaceTask().execute(AppConfig.ApiEndpoints.placeOrderUrl
							+ AppPrefs.getDsrId(owner.history.getApplicationContext()) + "/");
				}
				if (owner.history.pendingCollectionCount > 0) {
					owner.history.new CollectionUploadTask().execute(AppConfig.ApiEndpoints.postCollectionUrl);
				}
				if (owner.history.pendingRetailerCount > 0) {
					owner.history.new RetailerUploadTask().execute(AppConfig.ApiEndpoints.addRetailerUrl + AppPrefs.getDsrId(owner.history.getApplicationContext())
							+ "/");
				}

			}

			if (AppPrefs.getType(owner.history.getApplicationContext()).equals("retailer")) {
				// A retailer user starts all three tasks without checking counts, and the
				// collection and retailer tasks get no URL argument; a type other than these two
				// starts nothing.
				owner.history.new OrderPlaceTask().execute(AppConfig.ApiEndpoints.retailerPlaceOrderUrl + AppPrefs.getRid(owner.history.getApplicationContext())+"/");
				owner.history.new CollectionUploadTask().execute();
				owner.history.new RetailerUploadTask().execute();
				Log.e("'eeeeeeeeeeeeeee :; ", " Ratailer order " + AppConfig.ApiEndpoints.retailerPlaceOrderUrl + AppPrefs.getRid(owner.history.getApplicationContext())+"/");

			}

		} catch (Exception e) {
			Toast.makeText(owner.history, "Server Error please try after some time..", Toast.LENGTH_SHORT).show();
			AmountFormatter.dismissProgress(owner.history);

		}
	}

	@Override
	public void failure(RetrofitError error) {
		AmountFormatter.dismissProgress(owner.history);
		Log.e("'retrofit fail :; ", " error " + error);
		Toast.makeText(owner.history, "Server not responding..", Toast.LENGTH_SHORT).show();
	}
}
