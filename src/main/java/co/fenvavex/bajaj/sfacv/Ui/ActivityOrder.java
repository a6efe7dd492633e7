/*
 * Shows a retailer's orders in five tabs and keeps a local order store filled from the server. On
 * create, ParseOrderTask downloads the DSR's orders for the current retailer, saves them through
 * orderDb, then chains OpenOrdersTask to show OPEN orders. Tab clicks switch between the order
 * RecyclerView (llOrder) and the back-order ListView (llMainBackOrder), refill the shared orders
 * list that orderAdapter renders, and recolor the tabs. Back orders are read from the local store
 * and fetched from the server only when none are stored. List changes and adapter refreshes run on
 * the UI thread, while background steps touch only the network, preferences, the database and
 * task-local lists.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.Order;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.model.BackOrder;
import app.model.OrderHistory;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb2;

import co.fenvavex.bajaj.sfacv.Adapter.BackOrderAdapter;
import co.fenvavex.bajaj.sfacv.Adapter.OrderHistoryAdapter;
import co.fenvavex.bajaj.sfacv.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class ActivityOrder extends Activity implements View.OnClickListener {

	RecyclerView orderList;
	OrderHistoryAdapter orderAdapter;
	/**
	 * Backing list passed to orderAdapter; every tab refills this same instance in place and then
	 * notifies the adapter.
	 */
	ArrayList<OrderHistory> orders;
	/**
	 * Opened once in onCreate and used by the tab handlers, ParseOrderTask and the two list tasks;
	 * FetchBackOrderTask opens its own instance.
	 */
	OrderHistoryDb2 orderDb;
	private RelativeLayout progressBar;
	private ListView lvBackOrder;
	TextView tvOpen, tvDlCreate, tvShipped, tvCancel, tvBackOrder;

    LinearLayout llOpen, llDlCreate,llShipped,llCancel, llBackOrder,llOrder,llMainBackOrder;

	/**
	 * Marks the first argument as the active tab (white background, theme-colored text) and gives
	 * the other four the reverse colors; callers pass all five tabs with the chosen one first, so
	 * the order of the last four does not matter.
	 */
	public void highlightTab(TextView selectedTab,
			TextView unSelectedTab2,TextView unSelectedTab3,TextView unSelectedTab4,TextView unSelectedTab5) {

		selectedTab.setBackgroundColor(getResources().getColor(R.color.white));
		selectedTab.setTextColor(getResources().getColor(R.color.app_themes));

		unSelectedTab2.setBackgroundColor(getResources().getColor(R.color.app_themes));
		unSelectedTab2.setTextColor(getResources().getColor(R.color.white));

		unSelectedTab3.setBackgroundColor(getResources().getColor(R.color.app_themes));
		unSelectedTab3.setTextColor(getResources().getColor(R.color.white));

        unSelectedTab4.setBackgroundColor(getResources().getColor(R.color.app_themes));
        unSelectedTab4.setTextColor(getResources().getColor(R.color.white));

        unSelectedTab5.setBackgroundColor(getResources().getColor(R.color.app_themes));
        unSelectedTab5.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * With an empty store, isCallDb decides whether FetchBackOrderTask starts. That task calls
	 * back here with false, so a server reply that still leaves the store empty ends the cycle
	 * instead of starting another fetch.
	 */
	public void showBackOrders(boolean isCallDb) {
		ArrayList<BackOrder> backOrders = orderDb.getBackOrders();

		if (!backOrders.isEmpty()) {
			BackOrderAdapter adapter = new BackOrderAdapter(this, backOrders);
			lvBackOrder.setAdapter(adapter);
			adapter.notifyDataSetChanged();

		} else {
			// Nothing stored yet: fetch from the server only when asked to
			if (!isCallDb)
				return;

			new FetchBackOrderTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	@Override
	public void onClick(View v) {
		// Each tab has a TextView and a surrounding LinearLayout with the same handler, so both
		// ids share a case.
		switch (v.getId()) {

		case R.id.tv_open:
		case R.id.ll_open:
			llMainBackOrder.setVisibility(View.GONE);
			llOrder.setVisibility(View.VISIBLE);
			// Drops the current row views at once so old rows do not stay visible while the task
			// reloads the list.
			orderList.removeAllViewsInLayout();

			new OpenOrdersTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);

			highlightTab(tvOpen,tvDlCreate, tvShipped, tvCancel, tvBackOrder);
			break;
		case R.id.tvShipped:
		case R.id.llShipped:

			llMainBackOrder.setVisibility(View.GONE);
			llOrder.setVisibility(View.VISIBLE);
			orderList.removeAllViewsInLayout();
			new ShippedOrdersTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
			highlightTab(tvShipped, tvOpen, tvDlCreate, tvCancel, tvBackOrder);
			break;

		case R.id.tvDlCreate:
		case R.id.llDlCreate:
			llMainBackOrder.setVisibility(View.GONE);
			llOrder.setVisibility(View.VISIBLE);
			orderList.removeAllViewsInLayout();
			// The DL Created tab reloads through ShippedOrdersTask, the same SHIPPED query as the
			// shipped tab.
			new ShippedOrdersTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
			highlightTab(tvDlCreate, tvOpen, tvShipped, tvCancel, tvBackOrder);
			break;

		case R.id.tv_cancel:
		case R.id.ll_cancel:
			llMainBackOrder.setVisibility(View.GONE);
			llOrder.setVisibility(View.VISIBLE);
			// Unlike the other order tabs, cancelled orders are read synchronously on the UI
			// thread, with no progress overlay and no reversal of the database order.
			orders.clear();
			orders.addAll(orderDb.getOrdersByStatusAndRetailer("CANCELLED",
					AppPrefs.getRid(this)));
			orderAdapter.notifyDataSetChanged();
			highlightTab(tvCancel, tvOpen, tvDlCreate, tvShipped, tvBackOrder);
			break;

		case R.id.tvBackOrder:
		case R.id.llBackOrder:
		highlightTab(tvBackOrder, tvDlCreate, tvOpen, tvShipped, tvCancel);

		llMainBackOrder.setVisibility(View.VISIBLE);
		llOrder.setVisibility(View.GONE);
		showBackOrders(true);

		break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		orderDb = new OrderHistoryDb2(getApplicationContext());

		// Widgets id set
		orderList = ((RecyclerView) findViewById(R.id.lv_order));
		lvBackOrder = ((ListView) findViewById(R.id.lvBackOrder));

		tvOpen = (TextView) findViewById(R.id.tv_open);
		tvDlCreate = (TextView) findViewById(R.id.tvDlCreate);//DL Created
		tvShipped = (TextView) findViewById(R.id.tvShipped);//shipped
		tvCancel = (TextView) findViewById(R.id.tv_cancel);//Cancelled
		tvBackOrder = (TextView) findViewById(R.id.tvBackOrder);//BackOrder

		llOpen = (LinearLayout) findViewById(R.id.ll_open);
		llDlCreate = (LinearLayout) findViewById(R.id.llDlCreate);//DL Created
		llShipped = (LinearLayout) findViewById(R.id.llShipped);//shipped
		llCancel = (LinearLayout) findViewById(R.id.ll_cancel);//Cancelled
		llBackOrder = (LinearLayout) findViewById(R.id.llBackOrder);//BackOrder

		llMainBackOrder = (LinearLayout)findViewById(R.id.llMainBackOrder);
		llOrder = (LinearLayout)findViewById(R.id.llOrder);

		tvOpen.setOnClickListener(this);
		tvDlCreate.setOnClickListener(this);
		tvShipped.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvBackOrder.setOnClickListener(this);

        llOpen.setOnClickListener(this);
        llDlCreate.setOnClickListener(this);
        llShipped.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        llBackOrder.setOnClickListener(this);

		orderList.setHasFixedSize(true);
		orders = new ArrayList<>();
		LinearLayoutManager llm = new LinearLayoutManager(this);
		orderList.setLayoutManager(llm);
		orderAdapter = new OrderHistoryAdapter(this, orders);
		orderList.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();

		((Button) findViewById(R.id.btn_start))
				.setOnClickListener(new OrderPartsClickListener(this));
		progressBar = (RelativeLayout) findViewById(R.id.progressBar);

		// Starts the download-then-show chain; the list stays empty until this task's
		// onPostExecute launches OpenOrdersTask.
		new ParseOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Downloads pending orders for the current retailer, parses them with Gson and writes them to
	 * the local store, then shows them again from that store; the AmountFormatter progress dialog
	 * stays up for the whole fetch.
	 */
	public class FetchBackOrderTask extends AsyncTask<String, String, String> {
		String url = "";
		final String fileName = "AsyncTaskFetchBackOrder.java";

		JSONArray response = null;

		protected void onPreExecute() {
			AmountFormatter.showProgress(ActivityOrder.this,
					"Getting back order....   ");
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				JsonFetcher jr = new JsonFetcher();

				// The query carries the retailer id from AppPrefs, so the result covers only the
				// selected retailer.
				url = AppConfig.serverUrl("http://orders.example/", "") + "pending_orders/?retailer_id="
						+ AppPrefs.getRid(getApplicationContext());

				Log.e("Hit Back Order", "API ===" + url);

				response = jr.fetch(url);
				Log.e("Hit Retailer", "API responcs ===" + response.toString());
				OrderHistoryDb2 backorderDb = new OrderHistoryDb2(
						getApplicationContext());

				GsonBuilder gsonBuilder = new GsonBuilder();
				// Date fields in the JSON must match this pattern: month and day without padding,
				// a two-digit year, and 12-hour time with an AM/PM marker. ParseOrderTask uses the
				// same pattern.
				gsonBuilder.setDateFormat("M/d/yy hh:mm a");
				Gson gson = gsonBuilder.create();

				BackOrder[] backorders = gson.fromJson(response.toString(),
						BackOrder[].class);

				List<BackOrder> orderHistries = Arrays.asList(backorders);

				Log.e("GSON", "Retails List === " + orderHistries.toString());

				backorderDb.saveBackOrders(orderHistries);

				// Reached only after saveBackOrders returns; any exception above skips it.
				AppPrefs.setBackOrderDownload(getApplicationContext(),true);

				return null;
			} catch (Exception e) {
				e.printStackTrace();

				return null;

			}

		}

		protected void onPostExecute(String file_url) {
			AmountFormatter.dismissProgress(getApplicationContext());
			showBackOrders(false);

		}
	}

	/**
	 * Downloads all orders for the logged-in DSR and current retailer and saves them with
	 * orderDb.saveOrders while the progress overlay is shown. It only writes the store; display is
	 * left to the OpenOrdersTask it starts when done.
	 */
	public class ParseOrderTask extends AsyncTask<String, String, String> {
		final String fileName = "AsyncTaskParseJson.java";
		JSONArray response = null;

		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				JsonFetcher jr = new JsonFetcher();

				String url = AppConfig.ApiEndpoints.getOrdersUrl
						+ AppPrefs.getDsrId(getApplicationContext()) + "/";

				// Builds getOrdersUrl + DSR id + "?retailer_id=" + retailer id; with DSR id 12 and
				// retailer id 40 the appended part reads 12?retailer_id=40.
				String newUrl = AppConfig.ApiEndpoints.getOrdersUrl
						+ AppPrefs.getDsrId(getApplicationContext())
						+ "?retailer_id="
						+ AppPrefs.getRid(getApplicationContext());

				Log.e("Url", "Url -- " + newUrl);

				Log.e("Url", "Url -- " + newUrl);

				response = jr.fetch(newUrl);

				Log.e("Orderd Response ", "(0)" + response.toString());

				GsonBuilder gsonBuilder = new GsonBuilder();
				gsonBuilder.setDateFormat("M/d/yy hh:mm a");
				Gson gson = gsonBuilder.create();

				Order[] orders2 = gson.fromJson(response.toString(), Order[].class);

				List<Order> orderHistries = new ArrayList<Order>();

				orderHistries = Arrays.asList(orders2);

				Log.e("GSON", "Order List === " + orderHistries.toString());
				orderDb.saveOrders(orderHistries);
				return null;
			} catch (Exception e) {
				Log.e("Exception", "Order  JSON ==========   Exception " + e);
				e.printStackTrace();

				return null;

			}

		}

		protected void onPostExecute(String file_url) {
			progressBar.setVisibility(View.GONE);
			// Chaining here rather than in onCreate makes the open-order query run only after the
			// fresh download has been saved.
			OpenOrdersTask cancelOrdersTask = new OpenOrdersTask();
			cancelOrdersTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}

	/**
	 * Loads OPEN orders for the current retailer from orderDb and reverses them, so the last row
	 * the query returns is shown first.
	 */
	public class OpenOrdersTask extends AsyncTask<String, String, String> {
		final String fileName = "AsyncTaskParseJson.java";

		private final ArrayList<OrderHistory> loaded = new ArrayList<>();

		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			// The list is cleared on the UI thread; rows load into a task-local list that is copied
			// in, and the adapter refreshed, only after loading finishes.
			orders.clear();
			Log.e("Clear", " Size" + orders.size());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				loaded.addAll(orderDb.getOrdersByStatusAndRetailer("OPEN",
						AppPrefs.getRid(ActivityOrder.this)));
				// If the store returns orders A, B, C, the tab shows C, B, A.
				Collections.reverse(loaded);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			progressBar.setVisibility(View.GONE);
			Log.e("onPostExecute ------- ",
					"Count  -0-0-0-0-0-0-00-  :: " + orders.size());
			Log.e("onPostExecute ------- ", "retailer id  :: "
					+ AppPrefs.getRid(ActivityOrder.this));

			// Clearing again makes orders hold exactly this task's rows, even if another list task
			// finished in between.
			orders.clear();
			orders.addAll(loaded);
			orderAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Same flow as OpenOrdersTask for SHIPPED orders, but it keeps the database order without
	 * reversing.
	 */
	public class ShippedOrdersTask extends AsyncTask<String, String, String> {
		final String fileName = "AsyncTaskParseJson.java";

		private final ArrayList<OrderHistory> loaded = new ArrayList<>();

		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			orders.clear();
			Log.e("Clear", " Size" + orders.size());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				loaded.addAll(orderDb.getOrdersByStatusAndRetailer("SHIPPED",
						AppPrefs.getRid(ActivityOrder.this)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String file_url) {
			progressBar.setVisibility(View.GONE);
			Log.e("onPostExecute ------- ",
					"Count  -0-0-0-0-0-0-00-  :: " + orders.size());

			orders.clear();
			orders.addAll(loaded);
			orderAdapter.notifyDataSetChanged();
		}
	}

}
