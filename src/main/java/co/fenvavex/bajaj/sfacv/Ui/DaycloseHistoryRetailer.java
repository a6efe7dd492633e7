/*
 * Shows a day-close screen for one date with an Order tab and a Collection tab, and uploads that
 * date's pending orders to the server. onCreate settles the date from the intent's "date" extra or
 * today, builds the tabs, then loadPendingOrders reads pending orders and their items from
 * OrderHistoryDb2 into orderPayload. Tapping the sync icon opens a confirm dialog whose confirm
 * button runs PlaceOrderTask, which posts each order through postOrders and marks accepted ones
 * OPEN before closing the screen. Picking a day on the calendar finishes the activity and restarts
 * it with the new date, so state is rebuilt rather than refreshed.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CalendarView.OnDateChangeListener;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.AppPrefs;
import app.storage.OrderHistoryDb2;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import android.text.TextUtils;

public class DaycloseHistoryRetailer extends TabActivity implements OnClickListener {
	TabHost tabHost;
	/**
	 * One JSON object per pending order that has at least one item; filled by loadPendingOrders on
	 * the UI thread and read by postOrders on the background thread.
	 */
	JSONArray orderPayload;
	/**
	 * Gets the id of every pending order, including those without items that orderPayload leaves
	 * out.
	 */
	ArrayList<String> orderIds;
	/**
	 * The progress dialog is hidden only when all three are false; only loading is set in this
	 * class.
	 */
	boolean loading, fetching, uploading;
	TextView calendarLabel;
	CalendarView calendarView;
	ImageView syncIcon;
	Button calendarToggle;
	public static String syncStatus;
	/**
	 * Static, so it is shared by every instance; loadPendingOrders filters by it, and onCreate
	 * sets it in dd-MM-yyyy form.
	 */
	public static String selectedDate;
	public static String calendarDisplayText;

	private boolean hasChildItems = false;
	private boolean hasPendingItems = false;
	private boolean hasUnsyncedItems = false;
	/**
	 * Counts every pending order for the date, with or without items; the collection and retailer
	 * counts below stay 0 in this class but still feed the blink check.
	 */
	private int pendingOrderCount = 0;
	private int pendingCollectionCount = 0;
	private int pendingRetailerCount = 0;

	/**
	 * True means the calendar is hidden and the next toggle click shows it.
	 */
	boolean calendarVisible = true;
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_close_retailer);

		// The date defaults to today; a "date" extra put on a relaunching intent replaces it.
		Date getTodayDate = new Date();
		SimpleDateFormat sdfTodayDate = new SimpleDateFormat("dd-MM-yyyy");
		String pickedDate = getIntent().getStringExtra("date");
		if (pickedDate != null) {
			try {
				// On a parse failure the date stays today.
				getTodayDate = sdfTodayDate.parse(pickedDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reformatting pads day and month to two digits, so selectedDate is in dd-MM-yyyy form
		// whatever the extra held.
		selectedDate = sdfTodayDate.format(getTodayDate);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		calendarLabel = (TextView) findViewById(R.id.tv_calender);
		syncIcon = (ImageView) findViewById(R.id.iv_syn);

		calendarView = (CalendarView) findViewById(R.id.calendarView1);
		calendarToggle = (Button) findViewById(R.id.btn_close);
		calendarLabel.setOnClickListener(this);
		calendarToggle.setOnClickListener(this);
		syncIcon.setOnClickListener(this);
		// Read before the label is set below, so this holds the layout's initial text.
		calendarDisplayText = calendarLabel.getText().toString();
		calendarView.setOnDateChangeListener(new OnDateChangeListener() {

			@Override
			public void onSelectedDayChange(CalendarView view, int year,
					int month, int dayOfMonth) {
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.GONE);
				}
				// month is zero-based, so index 0 becomes 1; day and month are not zero-padded
				// here.
				calendarLabel.setText(Integer.toString(dayOfMonth) + "-"
						+ String.valueOf(month + 1) + "-" + year);
				selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;

				// The relaunched activity reads this string back in onCreate, where it is parsed
				// and padded again.
				DaycloseHistoryRetailer.this.finish();
				Intent intent = getIntent();
				intent.putExtra("date", selectedDate);
				startActivity(intent);
			}
		});

		// Starts hidden, matching calendarVisible being true.
		calendarView.setVisibility(View.GONE);

		Calendar cal = Calendar.getInstance();
		cal.setTime(getTodayDate);
		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);

		// The label shows the date unpadded, while selectedDate keeps the padded form.
		calendarLabel.setText(day + "-" + (month + 1) + "-" + year);

		// Each tab hosts its own activity; the Order tab's intent carries the date as an extra.
		Intent OrderIntent = new Intent().setClass(this,
				RetailerOrderHistory.class);
		OrderIntent.putExtra("date", selectedDate);
		TabSpec OrderSpec = tabHost.newTabSpec("Order");
		OrderSpec.setIndicator("Order");
		OrderSpec.setContent(OrderIntent);

		Intent CollectionIntent = new Intent().setClass(this,
				OutStanding_Child_View.class);
		OrderIntent.putExtra("date", selectedDate);
		TabSpec CollectionSpec = tabHost.newTabSpec("Collection");
		CollectionSpec.setIndicator("Collection");
		CollectionSpec.setContent(CollectionIntent);
		// Adding all TabSpec to TabHost
		tabHost.addTab(OrderSpec); // Adding order tab
		tabHost.addTab(CollectionSpec); // Adding collection tab
		tabHost.setCurrentTab(0);

		// Runs after syncIcon is looked up, since it may start the blink animation on it.
		loadPendingOrders();

		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}


	/**
	 * Builds a custom dialog that shows status, the pending order count, next to the order label;
	 * collection and new-retailer rows are hidden for every user type, and only a "dsr" type also
	 * sees the date and time.
	 */
	private void showSyncDialog(final int status) {

		Log.e("Data", "-----" + status);
		Date date = new Date();
		// The time stamp is taken when the dialog opens.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		final String format = sdf.format(date);

		final Dialog dialog = new Dialog(DaycloseHistoryRetailer.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.synalert_dilog);
		TextView tv_date, tv_time, tv_confirm_txt, tv_order_number, tv_collection_number, tv_new_retailer_number, tv_order_txt, tv_collection_txt, tv_new_retailer_txt, tv_confirm, tv_cancle;
		tv_date = (TextView) dialog.findViewById(R.id.tv_Date);
		tv_time = (TextView) dialog.findViewById(R.id.tv_time);
		tv_confirm_txt = (TextView) dialog.findViewById(R.id.tv_confirm_txt);
		tv_order_number = (TextView) dialog
				.findViewById(R.id.tv_order_number);
		
		tv_collection_number = (TextView) dialog
				.findViewById(R.id.tv_collection_number);
		tv_new_retailer_number = (TextView) dialog
				.findViewById(R.id.tv_newretailer_number);

		tv_order_txt = (TextView) dialog.findViewById(R.id.tv_order_txt);
		tv_collection_txt = (TextView) dialog
				.findViewById(R.id.tv_Collection_txt);
		tv_new_retailer_txt = (TextView) dialog
				.findViewById(R.id.tv_newretailer_txt);
		tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
		tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		TextView tv_order_txt1 = (TextView) dialog.findViewById(R.id.tv_order_txt);

		if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {
			tv_order_txt.setVisibility(View.VISIBLE);
			tv_collection_txt.setVisibility(View.GONE);
			tv_new_retailer_txt.setVisibility(View.GONE);
			tv_collection_number.setVisibility(View.GONE);
			tv_new_retailer_number.setVisibility(View.GONE);
			tv_order_number.setText("" + status);
			tv_date.setText("Date-" + format);
		} else {
			tv_order_txt.setVisibility(View.VISIBLE);
			tv_collection_txt.setVisibility(View.GONE);
			tv_new_retailer_txt.setVisibility(View.GONE);
			tv_collection_number.setVisibility(View.GONE);
			tv_new_retailer_number.setVisibility(View.GONE);
			tv_order_number.setText("" + status);
		}
		tv_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL is the day-close endpoint followed by the stored retailer id and a
				// slash; the dialog closes while the task is still running.
				new PlaceOrderTask().execute(AppConfig.ApiEndpoints.dayCloseOrderUrl + AppPrefs.getRid(getApplicationContext()) + "/");
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Opens a fresh database helper per call and swallows exceptions, so one failed local update
	 * does not stop the loop in postOrders.
	 */
	private void updateOrderStatus(String orderId, String status) {
		try {
			OrderHistoryDb2 db = new OrderHistoryDb2(
					getApplicationContext());
			db.updateOrderStatus(orderId, status);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs postOrders off the UI thread and reports the outcome; the result is "success", "" or
	 * null.
	 */
	class PlaceOrderTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			try {

				String status = postOrders(urls[0]);
				Log.e("Url", "--------" + urls[0]);
				return status;

			} catch (Exception e) {
				e.printStackTrace();
			}
			// null means an exception escaped postOrders' own per-order handling.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loading = true;
			AmountFormatter.showProgress(DaycloseHistoryRetailer.this, "Connecting Server......");

		}

		@Override
		protected void onPostExecute(String result) {
			loading = false;
			// loading was just cleared, so the progress is hidden unless fetching or uploading is
			// set.
			if (!loading && !fetching && !uploading) {
				AmountFormatter.hideProgress(DaycloseHistoryRetailer.this);
			}
			// Both "" and null count as failure, so one rejected order reports an error even when
			// the others were accepted.
			Toast.makeText(
					getApplicationContext(),
					TextUtils.isEmpty(result) ? "Error while placing order"
							: "Order place successfully!", Toast.LENGTH_SHORT)
					.show();

			// The activity closes whatever the outcome.
			finish();

		}

	}


	// posts each pending order on its own and marks accepted ones as OPEN
	private String postOrders(String urls) {
		// Becomes "" if any single order fails; orders that succeeded before or after stay
		// marked.
		String status = "success";
		for (int i = 0; i < orderPayload.length(); i++) {
			try {

				// Each order is wrapped alone in a JSON array, so the server gets a one-element
				// array per request.
				JSONArray temp = new JSONArray();
				JSONObject orderJson = orderPayload.getJSONObject(i);
				temp.put(orderJson);
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				HttpPost httppost = new HttpPost(urls);
				httppost.setHeader("Content-Type", "application/json");
				Log.e("DayClose Order", temp.toString());
				StringEntity se = new StringEntity(temp.toString());
				se.setContentEncoding(HTTP.UTF_8);
				se.setContentType("application/json");
				httppost.setEntity(se);
				Log.i("Http Post", httppost.toString());
				HttpResponse httpresponse = httpclient.execute(httppost);
				HttpEntity httpentity = httpresponse.getEntity();
				InputStream is = httpentity.getContent();
				String responseString = readStream(is);
				System.out.println("res--  " + responseString);
				// The HTTP status code is only logged; success is judged from the body's status
				// field.
				int code = httpresponse.getStatusLine().getStatusCode();
				System.out.println("code-- " + code);
				// A body that is not JSON or lacks a status field throws and counts as a failure
				// for this order.
				JSONObject jsonObj = new JSONObject(responseString);
				String res = jsonObj.getString("status");
				// Only status "1" moves the local order to OPEN; any other value leaves it pending
				// and marks the run failed.
				if (res.equals("1")) {
					updateOrderStatus(orderJson.getString("order_id"), "OPEN");
				} else {
					status = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Test1", "InputStream", e);
				status = "";
			}
		}
		// With three orders where the second fails, the first and third become OPEN and the method
		// returns "".
		return status;
	}

	/**
	 * Reads the whole body line by line, adding a newline after each line, and closes the stream
	 * in finally; on a read error it returns what was read so far.
	 */
	private String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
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
	 * Rebuilds orderIds and orderPayload from the pending orders of selectedDate; any exception is
	 * only logged and leaves the lists as far as they were filled.
	 */
	private void loadPendingOrders() {
		try {
			orderIds = new ArrayList<String>();
			orderPayload = new JSONArray();
			OrderHistoryDb2 db = new OrderHistoryDb2(this);
			ArrayList<OrderHistory> AppList = db.getOrdersByStatusAndDate(
					"pending", selectedDate);

			Log.e("TAG", "OrderSize" + AppList.size());

			pendingOrderCount = AppList.size();

			if (AppList.size() > 0) {
				for (int i = 0; i < AppList.size(); i++) {
					String orderDate = AppList.get(i).getDate();
					String orderTime = AppList.get(i).getTime();
					String orderNumber = AppList.get(i).getOrderId();
					String retailerId = AppList.get(i).getRetailerId();
					String dstId = AppList.get(i).getDistributorId();
					String lat = AppList.get(i).getLat();
					String lng = AppList.get(i).getLong();
					Log.e("retailer", "ID---------" + retailerId);
					JSONObject data = new JSONObject();
					orderIds.add(orderNumber);
					data.put("order_id", orderNumber);
					data.put("date", orderDate);
					// The retailer id comes from stored prefs with a leading space, not from the
					// order's own retailer id.
					data.put("retailer_id", " " + AppPrefs.getRid(this));
					data.put("distributor_id", dstId);
					data.put("order_placed_by", 1);
					// Empty or null coordinates are sent as "0.0".
					if (TextUtils.isEmpty(lat)) {
						lat = "0.0";
					}
					data.put("latitude", lat);
					if (TextUtils.isEmpty(lng)) {
						lng = "0.0";
					}
					data.put("longitude", lng);
					JSONArray Productdetails = new JSONArray();
					OrderHistoryDb2 db1 = new OrderHistoryDb2(this);
					ArrayList<OrderHistoryItem> OrderChildList = db1.getOrderItems(String.valueOf(orderNumber));
					Log.d(" Data Child Size", "-" + OrderChildList.size());
					// An order with no items is left out of orderPayload, so orderPayload can be
					// shorter than pendingOrderCount.
					if (OrderChildList.size() > 0) {
						for (int j = 0; j < OrderChildList.size(); j++) {
							JSONObject arr = new JSONObject();
							arr.put("part_number", String.valueOf(OrderChildList.get(j).getOrderItemId()));
							arr.put("qty",
									OrderChildList.get(j).getOrderItemQty());
							arr.put("line_total",
									OrderChildList.get(j).getOrderItemSubtotal());
							Productdetails.put(arr);
						}
						hasChildItems = true;
						data.put("order_items", Productdetails);
						orderPayload.put(data);
						db1.close();
					}
				}
			}

			Log.e("Uncodition1", "------");
			// The sync icon blinks when any count is above zero.
			if (pendingOrderCount > 0 || pendingCollectionCount > 0
					|| pendingRetailerCount > 0) {
				Log.e("Uncodition2", "------");
				Animation startAnimation = AnimationUtils.loadAnimation(this,
						R.anim.blink);
				syncIcon.startAnimation(startAnimation);
			}
			Log.e("Uncodition3", "------");
			Log.e("jason Object", orderPayload.toString());
		} catch (Exception e) {
			Log.d("Testing", "No data Add" + e);
		}

	}

	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			// The first click shows the calendar and swaps the button to its close image.
			if (calendarVisible) {
				calendarView.setVisibility(View.VISIBLE);
				calendarToggle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.close_cal));
				calendarVisible = false;
			} else if (!calendarVisible) {
				calendarView.setVisibility(View.GONE);
				Intent intent = getIntent();
				startActivity(intent);
				calendarToggle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.cal_black));
				calendarVisible = true;
			}
			break;
		// iv_back also has its own listener set in onCreate, which likewise finishes the activity.
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_syn:
			Log.e("Sync method1", "-----");
			// Sync is offered only when at least one order has items, yet the dialog shows
			// pendingOrderCount, which also counts orders without items.
			if (orderPayload.length() > 0) {
				showSyncDialog(pendingOrderCount);
			} else {
				Toast.makeText(this, "No order to sync!", Toast.LENGTH_SHORT).show();
			}
			Log.e("Sync method2", "-----");
			break;

		default:
			break;
		}

	}

}
