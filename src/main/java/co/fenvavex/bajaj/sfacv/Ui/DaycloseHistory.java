/*
 * Shows a three-tab history screen (orders, collections, new retailers) and uploads the day's
 * records that are still marked "pending" in the local stores. onCreate sets the shared static
 * currentDate to today as dd-MM-yyyy, builds the tabs and calls loadPendingOrders, which counts
 * pending records and builds orderJsonArray. Tapping the sync icon reloads those counts and, if
 * any are non-zero, opens a confirmation dialog. The three AsyncTask uploaders each raise their
 * own running flag in onPreExecute and clear it in onPostExecute; whichever one sees all three
 * flags cleared dismisses the progress dialog and relaunches the activity. Records the server
 * accepts are moved out of "pending" in the local store, so the next load skips them.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb2;
import app.storage.RetailerDatabase;
import app.model.Cheque;
import app.model.Invoice;
import app.model.NewRetailer;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.gps.AmountFormatter;
import app.gps.ImageUploader;

import co.fenvavex.bajaj.sfacv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab host activity whose fields hold state shared by the loader, the dialogs and the three upload
 * tasks. The tasks' lifecycle callbacks run on the UI thread, so the flags and counts are read and
 * written there without locking.
 */
public class DaycloseHistory extends TabActivity implements View.OnClickListener {
	/**
	 * Each flag is true only between a task's onPreExecute and its onPostExecute. A task that was
	 * never started leaves its flag at the default false, so it does not hold back the reload.
	 */
	boolean orderTaskRunning;
	boolean collectionTaskRunning;
	boolean retailerTaskRunning;

	TabHost tabHost;
	ArrayList<String> orderIds;
	/**
	 * Set to true by loadPendingOrders once any pending order with at least one item is added to
	 * orderJsonArray.
	 */
	private boolean hasOrderItems = false;
	private boolean hasCollectionItems = false;
	private boolean hasRetailerItems = false;
	TextView dateLabel;
	ImageView syncIcon;
	/**
	 * Static, so every instance shares it and each onCreate overwrites it. It is the date filter
	 * for every pending query here and the "date" extra passed to the tabs.
	 */
	public static String currentDate;
	/**
	 * Read from the label before onCreate replaces its text, so it holds the text the layout
	 * started with, not the formatted date.
	 */
	public static String displayedDate;
	CalendarView calendarView;
	Button closeButton;
	/**
	 * Recomputed by loadPendingOrders; the collection and retailer tasks overwrite two of them
	 * again from their own queries.
	 */
	int pendingOrderCount = 0;
	int pendingCollectionCount = 0;
	int pendingRetailerCount = 0;

	/**
	 * Filled by loadPendingOrders and read by postOrders, which sends one element per request. The
	 * collection and retailer arrays are rebuilt inside their tasks.
	 */
	JSONArray orderJsonArray;
	JSONArray collectionJsonArray;
	JSONArray retailerJsonArray;

	DayClose_OrderList orderListActivity;
	public static String responseText;

