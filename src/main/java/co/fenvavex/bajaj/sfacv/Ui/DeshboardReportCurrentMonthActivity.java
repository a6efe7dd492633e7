/*
 * Shows a sales dashboard for the current DSR over the current month, the current quarter or a
 * chosen date range, and opens detail popups for billed parts, zero-billed, new and top retailers
 * and top selling parts. The period state lives in periodType and the from/to date params. Tab
 * taps, the submit button and the detail rows all read that state. They pass it, with the DSR id
 * from AppPrefs, to fetch methods that start a server call whose callback holds this activity and
 * the DSR id. ReportSyncTask downloads the full report array in the background, replaces the
 * stored reports, updates retailer amounts and records the sync time that showLastSync displays.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.Adapter.CodeContactAdapter;
import co.fenvavex.bajaj.sfacv.Adapter.PartQtyAdapter;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.model.Report;
import app.model.RetailerObject;
import app.storage.AppPrefs;
import app.storage.ReportDbHelper;
import app.storage.RetailerDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so tabs, submit and the detail rows all reach onClick,
 * which branches on the view id; views bound elsewhere use small helper listener classes that
 * receive this activity.
 */
public class DeshboardReportCurrentMonthActivity extends Activity implements View.OnClickListener {
	LinearLayout bottomLayout, reportLayout, topSellingPartQtyLayout, topSellingPartValueLayout;
	/**
	 * Backing lists for the billed-part and new-retailer popups; onClick passes them as they are
	 * at tap time, so a list still null there makes the popup's size call throw and the catch
	 * shows the "No Details available" toast.
	 */
	@SuppressWarnings("rawtypes")
	List billedPartList, newRetailerList;
	/**
	 * Value views are cached by bindViews, while the date views and the month/quarter tabs are
	 * cached in onCreate after bindViews runs.
	 */
	TextView mtrPerformanceView, salesValueView, collectionView, billedPcView, topSellingPartQtyView,
			topSellingPartValueView, zeroBilledView, newRetailerView, topRetailerView, fromDateView, toDateView,
			monthTab, quarterTab;
	Button submitButton;

	public boolean syncEnabled = true;
	/**
	 * Set to "month" or "3 months" by the tab branches of onClick.
	 */
	public String periodLabel = "month";
	/**
	 * Sent as the period argument of every fetch: "three" for the quarter tab (the starting value,
	 * matching the tab highlighted in onCreate), "current" for the month tab, and "" after a
	 * custom range is submitted.
	 */
	public String periodType = "three";
	/**
	 * Display values of the picked dates; submit checks only these for emptiness, and
	 * TextUtils.isEmpty treats the initial null the same as "".
	 */
	String fromDateValue, toDateValue, pendingText;
	/**
	 * The dates actually sent to the server; they start empty, so the first load from onCreate
	 * sends only the period type, and both tab taps clear them again.
	 */
	String fromDateParam = "", toDateParam = "";
	int selectedRouteIndex = 0;
	/**
	 * Lower bound for the to-date picker; as a long field it is 0 until something assigns it.
	 */
	long minDate;
	/**
	 * Retailers loaded from RetailerDatabase in onCreate; spinner position 0 is the added "All
	 * routes" entry, so spinner position p corresponds to routes.get(p - 1).
	 */
	ArrayList<RetailerObject> routes;
	ArrayList<Report> reports;

	/**
	 * Reads the text that ReportSyncTask stores under REPORT_LAST_SYNC, so the label refreshes on
	 * every resume and after each sync attempt.
	 */
	private void showLastSync() {
		TextView syncTextView = (TextView) findViewById(R.id.tvLastSync);
		syncTextView.setText("Last Sync : " + AppPrefs.getString2(this, "REPORT_LAST_SYNC"));
	}

