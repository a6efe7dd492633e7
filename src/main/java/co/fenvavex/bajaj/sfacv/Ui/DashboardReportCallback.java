/*
 * Fills the current-month report screen from the JSON object the server returns. A status of 1
 * writes each summary value into its own view on the activity, builds the activity's
 * billedPartList and newRetailerList from two arrays, and leaves any other status with a "Not
 * Found" toast. Each summary field is read inside its own try block, so a missing or malformed
 * field blanks only its own view while the rest still load. Both success and failure hide the
 * progress indicator.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DashboardReportCallback implements Callback<com.google.gson.JsonObject> {

	final DeshboardReportCurrentMonthActivity activity;
	/**
	 * Used only in the log output.
	 */
	final String dsrId;

	DashboardReportCallback(DeshboardReportCurrentMonthActivity activity,
			String dsrId) {
		this.activity = activity;
		this.dsrId = dsrId;
	}

	@Override
	public void success(com.google.gson.JsonObject jsonObject, Response response) {
		Log.e("update Lat", "dsrid -- " + dsrId);

		Log.e("update Lat", "Succc -- " + jsonObject.toString());

		// The progress indicator is hidden before the status check, so it closes whatever the
		// server reports.
		AmountFormatter.hideProgress(activity.getApplicationContext());
		if (jsonObject.get("status").getAsInt() == 1) {

			/* Current month day [ collection ] Amount. */
			try {
				// get() returns null for a missing key, which throws here; the catch then writes
				// an empty string into the view.
				String collection = jsonObject.get("collection").getAsString();

				activity.collectionView.setText(collection);
			} catch (Throwable throwable) {
				activity.collectionView.setText("");
			}

			/* Current month day [ Sale ] Value. */
			try {
				String sales_value = jsonObject.get("sales_value").getAsString();

				activity.salesValueView.setText(sales_value);
			} catch (Throwable throwable) {
				activity.salesValueView.setText("");
			}

			/* Current month day [ billed parts count ] Value. */
			try {
				String billed_parts_count = jsonObject.get("billed_parts_count").getAsString();

				activity.billedPcView.setText(billed_parts_count);
			} catch (Throwable throwable) {

				activity.billedPcView.setText("");
			}
			/* Current month day [ mtd_performance ] Value. */

			try {
				String mtd_performance = jsonObject.get("mtd_performance").getAsString();

				activity.mtrPerformanceView.setText(mtd_performance);
			} catch (Throwable throwable) {
				activity.mtrPerformanceView.setText("");
			}

			/* Current month day [ Top Retailer ] Value. */

			try {
				String top_retailer = jsonObject.get("top_retailer").getAsString();

				activity.topRetailerView.setText(top_retailer);
			} catch (Throwable throwable) {
				activity.topRetailerView.setText("");
			}

			/* Current month day [ New Retailer Enrolled] Value. */
			try {
				String new_retailer_enrolled = jsonObject.get(
						"new_retailer_enrolled_count").getAsString();

				activity.newRetailerView.setText(new_retailer_enrolled);
			} catch (Throwable throwable) {
				activity.newRetailerView.setText("");
			}

			/* Current month day [ zero_billed_retailer] Value. */
			try {
				String zero_billed_retailer_count = jsonObject
						.get("zero_billed_retailer_count").getAsString();

				activity.zeroBilledView.setText(zero_billed_retailer_count);
			} catch (Throwable throwable) {
				activity.zeroBilledView.setText("");
			}
			/* Current month day [ top_selling_parts_qty] Value. */
			com.google.gson.JsonObject top_selling_parts_qty = null;
			try {
				// The nested object supplies both the part number and the quantity; if either one
				// is missing, the whole view is blanked.
				top_selling_parts_qty = jsonObject.getAsJsonObject("top_selling_parts_qty");

				String part_number__part_number = top_selling_parts_qty.get(
						"part_number__part_number").getAsString();
				String quantity = top_selling_parts_qty.get("quantity").getAsString();

				// For example, part P1 with quantity 5 shows as "PartNo:P1", a line break, then
				// "Qty:5".
				activity.topSellingPartQtyView.setText("PartNo:"
						+ part_number__part_number + "\n" + "Qty:" + quantity);

			} catch (Throwable throwable) {

				activity.topSellingPartQtyView.setText("");

			}

			/* Current month day [ top_selling_part_values ] Value. */
			com.google.gson.JsonObject top_selling_part_values = null;
			try {
				top_selling_part_values = jsonObject
						.getAsJsonObject("top_selling_part_values");

				String part_number__part_number = top_selling_part_values
						.get("part_number__part_number").getAsString();
				// The "total" field is shown with the "Tot:" label, for example "PartNo:P1", a
				// line break, then "Tot:900".
				String quantity = top_selling_part_values.get("total").getAsString();

				activity.topSellingPartValueView.setText("PartNo:"
						+ part_number__part_number + "\n" + "Tot:" + quantity);

			} catch (Throwable throwable) {

				activity.topSellingPartValueView.setText("");

			}
			// Fresh lists replace the activity's old ones on each successful call, so earlier
			// results never carry over.
			activity.billedPartList = new ArrayList<String>();
			activity.newRetailerList = new ArrayList<String>();

			activity.billedPartList.clear();
			activity.newRetailerList.clear();

			/* Current month day [ billed_parts] Value. */
			com.google.gson.JsonArray billed_parts = jsonObject.getAsJsonArray("billed_parts");
			if (billed_parts.size() > 0) {

				for (int i = 0; i < billed_parts.size(); i++) {
					com.google.gson.JsonObject jsObject = billed_parts.get(i).getAsJsonObject();

					String part_number__part_number = jsObject.get(
							"part_number__part_number").getAsString();
					String part_number__description = jsObject.get(
							"part_number__description").getAsString();

					// A description that is empty or a single space is left out; for example, "P1"
					// with "Brake" becomes "P1(Brake)", while "P1" with " " stays "P1".
					if (!part_number__description.equalsIgnoreCase("")
							&& !part_number__description.equalsIgnoreCase(" ")) {
						activity.billedPartList.add(part_number__part_number
								+ "(" + part_number__description + ")");
					} else {
						activity.billedPartList.add(part_number__part_number);
					}
				}

			}
			/* Current month day [ new_retailer_enrolled ] Value. */

			com.google.gson.JsonArray new_retailer_enrolled = jsonObject
					.getAsJsonArray("new_retailer_enrolled");
			if (new_retailer_enrolled.size() > 0) {

				for (int i = 0; i < new_retailer_enrolled.size(); i++) {
					com.google.gson.JsonObject jsObject = new_retailer_enrolled.get(i)
							.getAsJsonObject();

					String retailer_name = jsObject.get("retailer_name").getAsString();
					String retailer_code = jsObject.get("retailer_code").getAsString();

					// Each entry is formatted as name(code), for example "Shop A(R7)".
					activity.newRetailerList.add(retailer_name + "("
							+ retailer_code + ")");

				}

			}

		} else {
			// Any status other than 1 leaves every view and both lists as they were.
			Toast.makeText(activity.getApplicationContext(), "Not Found",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void failure(RetrofitError retrofitError) {

		retrofitError.printStackTrace();
		// On a network or conversion error the progress indicator is still hidden, so the screen
		// is not left waiting.
		AmountFormatter.hideProgress(activity.getApplicationContext());
		Toast.makeText(activity.getApplicationContext(), "not found",
				Toast.LENGTH_SHORT).show();

	}
}