	/**
	 * Reads the stream line by line and appends "\n" after every line, the last one included, so a
	 * body of "a" then "b" comes back as "a\nb\n". The stream is closed in finally. On an
	 * IOException it returns whatever was read up to that point.
	 */
	private String readStream(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Sends each pending order in its own POST and, for each reply whose status is "1", sets that
	 * order to "OPEN" locally. Returns "success" unless some iteration threw, and "" in that case.
	 * One failure does not stop the loop: with three orders where the second throws, all three are
	 * still attempted and the result is "". A reply with any status other than "1" throws nothing,
	 * so it does not change the returned value.
	 */
	private String postOrders(String UTL) {
		String str = "success";
		for (int i = 0; i < orderJsonArray.length(); i++) {
			try {

				// The body is always a one-element JSON array that wraps the single order.
				JSONArray orderArray = new JSONArray();
				JSONObject jsonObject = orderJsonArray.getJSONObject(i);
				orderArray.put(jsonObject);

				// A new client is built for every order, with default parameters and no timeouts
				// set.
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				// Making HTTP Post
				HttpPost httpPost = new HttpPost(UTL);
				httpPost.setHeader("Content-Type", "application/json");
				Log.e("DayClose Order", orderArray.toString());
				StringEntity se = new StringEntity(orderArray.toString());
				se.setContentEncoding("UTF-8");
				se.setContentType("application/json");
				httpPost.setEntity(se);
				Log.i("Http Post", httpPost.toString());
				// Making HTTP Request
				HttpResponse response = httpClient.execute(httpPost);
				// writing response to log
				InputStream resIs = (response.getEntity().getContent());
				String resStr = readStream(resIs);
				System.out.println("res--  " + resStr);
				int code = response.getStatusLine().getStatusCode();
				System.out.println("code-- " + code);

				// The reply body must be a JSON object with a "status" key. org.json getString
				// also turns a numeric 1 into "1", so either form matches.
				JSONObject resJson = new JSONObject(resStr);
				String status = resJson.getString("status");
				if (status.equals("1")) {
					// Only accepted orders leave "pending"; rejected ones stay pending and are
					// picked up again by the next loadPendingOrders.
					updateOrderStatus(jsonObject.getString("order_id"), "OPEN");
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Test1", "InputStream", e);
				str = "";
			}
		}
		return str;
	}

	/**
	 * Opens a new OrderHistoryDb2 on each call and swallows any exception, so a database error
	 * cannot end the caller's posting loop.
	 */
	private void updateOrderStatus(String orderId, String status) {
		try {
			OrderHistoryDb2 historyDb = new OrderHistoryDb2(this.getApplicationContext());
			historyDb.updateOrderStatus(orderId, status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a picker preset to today, and setMaxDate stops future days from being chosen. The
	 * chosen date is passed to DaycloseDateListener.
	 */
	private void showDatePicker() {
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePicker = new DatePickerDialog(this, new DaycloseDateListener(this), year, month, day);
		datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePicker.show();
	}

	/**
	 * The parameters shadow the count fields of the same names, and the local currentDate shadows
	 * the static field. The date line uses the "dd-MM-yyyy HH:mm" pattern, so it includes hours
	 * and minutes, unlike the static date.
	 */
	private void showSyncDialog(int pendingOrderCount, int pendingCollectionCount, int pendingRetailerCount) {
		Log.e("Data", "-----" + pendingOrderCount + "-----" + pendingCollectionCount + "----" + pendingRetailerCount);
		final Date currentDate = new Date();
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		final String date = dateFormat.format(currentDate);
		final Dialog dialog_forSignOut = new Dialog(this);
		dialog_forSignOut.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_forSignOut.setContentView(R.layout.synalert_dilog);

		TextView date_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_Date);
		TextView time_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_time);
		TextView tv_confirm_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_confirm_txt);
		TextView pending_order_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_order_number);
		TextView pending_collection_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_collection_number);
		TextView pending_retailer_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_newretailer_number);
		TextView tv_confirm = (TextView) dialog_forSignOut.findViewById(R.id.tv_confirm);
		TextView tv_cancle = (TextView) dialog_forSignOut.findViewById(R.id.tv_cancle);
		TextView tv_order_txt = (TextView) dialog_forSignOut.findViewById(R.id.tv_order_txt);
		pending_order_txt.setText("" + pendingOrderCount);
		pending_collection_txt.setText("" + pendingCollectionCount);
		pending_retailer_txt.setText("" + pendingRetailerCount);
		date_txt.setText("Date-" + date);
		// Both listeners are given the dialog so that they can act on it once tapped.
		tv_cancle.setOnClickListener(new DaycloseHistoryCancelListener(this, dialog_forSignOut));
		tv_confirm.setOnClickListener(new HistoryRefreshClickListener(this, dialog_forSignOut));
		dialog_forSignOut.show();
	}

	/**
	 * Queries the order, invoice and retailer stores for "pending" records on currentDate, stores
	 * the three counts and builds orderJsonArray for postOrders. The counts include every pending
	 * record, but the array holds only orders that have items. For example, three pending orders
	 * where one has no items give pendingOrderCount 3, orderIds size 3 and orderJsonArray length
	 * 2. Any exception is logged and swallowed, which can leave counts set while the array is only
	 * partly built.
	 */
	void loadPendingOrders() {
		try {
			// Both collections are replaced on each call so that repeated syncs do not pile up
			// earlier orders.
			orderIds = new ArrayList<String>();
			orderJsonArray = new JSONArray();
			OrderHistoryDb2 orderDatabase = new OrderHistoryDb2(this);
			ArrayList<OrderHistory> orderList = orderDatabase.getOrdersByStatusAndDate("pending", currentDate);
			Log.e("TAG", "OrderSize" + orderList.size());
			pendingOrderCount = orderList.size();
			InvoiceDatabase invoiceDatabase = new InvoiceDatabase(this.getApplicationContext());
			ArrayList<Invoice> invoiceList = invoiceDatabase.getInvoicesByStatusAndDate("pending", currentDate);
			pendingCollectionCount = invoiceList.size();

			RetailerDatabase retailerDatabase = new RetailerDatabase(this.getApplicationContext());
			ArrayList<NewRetailer> retailerList = retailerDatabase.getNewRetailersByStatus("pending", currentDate);
			pendingRetailerCount = retailerList.size();

			for (int i = 0; i < orderList.size(); i++) {
				String ordeDate = orderList.get(i).getDate();
				String orderTime = orderList.get(i).getTime();
				String orderId = orderList.get(i).getOrderId();
				String retailerId = orderList.get(i).getRetailerId();
				String distributorId = orderList.get(i).getDistributorId();
				String orderLatitude = orderList.get(i).getLat();
				String orderLongitude = orderList.get(i).getLong();
				Log.e("retailer", "ID---------" + retailerId);
				JSONObject jsonOrder = new JSONObject();
				orderIds.add(orderId);
				// A "dsr" order sends dsr_id from prefs with order_placed_by 2. Any other value
				// sends the retailer id from prefs, the distributor id and order_placed_by 1. A
				// null order-by value throws here and ends the whole load through the outer catch.
				if (orderList.get(i).getOrderBy().equals("dsr")) {
					jsonOrder.put("order_id", orderId);
					// Date and time strings are joined with no separator between them.
					jsonOrder.put("date", ordeDate + orderTime);
					// The leading space becomes part of the value that is sent.
					jsonOrder.put("dsr_id", " " + AppPrefs.getDsrId(this));
					jsonOrder.put("retailer_id", retailerId);
					jsonOrder.put("order_placed_by", 2);
					jsonOrder.put("latitude", orderLatitude);
					jsonOrder.put("longitude", orderLongitude);
					Log.e("Get Data", "Number Of data" + orderId);
				} else {
					jsonOrder.put("order_id", orderId);
					jsonOrder.put("date", ordeDate + orderTime);
					jsonOrder.put("retailer_id", " " + AppPrefs.getRid(this));
					jsonOrder.put("distributor_id", distributorId);
					jsonOrder.put("order_placed_by", 1);
					jsonOrder.put("latitude", orderLatitude);
					jsonOrder.put("longitude", orderLongitude);
				}

				JSONArray jsonArray = new JSONArray();
				OrderHistoryDb2 historyDb = new OrderHistoryDb2(this);
				ArrayList<OrderHistoryItem> orderItems = historyDb.getOrderItems(String.valueOf(orderId));
				Log.d(" Data Child Size", "-" + orderItems.size());
				int size = orderItems.size();

				// Orders without items are not sent
				if (size > 0) {
					for (int j = 0; j < orderItems.size(); j++) {
						JSONObject object = new JSONObject();
						// Each item's id is sent as a string part number, with its quantity and
						// subtotal beside it.
						object.put("part_number", String.valueOf(orderItems.get(j).getOrderItemId()));
						object.put("qty", orderItems.get(j).getOrderItemQty());
						object.put("line_total", orderItems.get(j).getOrderItemSubtotal());
						Log.e("Plate id ", "Plate id --"+orderItems.get(j).getDiscount());
						object.put("plate_id", orderItems.get(j).getDiscount());
						jsonArray.put(object);
					}
					hasOrderItems = true;
					jsonOrder.put("order_items", jsonArray);
					orderJsonArray.put(jsonOrder);
					historyDb.close();
				}

			}
			Log.e("Uncodition1", "------");
			// The sync icon blinks if any of the three kinds has pending records, item-less orders
			// included.
			if (pendingOrderCount > 0 || pendingCollectionCount > 0 || pendingRetailerCount > 0) {
				Log.e("Uncodition2", "------");
				final Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
				syncIcon.startAnimation(startAnimation);
			}
			Log.e("Uncodition3", "------");
			Log.e("jason Object", orderJsonArray.toString());

		} catch (Exception e) {
			Log.d("Testing", "No data Add" + e);
		}
	}

	/**
	 * Sets the status of each listed invoice for currentDate, one update per invoice. The returned
	 * row count is only logged. An empty list does nothing.
	 */
	private void markCollectionsDone(String status, ArrayList<Invoice> list) {
		InvoiceDatabase invoiceDatabase = new InvoiceDatabase(this.getApplicationContext());
		for (int i = 0; i < list.size(); i++) {
			{
				int invoiceStatus = invoiceDatabase.updateInvoiceStatus(list.get(i).getInvoiceId(), currentDate,
						status);
				Log.d("Effect", "Done" + invoiceStatus);
			}
		}

	}

	/**
	 * Same pattern as markCollectionsDone, for the new retailers listed.
	 */
	private void markRetailersDone(String status, ArrayList<NewRetailer> list) {
		RetailerDatabase retailerDatabase = new RetailerDatabase(this.getApplicationContext());
		for (int i = 0; i < list.size(); i++) {
			Log.e("Retailer Id", "----" + list.get(i).getRetailerId());
			{
				int retailerStatus = retailerDatabase.updateRetailerStatus(list.get(i).getRetailerId(), currentDate,
						status);
				Log.e("Effect", "Done" + retailerStatus);
			}
		}
	}

	/**
	 * Starts the same intent again and finishes this instance, so onCreate runs fresh: new date,
	 * new counts and new tabs.
	 */
	private void restartActivity() {
		Intent intent = getIntent();
		startActivity(intent);
		finish();
	}

	/**
	 * Posts the prepared orders to the URL passed as the first parameter.
	 */
	class OrderPlaceTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// postOrders catches its own per-order errors, so the result is normally "success"
				// or "". null comes only from an exception outside that loop.
				String response = postOrders(params[0]);
				Log.e("Url", "--------" + params[0]);
				return response;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			orderTaskRunning = true;
			AmountFormatter.showProgress(DaycloseHistory.this, "Connecting Server......");
		}

		@Override
		protected void onPostExecute(String result) {
			orderTaskRunning = false;
			// Reload once all three uploads have finished
			if (!orderTaskRunning && !collectionTaskRunning && !retailerTaskRunning) {
				AmountFormatter.dismissProgress(DaycloseHistory.this);
				restartActivity();
				finish();
			}
			// TextUtils.isEmpty treats both null and "" as failure. The toast uses the application
			// context, so it can still show after finish.
			if (org.apache.http.util.TextUtils.isEmpty(result)) {
				Toast.makeText(getApplicationContext(), "Error while placing order", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "Order place successfully!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds the day's pending collections in the background, uploads each cheque image, and posts
	 * the whole list as one multipart text field. doInBackground returns the raw reply body, or
	 * null on any failure.
	 */
	class CollectionUploadTask extends AsyncTask<String, Void, String> {
		private HttpClient httpClient;
		/**
		 * Kept as a field so that onPostExecute marks exactly the invoices that were sent.
		 */
		ArrayList<Invoice> collections = new ArrayList<Invoice>();

		@SuppressWarnings("deprecation")
		@Deprecated
		@Override
		protected String doInBackground(String... params) {

			try {

				httpClient = new DefaultHttpClient();
				Log.e("Url", "--" + params[0]);
				HttpPost httpPost = new HttpPost(params[0]);

				// 600000 ms is a ten-minute connection timeout.
				HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 600000);
				org.apache.http.entity.mime.MultipartEntityBuilder builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();

				collectionJsonArray = new JSONArray();
				InvoiceDatabase invoiceDatabase = new InvoiceDatabase(getApplicationContext());

				// Collections are gathered only when the saved type is "dsr". For any other type
				// the array stays empty and "[]" is still posted.
				if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {
					Log.e("TAG", "Date----" + currentDate);
					collections = invoiceDatabase.getInvoicesByStatusAndDate("pending", currentDate);

					pendingCollectionCount = collections.size();
					Log.e("TAG", "CollectionSize" + collections.size());
					for (int i = 0; i < collections.size(); i++) {
						Invoice collection = collections.get(i);
						String ordeDate = collection.getCollectionDate();
						String invoiceId = collection.getInvoiceId();
						String retailerId = collection.getRetailerId();
						String Latitude = collection.getLatitude();
						String Longitude = collection.getLongitude();
						Log.e("retailer", "ID---------" + retailerId);
						JSONObject object = new JSONObject();
						object.put("invoice_id", invoiceId);
						object.put("retailer_id", retailerId);
						object.put("collected_amount", collection.getRemarks());
						object.put("collected_cash", collection.getCash());
						object.put("payment_date", ordeDate);
						object.put("latitude", Latitude);
						object.put("longitude", Longitude);

						try {
							// dsr_id is sent as an integer. A value that cannot be parsed throws
							// NumberFormatException, which is caught here, so that object is sent
							// without dsr_id.
							object.put("dsr_id", Integer.parseInt(AppPrefs.getDsrId(DaycloseHistory.this)));
						} catch (Exception e) {
							e.printStackTrace();
						}

						Log.e("Get Data", "Number Of data" + collections);
						InvoiceDatabase chequeDatabase = new InvoiceDatabase(getApplicationContext());
						ArrayList<Cheque> chequeslist = chequeDatabase.getChequesByInvoice(String.valueOf(invoiceId),
								"pending", currentDate);

						Log.e(" Data Cheque Size", "----" + chequeslist.size());
						Log.e(" Data Cheque Size", "----" + chequeslist.toString());

						// Each cheque image is uploaded under dsrId/collectionId, and the path it
						// returns is stored as cheque_image_url.
						ImageUploader imageUploader = new ImageUploader(uploadBaseUrl, uploadToken);

						String dsrPath = AppPrefs.getDsrId(getApplicationContext()) + "/" + collection.getId();
						JSONArray chequeJsonArray = new JSONArray();
						for (int j = 0; j < chequeslist.size(); j++) {

							Cheque cheque = chequeslist.get(j);
							String path = imageUploader.upload(dsrPath, cheque.getChequeImageUri(), false);
							JSONObject chequeDetails = new JSONObject();
							chequeDetails.put("cheque_amount", cheque.getChequeAmount());
							chequeDetails.put("cheque_number", cheque.getChequeNumber());
							chequeDetails.put("cheque_bank", cheque.getChequeBank());
							chequeDetails.put("cheque_image_url", path);
							chequeJsonArray.put(chequeDetails);

						}
						// 1 = cash, 2 = cheque, 3 = both
						if (!collection.getCash().equals(""))
							object.put("payment_mode", 1);
						if (!collection.getCheque().equals(""))
							object.put("payment_mode", 2);
						if (!collection.getCash().equals("") && !collection.getCheque().equals(""))
							object.put("payment_mode", 3);
						object.put("cheque_details", chequeJsonArray);
						collectionJsonArray.put(object);
					}
				}
				Log.e("MultipartEntityBuilder", "Collection --------" + collectionJsonArray.toString());
				// The whole array is sent as one UTF-8 text part named "uploadcollection".
				builder.addTextBody("uploadcollection", collectionJsonArray.toString(),
						org.apache.http.entity.ContentType.create("text/plain", org.apache.http.entity.mime.MIME.UTF8_CHARSET));
				httpPost.setEntity(builder.build());
				// getMemoryClass is in megabytes; below 25 a garbage collection is requested
				// before the request is sent.
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				if (am.getMemoryClass() < 25) {
					System.gc();
				}
				HttpResponse response = httpClient.execute(httpPost);
				// The body is returned whatever the HTTP status code is; onPostExecute judges
				// success only from its JSON.
				String resStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				return resStr;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("Exception", "----" + e);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", "----" + e);
			} catch (OutOfMemoryError e) {
				System.gc();
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}

			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			collectionTaskRunning = true;
			AmountFormatter.showProgress(DaycloseHistory.this, "Connecting Server......");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String res) {

			collectionTaskRunning = false;
			if (!orderTaskRunning && !collectionTaskRunning && !retailerTaskRunning) {
				AmountFormatter.dismissProgress(DaycloseHistory.this);
				restartActivity();
				finish();
			}
			if (res == null) {
				Toast.makeText(DaycloseHistory.this,
						" Could not connect server!" + "Collection Data Not Update", Toast.LENGTH_SHORT).show();

			} else {
				try {
					JSONArray jsonArray = new JSONArray(res);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						int status = object.getInt("status");
						if (status == 1) {
							markCollectionsDone("done", collections);
							Toast.makeText(DaycloseHistory.this, "" + object.getString("message"), Toast.LENGTH_SHORT)
							.show();
							finish();
						} else {

							Toast.makeText(DaycloseHistory.this, "" + object.getString("message"), Toast.LENGTH_SHORT)
							.show();
							finish();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// The response may be a single object instead of an array
					try {
						JSONObject jObject = new JSONObject(res);
						int status = jObject.getInt("status");
						if (status == 1) {
							markCollectionsDone("done", collections);
							Toast.makeText(DaycloseHistory.this, "" + jObject.getString("message"), Toast.LENGTH_SHORT)
							.show();
							finish();
						} else {
							Toast.makeText(DaycloseHistory.this, "" + jObject.getString("message"), Toast.LENGTH_SHORT)
							.show();
							finish();
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
			Log.e("onPostExecute", "Response :: " + "------" + res);
		}

	}

	/**
	 * Both values are passed to every ImageUploader built by the collection and retailer tasks.
	 */
	String uploadToken;
	String uploadBaseUrl = "";
	boolean isActive = true;

	/**
	 * Like CollectionUploadTask, but for all pending new retailers with no user-type check. Four
	 * images per retailer are uploaded, and the list is sent as the "retailer" multipart field.
	 */
	class RetailerUploadTask extends AsyncTask<String, Void, String> {
		private HttpClient httpClient;
		/**
		 * Holds the exact records that were sent, so onPostExecute marks only those as done.
		 */
		ArrayList<NewRetailer> retailers;

		@SuppressWarnings("deprecation")
		@Deprecated
		@Override
		protected String doInBackground(String... params) {

			try {

				Log.e("ADD Retailer", "---" + params[0]);
				HttpPost httpPost = new HttpPost(params[0]);

				httpClient = new DefaultHttpClient();
				HttpParams httpParameters = httpClient.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 600000);
				org.apache.http.entity.mime.MultipartEntityBuilder builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();
				retailerJsonArray = new JSONArray();
				RetailerDatabase retailerDatabase = new RetailerDatabase(DaycloseHistory.this.getApplicationContext());
				Log.e("TAG", "OrderSize");
				retailers = retailerDatabase.getNewRetailersByStatus("pending", currentDate);
				pendingRetailerCount = retailers.size();
				Log.e("TAG", "OrderSize" + retailers.size());
				for (int i = 0; i < retailers.size(); i++) {
					NewRetailer retailer = retailers.get(i);

					Log.e("New Retailer", "Ob----" + retailer.toString());
					JSONObject object = new JSONObject();

					// Here dsr_id is sent as the stored string, whereas the collection task sends
					// it as an integer.
					object.put("dsr_id", AppPrefs.getDsrId(getApplicationContext()));
					object.put("shop_name", retailer.getShopName());
					object.put("first_name", retailer.getRetailerName());
					object.put("middle_name", retailer.getMiddleName());
					object.put("last_name", retailer.getLastName());
					object.put("email", retailer.getRetailerEmail());
					object.put("billing_code", retailer.getBillingCode());
					object.put("date_of_birth", retailer.getDob());
					object.put("shop_size", retailer.getShopSize());
					object.put("shop_number", retailer.getShopName());
					object.put("street", retailer.getStreet());
					object.put("locality", retailer.getLocality());
					object.put("taluka", retailer.getTaluka());
					object.put("town", retailer.getTwon());
					object.put("tehsil_name", retailer.getTehsilName());
					object.put("district", retailer.getDistrict());
					object.put("state", retailer.getState());
					object.put("pincode", retailer.getPincode());
					object.put("near_dealer_name", retailer.getNearDealerName());
					object.put("mobile", retailer.getMobile());
					object.put("total_sale", retailer.getTotalSale() + "");
					object.put("identification_no", retailer.getIdentificationNo());
					object.put("counter_sale", retailer.getCounterSale());
					object.put("mechanic_name_1", retailer.getMechanicName1());
					object.put("mechanic_name_2", retailer.getMechanicName2());
					object.put("mechanic_number_1", retailer.getMechanicNumber1());
					object.put("mechanic_number_2", retailer.getMechanicNumber2());
					object.put("latitude", retailer.getRetailerLatitude());
					object.put("longitude", retailer.getRetailerLongitude());
					Log.e("JSON  Before  Objct", "-----" + object);

					ImageUploader imageUploader = new ImageUploader(uploadBaseUrl, uploadToken);

					// Image names are prefixed with first_name: "_shop" for the shop and retailer
					// photos, "_signature" for the signature and identity images. If
					// getRetailerName was null, put stores no first_name key, getString throws
					// JSONException, and the task returns null.
					String shopPhotoPath = imageUploader.upload(object.getString("first_name") + "_shop",
							retailer.getShopPhoto(), true);
					String retailerImage = imageUploader.upload(object.getString("first_name") + "_shop",
							retailer.getImageUrl(), true);
					String signature = imageUploader.upload(object.getString("first_name") + "_signature",
							retailer.getSignUrl(), true);
					String identify = imageUploader.upload(object.getString("first_name") + "_signature",
							retailer.getIdentityUrl(), true);

					// The upload paths replace the local image references in the object that is
					// sent.
					object.put("shop_photo", shopPhotoPath);
					object.put("image_url", retailerImage);
					object.put("identity_url", identify);
					object.put("signature_url", signature);
					Log.e("JSON  After  Objct", "-----" + object);
					retailerJsonArray.put(object);
				}
				Log.e("MultipartEntityBuilder", "DaycloseRetailer --------" + retailerJsonArray.toString());
				builder.addTextBody("retailer", retailerJsonArray.toString(),
						org.apache.http.entity.ContentType.create("text/plain", org.apache.http.entity.mime.MIME.UTF8_CHARSET));
				httpPost.setEntity(builder.build());
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				if (am.getMemoryClass() < 25) {
					System.gc();
				}
				HttpResponse execute = httpClient.execute(httpPost);
				String resStr = EntityUtils.toString(execute.getEntity(), "UTF-8");
				return resStr;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("Exception", "----" + e);
			} catch (Exception e) {
				Log.e("Exception", "----" + e);
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				System.gc();
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}

			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			retailerTaskRunning = true;
			AmountFormatter.showProgress(DaycloseHistory.this, "Connecting Server......");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Expects a single JSON object. Only status 1 marks the sent retailers "done", shows
			// the message and calls finish. Any other status, or a body that is not JSON, leaves
			// them pending without a message.
			retailerTaskRunning = false;
			if (!orderTaskRunning && !collectionTaskRunning && !retailerTaskRunning) {
				AmountFormatter.dismissProgress(DaycloseHistory.this);
				restartActivity();
				finish();
			}
			if (result == null) {
				Toast.makeText(DaycloseHistory.this, " Could not connect server!" + "Retailer Data Not Update",
						Toast.LENGTH_SHORT).show();

			} else {
				try {
					JSONObject object = new JSONObject(result);
					int status = object.getInt("status");
					if (status == 1) {
						try {
							// A failure while marking is caught here, so the message and finish
							// still run.
							markRetailersDone("done", retailers);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Toast.makeText(DaycloseHistory.this, "" + object.getString("message"), Toast.LENGTH_SHORT)
						.show();
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			Log.e("onPostExecute", "Response :: " + "------" + result);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			showDatePicker();
			break;
		case R.id.iv_syn:
			Log.e("Sync method1", "-----");
			// Counts are reloaded before deciding, so records synced since onCreate are not
			// offered again.
			loadPendingOrders();
			if (pendingOrderCount > 0 || pendingCollectionCount > 0 || pendingRetailerCount > 0) {

				showSyncDialog(pendingOrderCount, pendingCollectionCount, pendingRetailerCount);
			} else {
				Toast.makeText(this, "No date to sync!", Toast.LENGTH_SHORT).show();
			}
			Log.e("Sync method2", "-----");
			break;
		case R.id.iv_back:
			DaycloseHistory.this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_close);
		orderListActivity = new DayClose_OrderList();
		final Date today = new Date();
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		DaycloseHistory.currentDate = dateFormat.format(today);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		dateLabel = (TextView) findViewById(R.id.tv_calender);
		syncIcon = (ImageView) findViewById(R.id.iv_syn);
		calendarView = (CalendarView) findViewById(R.id.calendarView1);
		closeButton = (Button) findViewById(R.id.btn_close);
		dateLabel.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		syncIcon.setOnClickListener(this);
		displayedDate = dateLabel.getText().toString();
		calendarView.setOnDateChangeListener(new CalendarDateChangeListener(this));

		Calendar c = Calendar.getInstance();
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. No zero padding is added: a day of 5 in the
		// third month shows as 5-3 before the year, while currentDate holds 05-03.
		dateLabel.setText(new StringBuilder().append(dayOfMonth).append("-").append(month + 1).append("-").append(year));

		AppPrefs.setOrderDate(this, currentDate);

		// Each tab's content is an intent, so the list screens run as child activities inside this
		// TabActivity.
		Intent intent1 = new Intent().setClass(this, orderListActivity.getClass());
		intent1.putExtra("date", currentDate);
		TabHost.TabSpec tab1 = tabHost.newTabSpec("Order");
		tab1.setIndicator("Order");
		tab1.setContent(intent1);

		Intent intent2 = new Intent().setClass(this, CollectionHistory.class);
		intent1.putExtra("date", currentDate);
		TabHost.TabSpec collectionSpec = tabHost.newTabSpec("Collection");
		collectionSpec.setIndicator("Collection");
		collectionSpec.setContent(intent2);

		Intent intent3 = new Intent().setClass(this, NewRetailerHistory.class);
		intent1.putExtra("date", currentDate);
		TabHost.TabSpec tab3 = tabHost.newTabSpec("New Retailer");
		tab3.setIndicator("New Retailer");
		tab3.setContent(intent3);

		tabHost.addTab(tab1);
		tabHost.addTab(collectionSpec);
		tabHost.addTab(tab3);
		// The orders tab is shown first.
		tabHost.setCurrentTab(0);
		loadPendingOrders();
		ImageView back_iv = (ImageView) findViewById(R.id.iv_back);
		back_iv.setOnClickListener(new HistoryCloseListener(DaycloseHistory.this));

	}

	@SuppressWarnings("deprecation")
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(
				getApplicationContext().CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