	/**
	 * Like the other fetch methods, this does nothing at all when offline: no progress dialog and
	 * no message. Online, it shows the progress dialog and issues the request with a
	 * DashboardReportCallback built from this activity and the DSR id.
	 */
	private void fetchDashboard(String dsrId, String period, String startDate, String endDate) {
		if (AmountFormatter.isNetworkAvailable(this)) {
			AmountFormatter.showProgress(
					this, " Connected to Server... Data Download In progress...   ");
			ApiClient.getInstance();
			ApiClient.getService().getDashboardValue(
					dsrId, period, startDate, endDate, new DashboardReportCallback(this, dsrId));
		} else {
			return;
		}
	}

	/**
	 * The Sync Now and Cancel buttons are handled by separate listener objects that each hold this
	 * activity.
	 */
	final void showSyncDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("Do you want to sync Report data?");
		dialogBuilder.setPositiveButton("Sync Now", new ReportRetryDialogListener(this));
		dialogBuilder.setNegativeButton("Cancel", new ReportDialogCancelListener(this));
		dialogBuilder.show();
	}

	/**
	 * Fetches top retailers for the same period and date params as the dashboard; this row fetches
	 * on tap instead of reading a cached list.
	 */
	private void fetchTopRetailers(String dsrId, String period, String startDate, String endDate) {
		if (AmountFormatter.isNetworkAvailable(this)) {
			AmountFormatter.showProgress(this, " Connected to Server... Data Download In progress...   ");
			ApiClient.getInstance();
			ApiClient.getService().gettopRetailer(dsrId, period, startDate, endDate,
					new TopRetailerCallback(this, dsrId));

		} else {
			return;
		}
	}

	/**
	 * Rows and their label text views are all registered to this activity, so a tap on either the
	 * row or its text reaches the same onClick case. The sync icon gets its own listener.
	 */
	private void bindViews() {
		((LinearLayout) findViewById(R.id.llBilledPC)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llzeroBilledRetailer)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llNewRetailer)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llTopRetailer)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.llMtrPerformance)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvBilledPC)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTBilledPC)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvZeroBilledRetailer)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTZeroBilledRetailer)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvNewRetailer)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTNewRetailer)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTopRetailer)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTTopRetailer)).setOnClickListener(this);
		mtrPerformanceView = (TextView) findViewById(R.id.tvMtrPerformance);
		salesValueView = (TextView) findViewById(R.id.tvSalesValue);
		collectionView = (TextView) findViewById(R.id.tvCollection);
		billedPcView = (TextView) findViewById(R.id.tvBilledPC);
		topSellingPartQtyView = (TextView) findViewById(R.id.tvTopSPQ);
		topSellingPartValueView = (TextView) findViewById(R.id.tvTopSellingPV);
		zeroBilledView = (TextView) findViewById(R.id.tvZeroBilledRetailer);
		newRetailerView = (TextView) findViewById(R.id.tvNewRetailer);
		// Cached so callbacks that receive this activity can write the fetched values into these
		// views.
		topRetailerView = (TextView) findViewById(R.id.tvTopRetailer);
		((ImageView) findViewById(R.id.ivSync)).setOnClickListener(new ReportBackClickListener(this));

	}

	/**
	 * Opened from the top-selling-quantity row through a helper listener. The result goes to
	 * LocalityPartsByQuantityCallback along with the DSR id.
	 */
	final void fetchSellingPartQty(String dsrId, String period, String startDate, String endDate) {
		if (AmountFormatter.isNetworkAvailable(this)) {
			AmountFormatter.showProgress(this, " Connected to Server... Data Download In progress...   ");
			ApiClient.getInstance();
			ApiClient.getService().getSellingpartQty(dsrId, period, startDate, endDate,
					new LocalityPartsByQuantityCallback(this, dsrId));
		} else {
			return;
		}
	}

	/**
	 * Starts on today's date and caps selection at the current time, so future from-dates cannot
	 * be picked; the chosen date is handled by CurrentMonthDateTimeListener.
	 */
	final void showFromDatePicker() {
		Calendar calendarInstance = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new CurrentMonthDateTimeListener(this),
				calendarInstance.get(Calendar.YEAR), calendarInstance.get(Calendar.MONTH),
				calendarInstance.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
	}

	/**
	 * Same flow as fetchSellingPartQty but hits the value endpoint and hands the result to
	 * LocalityPartsByValueCallback.
	 */
	final void fetchSellingPartValue(String dsrId, String period, String startDate, String endDate) {
		if (AmountFormatter.isNetworkAvailable(this)) {
			AmountFormatter.showProgress(this, " Connected to Server... Data Download In progress...   ");
			ApiClient.getInstance();
			ApiClient.getService().getSellingpartValue(dsrId, period, startDate, endDate,
					new LocalityPartsByValueCallback(this, dsrId));
		} else {
			return;
		}
	}

	/**
	 * Bounded on both sides: no later than now and no earlier than minDate, so the to-date cannot
	 * precede whatever minDate holds at the moment the picker opens.
	 */
	final void showToDatePicker() {
		Calendar calendarInstance = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new CurrentMonthDateListener(this),
				calendarInstance.get(Calendar.YEAR), calendarInstance.get(Calendar.MONTH),
				calendarInstance.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.getDatePicker().setMinDate(minDate);
		datePickerDialog.show();
	}

	/**
	 * Called directly from onClick for the zero-billed row; RetailerListCallback receives the
	 * response.
	 */
	private void fetchZeroBilledRetailers(String dsrId, String period, String startDate, String endDate) {
		if (AmountFormatter.isNetworkAvailable(this)) {
			AmountFormatter.showProgress(this, " Connected to Server... Data Download In progress...   ");
			ApiClient.getInstance();
			ApiClient.getService().getzerobilledRetailer(dsrId, period, startDate, endDate,
					new RetailerListCallback(this, dsrId));
		} else {
			return;
		}
	}

	/**
	 * Builds a title-less dialog from layout_popup and lists each part through its toString in a
	 * simple one-line row. An empty list shows a toast and no dialog, and any exception, a null
	 * list included, is caught and shown as a toast.
	 */
	@SuppressWarnings("rawtypes")
	public void showBilledPartsPopup(List partList) {
		try {
			final Dialog popupDialog = new Dialog(this);
			popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popupDialog.setContentView(R.layout.layout_popup);
			if (partList.size() > 0) {
				ArrayAdapter<Object> partAdapter = new ArrayAdapter<Object>(this,
						android.R.layout.simple_list_item_1, partList);
				ListView partListView = (ListView) popupDialog.findViewById(R.id.listViewPopup);
				TextView popupTitle = (TextView) popupDialog.findViewById(R.id.title);
				TextView closeButton = (TextView) popupDialog.findViewById(R.id.btnCancel);
				popupTitle.setText("Billed Part Count");
				partListView.setAdapter(partAdapter);
				partAdapter.notifyDataSetChanged();
				// The close text view dismisses through a listener that keeps a reference to this
				// specific dialog instance.
				closeButton.setOnClickListener(new ReportDialogDismissListener2(this, popupDialog));
				popupDialog.setCancelable(true);
				popupDialog.show();
			} else {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this,
						"parts Not Present", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Toast.makeText(DeshboardReportCurrentMonthActivity.this,
					"No Details available" , Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same dialog pattern as the billed-parts popup but uses qty_layout, a PartQtyAdapter built on
	 * the application context, and an extra view showing the caller-supplied total.
	 */
	@SuppressWarnings("rawtypes")
	public void showTopSellingPartQtyPopup(List partSoldList, String partTotal) {
		try {
			final Dialog partDialog = new Dialog(this);
			partDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			partDialog.setContentView(R.layout.qty_layout);
			if (partSoldList.size() > 0) {
				PartQtyAdapter partAdapter = new PartQtyAdapter(getApplicationContext(), partSoldList);
				ListView partListView = (ListView) partDialog.findViewById(R.id.listViewPopup);
				TextView partTitleView = (TextView) partDialog.findViewById(R.id.title);
				TextView closeButton = (TextView) partDialog.findViewById(R.id.btnCancel);
				TextView partTotalView = (TextView) partDialog.findViewById(R.id.parttotal);
				partTotalView.setText(partTotal);
				partTitleView.setText("Top Selling Part Qty");
				partListView.setAdapter(partAdapter);
				partAdapter.notifyDataSetChanged();
				closeButton.setOnClickListener(new ReportDialogCloseListener2(this, partDialog));
				partDialog.setCancelable(true);
				partDialog.show();
			} else {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this, " Not Present",Toast.LENGTH_SHORT)
				.show();
			}

		} catch (Exception e) {
			Toast.makeText(DeshboardReportCurrentMonthActivity.this,  "No Details available",Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Only nameList is checked for emptiness; the amount and phone lists go to CodeContactAdapter
	 * unchecked, so their sizes are left to the adapter. The title is supplied by the caller
	 * instead of being fixed.
	 */
	@SuppressWarnings("rawtypes")
	public void showTopRetailersPopup(List amountList, List nameList, List phoneList, String retailerTitle) {
		try {
			final Dialog retailerDialog = new Dialog(this);
			retailerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			retailerDialog.setContentView(R.layout.layout_popup);

			if (nameList.size() > 0) {

				CodeContactAdapter codeAdapter = new CodeContactAdapter(this, amountList, nameList, phoneList,
						getApplicationContext());
				ListView retailerListView = (ListView) retailerDialog.findViewById(R.id.listViewPopup);
				TextView retailerTitleView = (TextView) retailerDialog.findViewById(R.id.title);
				retailerTitleView.setText(retailerTitle);
				TextView closeButton = (TextView) retailerDialog.findViewById(R.id.btnCancel);
				retailerListView.setAdapter(codeAdapter);
				codeAdapter.notifyDataSetChanged();
				closeButton.setOnClickListener(new ReportDialogHideListener(this, retailerDialog));
				retailerDialog.setCancelable(true);
				retailerDialog.show();
			} else {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this,  "No Details available",Toast.LENGTH_SHORT)
				.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(DeshboardReportCurrentMonthActivity.this,  "No Details available",Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Mirrors showBilledPartsPopup with a fixed "New Retailer Enrolled" title; the parameter
	 * shadows the field of the same name, so the list passed in is the one shown.
	 */
	@SuppressWarnings("rawtypes")
	public void showNewRetailersPopup(List newRetailerList) {
		try {
			final Dialog newRetailDialog = new Dialog(this);
			newRetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			newRetailDialog.setContentView(R.layout.layout_popup);
			if (newRetailerList.size() > 0) {
				ArrayAdapter<Object> retailerAdapter = new ArrayAdapter<Object>(this,
						android.R.layout.simple_list_item_1, newRetailerList);
				ListView retailerListView = (ListView) newRetailDialog.findViewById(R.id.listViewPopup);
				TextView retailerTitle = (TextView) newRetailDialog.findViewById(R.id.title);
				retailerTitle.setText("New Retailer Enrolled");
				TextView closeButton = (TextView) newRetailDialog.findViewById(R.id.btnCancel);
				retailerListView.setAdapter(retailerAdapter);
				retailerAdapter.notifyDataSetChanged();
				closeButton.setOnClickListener(new ReportDialogCancelButtonListener(this, newRetailDialog));
				newRetailDialog.setCancelable(true);
				newRetailDialog.show();

			} else {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this," Not Present",Toast.LENGTH_SHORT)
				.show();
			}

		} catch (Exception e) {
			Toast.makeText(DeshboardReportCurrentMonthActivity.this,  "No Details available",Toast.LENGTH_SHORT)
			.show();
		}
	}

	@Override
	public void onClick(final View clickedView) {
		// Tab branches swap the gray highlight to the tapped tab, set periodType, clear both date
		// displays and params, then refetch the dashboard at once.
		switch (clickedView.getId()) {
		case R.id.tv_currentMonth:
			quarterTab.setBackgroundColor(getResources().getColor(R.color.white));
			quarterTab.setTextColor(getResources().getColor(R.color.app_themes));
			monthTab.setBackgroundColor(getResources().getColor(R.color.gray));
			monthTab.setTextColor(getResources().getColor(R.color.white));
			periodLabel = "month";
			periodType = "current";
			fromDateValue = "";
			toDateValue = "";
			toDateParam = "";
			fromDateParam = "";
			toDateView.setText("");
			fromDateView.setText("");
			fetchDashboard(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam, toDateParam);
			break;
		case R.id.tv_currentQtr:
			monthTab.setBackgroundColor(getResources().getColor(R.color.white));
			monthTab.setTextColor(getResources().getColor(R.color.app_themes));
			quarterTab.setBackgroundColor(getResources().getColor(R.color.gray));
			quarterTab.setTextColor(getResources().getColor(R.color.white));
			periodLabel = "3 months";
			periodType = "three";
			fromDateValue = "";
			toDateValue = "";
			fromDateParam = "";
			toDateParam = "";
			toDateView.setText("");
			fromDateView.setText("");
			fetchDashboard(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam, toDateParam);
			break;
		// Both display dates must be set. On success periodType becomes "" and stays that way, so
		// later zero-billed and top-retailer fetches also use the custom range until a tab is
		// tapped again.
		case R.id.btnSubmit:
			if (TextUtils.isEmpty(fromDateValue)) {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this,
						"Please Select From Date", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(toDateValue)) {
				Toast.makeText(DeshboardReportCurrentMonthActivity.this, "Please Select To Date",
						Toast.LENGTH_SHORT).show();
			} else {
				periodType = "";
				fetchDashboard(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam,
						toDateParam);
			}
			break;
		// The billed-parts and new-retailer cases only show the cached field lists, while
		// zero-billed and top-retailer cases start a new network fetch with the current period
		// state.
		case R.id.tvBilledPC:
		case R.id.tvTBilledPC:
		case R.id.llBilledPC:
			showBilledPartsPopup(billedPartList);
			break;
		case R.id.llzeroBilledRetailer:
		case R.id.tvTZeroBilledRetailer:
		case R.id.tvZeroBilledRetailer:
			fetchZeroBilledRetailers(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam,
					toDateParam);
			break;
		case R.id.llNewRetailer:
		case R.id.tvNewRetailer:
		case R.id.tvTNewRetailer:
			showNewRetailersPopup(newRetailerList);
			break;
		case R.id.llTopRetailer:
		case R.id.tvTTopRetailer:
		case R.id.tvTopRetailer:
			fetchTopRetailers(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam, toDateParam);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first dashboard fetch runs before any view is bound, using periodType "three" and
		// empty date params.
		setContentView(R.layout.dashboard_report_currentmonth);
		fetchDashboard(AppPrefs.getDsrId(getApplicationContext()), periodType, fromDateParam,
				toDateParam);

		// bindViews must follow setContentView, because its findViewById calls search the inflated
		// layout.
		bindViews();
		fromDateView = (TextView) findViewById(R.id.tvFrom);
		toDateView = (TextView) findViewById(R.id.tvTo);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		monthTab = (TextView) findViewById(R.id.tv_currentMonth);
		quarterTab = (TextView) findViewById(R.id.tv_currentQtr);

		// Initial colors highlight the quarter tab in gray, matching the starting periodType
		// "three".
		monthTab.setBackgroundColor(getResources().getColor(R.color.white));
		monthTab.setTextColor(getResources().getColor(R.color.app_themes));
		quarterTab.setBackgroundColor(getResources().getColor(R.color.gray));
		quarterTab.setTextColor(getResources().getColor(R.color.white));
		monthTab.setOnClickListener(this);
		quarterTab.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
		reportLayout = (LinearLayout) findViewById(R.id.llReport);
		topSellingPartQtyLayout = (LinearLayout) findViewById(R.id.llTopSPQ);
		topSellingPartValueLayout = (LinearLayout) findViewById(R.id.llTopSellingPV);
		reports = new ArrayList<Report>();
		Spinner routeSpinner = (Spinner) findViewById(R.id.spinner);

		RetailerDatabase retailerDatabase = 
				new RetailerDatabase(this);
		// Spinner entries are "All routes" followed by each retailer's name in database order, so
		// positions are offset by one from the routes list.
		routes = retailerDatabase.getAllRetailers();
		ArrayList<String> routeNames = new ArrayList<String>();
		routeNames.add("All routes");
		for (int i = 0; i < routes.size(); i++) {
			routeNames.add(routes.get(i).getRetailerName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.layout, routeNames);
		routeSpinner.setAdapter(spinnerAdapter);
		routeSpinner.setOnItemSelectedListener(new ReportSpinnerItemListener(this));
		((LinearLayout) findViewById(R.id.llTo)).setOnClickListener(new ReportMonthClickListener(this));
		((ImageView) findViewById(R.id.ivTo)).setOnClickListener(new ReportRefreshListener(this));
		((LinearLayout) findViewById(R.id.llFrom)).setOnClickListener(new ReportBackListener(this));
		((LinearLayout) findViewById(R.id.llTopSPQ)).setOnClickListener(new ReportFetchListener(this));
		((LinearLayout) findViewById(R.id.llTopSellingPV)).setOnClickListener(new ReportSubmitListener(this));
		((ImageView) findViewById(R.id.ivFrom)).setOnClickListener(new ReportMonthClickListener2(this));
		((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new DashboardFinishClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here means a sync finished while the activity was paused still shows its new
		// time on return.
		showLastSync();
	}

	/**
	 * Downloads the dashboard report for the current DSR and stores it locally.
	 */
	public class ReportSyncTask extends AsyncTask<String, String, String> {
		/**
		 * Runs on a background thread but reaches the activity's context through
		 * getApplicationContext and posts UI work back with runOnUiThread.
		 */
		final DeshboardReportCurrentMonthActivity activity = DeshboardReportCurrentMonthActivity.this;
		JSONArray responseArray = null;
		final String fileTag = "AsyncTaskParseJson.java";
		String reportUrl = "";

		/**
		 * The return value signals success to onPostExecute: "true" after every object is saved
		 * and the sync time is recorded, null when any step throws.
		 */
		@Override
		protected String doInBackground(String... args) {

			try {
				JsonFetcher jsonFetcher = new JsonFetcher();
				// The URL is the configured dashboard endpoint plus the DSR id plus a trailing
				// slash.
				reportUrl = AppConfig.ApiEndpoints.dsrDashboardUrl
						+ AppPrefs.getDsrId(getApplicationContext()) + "/";
				Log.e("Url report Url", "Url Report --" + reportUrl);
				responseArray = jsonFetcher.fetchArray(reportUrl);
				Log.e("Hit Report", "API ===" + responseArray);

				JSONArray reportsArray = responseArray;
				RetailerDatabase retailerDatabase = 
						new RetailerDatabase(getApplicationContext());
				ReportDbHelper reportDb = 
						new ReportDbHelper(
								getApplicationContext());
				// Stored reports are cleared only when the response is non-null. A null response
				// still reaches the loop, whose length call throws into the catch, so the old
				// reports stay and null is returned.
				if (responseArray != null) {
					reportDb.clearReports();

				}
				// Declared outside the loop, so an object without total_retailers reuses the count
				// from the last object that had one, or 0 if none has yet.
				int retailerCount = 0;
				for (int i = 0; i < reportsArray.length(); i++) {
					JSONObject reportObject = reportsArray.getJSONObject(i);
					Report newReport = new Report();
					newReport.setDsrId(AppPrefs.getDsrId(getApplicationContext()));

					if (reportObject.has("total_retailers")) {
						retailerCount = reportObject.getInt("total_retailers");
					}
					if (reportObject.has("MTD performance")) {
						newReport.setMtdPerformance(reportObject.getString("MTD performance"));
					}
					if (reportObject.has("sales_value")) {
						newReport.setSalesValue(reportObject.getString("sales_value"));
					}
					if (reportObject.has("collections")) {
						newReport.setCollections(reportObject.getString("collections"));
					}
					// Both spellings of the top-selling-value key are read; the underscore
					// spelling is checked second, so its value wins when both are present.
					if (reportObject.has("top_selling part_value")) {
						newReport.setTopSellingPartsValue(reportObject.getString("top_selling part_value"));
					}
					if (reportObject.has("top_selling_part_value")) {
						newReport.setTopSellingPartsValue(reportObject.getString("top_selling_part_value"));
					}
					if (reportObject.has("top_selling_part_Qty")) {
						newReport.setTopSellingPartsQty(reportObject.getString("top_selling_part_Qty"));
					}
					// Stores the count as "zero-billed/total": 3 ids with total_retailers 40 gives
					// "3/40". The ids are joined with commas and no quotes, so [5, 9, 12] becomes
					// "5,9,12".
					if (reportObject.has("zero billed retailers")) {
						JSONArray zeroBilledJsonArray = reportObject.getJSONArray("zero billed retailers");
						newReport.setZeroBilledRetailers((zeroBilledJsonArray.length()) + "/" + retailerCount);

						String retailerIds = "";
						for (int j = 0; j < zeroBilledJsonArray.length(); j++) {
							if (j == zeroBilledJsonArray.length() - 1) {
								retailerIds += "" + zeroBilledJsonArray.get(j);
							} else {
								retailerIds += zeroBilledJsonArray.get(j) + ",";
							}
						}
						newReport.setZeroBilledRetailersDetails(retailerIds);
						Log.e("zero billed retailers", "Ids ----------" + retailerIds);
					}

					// The count is stored as text. In the joined id string only the final element
					// is wrapped in single quotes, and the partial string is written to the report
					// on each pass, leaving the full join after the last one.
					if (reportObject.has("new retailers")) {
						JSONArray newRetailerJsonArray = reportObject.getJSONArray("new retailers");
						newReport.setNewRetailersAddCount("" + newRetailerJsonArray.length());
						Log.e("New re", "New R Count -- " + newRetailerJsonArray.length());
						String retailerIds = "";
						for (int j = 0; j < newRetailerJsonArray.length(); j++) {
							if (j == newRetailerJsonArray.length() - 1) {
								retailerIds += "'" + newRetailerJsonArray.get(j) + "'";
							} else {
								retailerIds += newRetailerJsonArray.get(j) + ",";
							}
							newReport.setNewRetailersAddIds(retailerIds);

							Log.e("setNewRetailersAddIds", "Ids ----------"
									+ newReport.getNewRetailersAddIds());
						}
					}

					if (reportObject.has("top_retailer_name")) {
						newReport.setTopRetailer(reportObject.getString("top_retailer_name"));
					}
					// Each entry must be an object with "id" and "amount"; a missing key makes
					// getString or getDouble throw and aborts the whole sync. The amount is
					// written through Double's string form, so 1500 is stored as "1500.0". Every
					// id is quoted, so ids 7 and 8 give "'7','8'".
					if (reportObject.has("top_retailers")) {
						JSONArray topRetailerJsonArray = reportObject.getJSONArray("top_retailers");
						String retailerIds = "";
						for (int j = 0; j < topRetailerJsonArray.length(); j++) {
							JSONObject topRetailerJsonObject = topRetailerJsonArray.optJSONObject(j);
							String topRetailerId = topRetailerJsonObject.getString("id");
							Double topRetailerAmount = topRetailerJsonObject.getDouble("amount");
							retailerDatabase.updateRetailerAmount(topRetailerId, "" + topRetailerAmount);
							if (j == topRetailerJsonArray.length() - 1) {
								retailerIds += "'" + topRetailerId + "'";

							} else {
								retailerIds += "'" + topRetailerId + "',";
							}
							newReport.setTopRetailerIds(retailerIds);
							Log.e("Top -- retailers", "Top Ids ----------" + retailerIds);
						}

					}
					if (reportObject.has("retailer_id")) {
						newReport.setRetailerId(reportObject.getString("retailer_id"));
					}
					if (reportObject.has("top_retailer_name")) {
						newReport.setTopRetailer(reportObject.getString("top_retailer_name"));
					}
					if (reportObject.has("report_type")) {
						newReport.setReportFor(reportObject.getString("report_type"));
					}
					if (reportObject.has("BilledPartsCount")) {
						newReport.setBilledPartsCount(reportObject.getString("BilledPartsCount"));
					}
					// Part ids are joined with commas and no quotes, and the partial string is
					// saved on every pass. The split token arrays built after the loop are only
					// logged.
					if (reportObject.has("Billedparts")) {
						JSONArray billedPartsJsonArray = reportObject.getJSONArray("Billedparts");

						String ids = "";
						for (int k = 0; k < billedPartsJsonArray.length(); k++) {
							if (k == billedPartsJsonArray.length() - 1) {
								ids += "" + billedPartsJsonArray.get(k) + "";
							} else {
								ids += "" + billedPartsJsonArray.get(k) + ",";
							}

							newReport.setBilledPartsIds(ids);
							Log.e("setBilledPartsIds", "setBilledPartsIds ----------" + ids);
						}

						Log.e("String ", "ids elephantList ---  ====  " + Arrays.asList((ids.split(","))));
						String[] tokens1 = ids.split(",");

						String[] tokens2 = ids.split("\\s*,\\s*");

						for (int k = 0; k < tokens2.length; k++) {
							Log.e("String ", "ids sting ---  ====  " + tokens2[k]);

						}

						Log.e("String ", "ids sting ---  ====  " + tokens1);
						for (int k = 0; k < tokens1.length; k++) {
							Log.e("String ", "ids sting ---  ====  " + tokens1[k]);

						}

					}
					// Each JSON object becomes one saved Report row tagged with the current DSR
					// id.
					reportDb.saveReport(newReport);
					Log.e("Report", "R----------" + newReport.toString());
				}
				AppPrefs.setReportDownload(getApplicationContext(), true);
				ArrayList<Report> reports = reportDb.getAllReports();
				Log.e("All ", "All reports------" + reports.toString());
				AppPrefs.setReportDownload(getApplicationContext(), true);
				Date date = new Date();
				// The sync stamp is the 12-hour time with AM/PM marker, two spaces, then the date
				// as year-month-day, and it is the exact string showLastSync prints.
				String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
				String currentTime = new SimpleDateFormat("hh:mm aaa").format(date);
				Log.e("Time", "Time -- - - - - - - " + currentTime);
				AppPrefs.setString(getApplicationContext(), "REPORT_LAST_SYNC", currentTime + "  " + currentDate);
				return "true";
			} catch (Exception e) {
				e.printStackTrace();
				// Runs on the UI thread because a toast cannot be shown from the background thread
				// that doInBackground uses.
				runOnUiThread(new ServerTimeoutToastRunnable(this));
			}
			return null;
		}

		/**
		 * Updates the last-sync label on every outcome; a null or empty result also shows a
		 * centered "Server not response" toast. The progress dialog is hidden on both paths.
		 */
		@Override
		protected void onPostExecute(String result) {

			showLastSync();
			if (TextUtils.isEmpty(result)) {
				Toast toast = Toast.makeText(getApplicationContext(), "Server not response",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			AmountFormatter.hideProgress(getApplicationContext());
		}

		@Override
		protected void onPreExecute() {
			AmountFormatter.showProgress(DeshboardReportCurrentMonthActivity.this,
					" Connected to Server... Data Download In progress...   ");
		}
	}

}
