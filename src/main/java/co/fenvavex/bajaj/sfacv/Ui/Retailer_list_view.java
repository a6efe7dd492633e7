/*
 * Retailer list screen. It loads today's schedule and lists retailers with a Today/All toggle, a
 * search box and per-row call and email actions. Retailers live in one shared list that the
 * adapter also holds: loadRetailers clears it and posts the reload, and RetailerLoadTask refills
 * it and installs a new adapter. A server sync is handled by RetailerDownloadTask, which replaces
 * the stored retailers and then chains RetailerSyncTask to write average and MTD figures.
 * RetailerSyncTask finally calls loadRetailers again.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import app.api.Retailer;
import app.model.Invoice;
import app.model.RetailerAvgMTD;
import app.model.RetailerObject;
import app.model.Schedule;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import co.fenvavex.bajaj.sfacv.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Retailer_list_view extends AppCompatActivity implements View.OnClickListener {
	ArrayList<RetailerObject> retailers;
	ArrayList<String> dateParts;
	EditText searchBox;
	ListView listView;
	ImageView backIcon;
	TextView dateView, titleBar;
	ImageView pjpIcon;
	Retailer_list_view self;
	RetailerAdapter adapter;
	RetailerDatabase retailerDao;
	String searchText;
	private RetailerDatabase retailerStore;
	ProgressBar progressBar;
	/**
	 * True while the Today tab is selected; rows show the visited icon only while it is true.
	 */
	boolean showTodayOnly = true;
	String specialChars = ".@~#^|$%&*!+-(){}[]:;?'=/_";
	/**
	 * English weekday name of today, such as "Monday", used to choose which schedule to load.
	 */
	String currentDay;
	TextView todayTab, allTab;
	ArrayList<Schedule> schedules;
	private InputFilter inputFilter = new RetailerInputFilter(this);

	/**
	 * Appends the schedules stored for the given day without clearing the list first, so each call
	 * adds to what is already there; schedules must be created before this runs.
	 */
	void loadSchedule(String day) {
		ScheduleDbHelper db = new ScheduleDbHelper(this);
		schedules.addAll(db.getSchedulesByDay(day));
		Log.e("scheduleViewData -- ", "" + schedules.toString());
	}
	private void logDayChange(String day) {
		Log.e("Switch", "--" + day);
        // Only the seven English weekday names match; any other string loads nothing.
        switch (day) {
            case "Monday":
				loadSchedule("Monday");
				Log.e("Switch1", "--" + day);
				break;
            case "Tuesday":
				loadSchedule("Tuesday");
				Log.e("Switch2", "--" + day);
				break;
            case "Wednesday":
				loadSchedule("Wednesday");
				Log.e("Switch3", "--" + day);
				break;
            case "Thursday":
				loadSchedule("Thursday");
				Log.e("Switch4", "--" + day);
				break;
            case "Friday":
				loadSchedule("Friday");
				Log.e("Switch5", "--" + day);
				break;
            case "Saturday":
				loadSchedule("Saturday");
				Log.e("Switch6", "--" + day);
				break;
            case "Sunday":
				loadSchedule("Sunday");
				Log.e("Switch7", "--" + day);
				break;
        }
	}
	
	final void showDayPicker() {
		// The list starts with Sunday (index 0) checked and has no item listener; the OK handler
		// receives the same array.
		final String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		new AlertDialog.Builder(this)
	    .setSingleChoiceItems(days, 0, null)
	    .setPositiveButton("OK", new RetailerDialogClickListener(this, days))
	    .show();
	}
	
	final void showSyncDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Do you want to sync Retailer data?");
		dialog.setPositiveButton("Sync Now", new RetailerSyncDialogListener(this));
		dialog.setNegativeButton("Cancel", new SyncCancelListener(this));
		dialog.show();
	}
	
	private void exitToDashboard() {
		Intent intent = new Intent(this, Desh_board_view.class);
		// CLEAR_TOP removes the activities above an existing dashboard in the task, this one
		// included, and the EXIT extra is passed along to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXIT", true);
		startActivity(intent);
		// Zero for both animations turns off the transition.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Retailer_list_view.this.finish();
			break;
		case R.id.iv_getPJPView:
			startActivity(new Intent(this, PJPMapView.class));
			break;
		case R.id.tvTodayRetailers:
			// The flag is set before loadRetailers so the reload sees the selected tab; the two
			// tab colors are then swapped to mark the selection.
			showTodayOnly = true;
			loadRetailers();
			todayTab.setBackgroundColor(getResources().getColor(R.color.app_themes));
			allTab.setBackgroundColor(getResources().getColor(R.color.light_gray));
			break;
		case R.id.tvAllRetailers:
			showTodayOnly = false;
			loadRetailers();
			allTab.setBackgroundColor(getResources().getColor(R.color.app_themes));
			todayTab.setBackgroundColor(getResources().getColor(R.color.light_gray));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_retailer_list);
		todayTab =(TextView) findViewById(R.id.tvTodayRetailers);
		allTab =(TextView) findViewById(R.id.tvAllRetailers);
		allTab.setOnClickListener(this);
		todayTab.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		self = Retailer_list_view.this;
		retailers = new ArrayList<RetailerObject>();
		schedules =new ArrayList<Schedule>();
		Date now = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
 		String date = sdf.format(now);
		dateParts = new ArrayList<String>();
		// "dd-MM-yyyy" splits into day, month and year in that order, so index 0 is the day of
		// month.
		String[] splited = date.split("-");
		for (String line : splited) {
			Log.e("Day", "--" + line);
			dateParts.add(line);
		}
		// Locale.ENGLISH keeps the weekday name in English on any device, which the cases in
		// logDayChange need in order to match.
		currentDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis());
		logDayChange(currentDay);
		Log.e("Day", "----" + currentDay);
		retailerDao = new RetailerDatabase(getApplicationContext());
		// Static flag on the dashboard, set as soon as this screen is created.
		Desh_board_view.retailerListOpened = true;
		searchBox = (EditText) findViewById(R.id.edit_search);
		searchBox.setLongClickable(false);
		searchBox.setTextIsSelectable(false);
		listView = (ListView) findViewById(R.id.retails_location_listview);
		titleBar = (TextView) findViewById(R.id.tv_tittle_bar);
		dateView = (TextView) findViewById(R.id.tv_date);
		// Each pass writes the same element, so the date view ends up showing only the day of
		// month.
		for (int i = 0; i < dateParts.size(); i++) {
			dateView.setText(dateParts.get(0).toString());
		}
		pjpIcon = (ImageView) findViewById(R.id.iv_getPJPView);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		backIcon.setOnClickListener(this);
		pjpIcon.setOnClickListener(this);
		// The adapter holds this same list object, so clearing or filling retailers changes what
		// it shows once notifyDataSetChanged runs.
		adapter = new RetailerAdapter(this, retailers);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		ImageView iv=(ImageView)findViewById(R.id.ivSync);
		iv.setOnClickListener(new RetailerRefreshClickListener2(this));
		// Runs after retailers and progressBar exist, since loadRetailers uses both.
		loadRetailers();
		searchBox.setOnTouchListener(new SearchTouchListener(this));

		searchBox.addTextChangedListener(new RetailerSearchWatcher(this));
		listView.setOnItemClickListener(new RetailerItemClickListener(this));
		ImageView baby=(ImageView)findViewById(R.id.ivCal);
		baby.setOnClickListener(new RetailerReloadClickListener(this));
		LinearLayout ll=(LinearLayout)findViewById(R.id.llCart);
		ll.setOnClickListener(new RetailerRetryClickListener(this));
		TextView tv=(TextView)findViewById(R.id.tv_date);
		tv.setOnClickListener(new RetailerRefreshClickListener3(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_view, menu);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, not auto-repeats; returning true consumes it
		// so the default back handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			exitToDashboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Row adapter over the list it is given; rows are read from that list by position, and getItem
	 * and getItemId return fixed values (null and 0).
	 */
	public class RetailerAdapter extends BaseAdapter {
		Activity activity;
		ArrayList<RetailerObject> retailerList;
		public RetailerAdapter(Activity act, ArrayList<RetailerObject> ret_list) {
			this.activity = act;
			this.retailerList = ret_list;
		}
		@Override
		public int getCount() {
			return this.retailerList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		/**
		 * Caches a row's views in the row's tag, so a recycled row skips the findViewById lookups.
		 */
		class ViewHolder {
			TextView outstandingView,nameView, contactView, avgMtdView, localityView;
			ImageView visitedIcon, phoneCallIcon, mobileCallIcon, emailIcon;
		}
		
		/**
		 * Styles the first case-insensitive match of searchString in bold with the theme color.
		 * For example, "Sharma Stores" searched with "sto" matches at 7, so characters 7 to 10 are
		 * styled. With no match the plain text is set, and any exception is only printed.
		 */
		public void highlightMatch(TextView tv, String text, String searchString) {
			try {
				String lowercaseText = text.toLowerCase(Locale.US);
				String lowercaseSearchString = searchString.toLowerCase(Locale.US);
				int startPos = lowercaseText.indexOf(lowercaseSearchString);
				int endPos = startPos + searchString.length();
				if (startPos != -1) {
					Spannable spannableText = new SpannableString(text);
					// One empty state set means the theme color applies in every view state.
					ColorStateList redColorTheme = new ColorStateList(new int[][]{new int[]{}}, new int[]{getResources().getColor(R.color.app_themes)});
					TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, redColorTheme, null);            
					spannableText.setSpan(highlightSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);         
					tv.setText(spannableText);
				} else {
					tv.setText(text);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		public void sendEmail(String email) {
			try {
				// The address is escaped before going into the mailto URI; ACTION_SENDTO with
				// mailto lets only mail apps answer, and the user picks one from a chooser.
				String address = Uri.encode(email);
				String msg = "";
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
				i.putExtra(Intent.EXTRA_SUBJECT, "DSR Report from");
				i.putExtra(Intent.EXTRA_TEXT, msg);
				startActivity(Intent.createChooser(i, "Send email via..."));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		public void callRetailer(String phone) {
			final AlertDialog.Builder dialBox=new AlertDialog.Builder(activity);
			// setCancelable(false) means only a button closes the dialog; Continue sits on the
			// negative button and is the one given the phone number.
			dialBox.setMessage("Calling Number "+phone+"\nDo you want to continue")
			.setCancelable(false)
			.setPositiveButton("Cancel", new RetailerCancelListener(this))
			.setNegativeButton("Continue", new RetailerDialCleanListener(this, phone));
			final AlertDialog alert=dialBox.create();
			alert.show();
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			try {
				RetailerObject objct = retailerList.get(pos);
				LayoutInflater inflater = activity.getLayoutInflater();
				ViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.retailer_list_row, null);
					holder = new ViewHolder();
					holder.nameView = (TextView) convertView.findViewById(R.id.tv_retail_name);
					holder.contactView = (TextView) convertView.findViewById(R.id.tv_retail_contact);
					holder.avgMtdView = (TextView) convertView.findViewById(R.id.tvAvgMTD);
					holder.outstandingView = (TextView) convertView.findViewById(R.id.tvOutstanding);
					holder.localityView = (TextView) convertView.findViewById(R.id.tvLocality);
					holder.visitedIcon = (ImageView) convertView.findViewById(R.id.ivVisited);
					holder.phoneCallIcon = (ImageView) convertView.findViewById(R.id.imv_ph_call);
					holder.mobileCallIcon = (ImageView) convertView.findViewById(R.id.imv_mobile_call);
					holder.emailIcon = (ImageView) convertView.findViewById(R.id.imv_email);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				ArrayList<Invoice> invoices = new ArrayList<Invoice>();
				InvoiceDatabase db = new InvoiceDatabase(getApplicationContext());
				invoices.addAll(db.getInvoicesByRetailer(retailerList.get(pos).getRetailerId()));
				// The outstanding amount is the sum of this retailer's invoice balances; for
				// example, "120.5" and "79.5" give 200.0.
				float total = 0f;
				try {
					for(int i = 0; i < invoices.size(); i++) {
						String amount = invoices.get(i).getInvoiceBalance();
						// Empty balances are skipped; a non-numeric balance is logged and left out
						// of the total.
						if(!TextUtils.isEmpty(amount)) {
							try {
								total = total + Float.parseFloat(amount);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
				// The visited icon appears only on the Today tab and is hidden on the All tab even
				// for visited retailers.
				if(objct.isVisited() && showTodayOnly) {
					holder.visitedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.visitedIcon.setVisibility(View.GONE);
				}
				// True when there is no search text. Name and locality are then set as plain text;
				// otherwise both go through highlightMatch.
				boolean isSearchEnabled = TextUtils.isEmpty(searchText);
				try {
					if (isSearchEnabled) {
						RetailerObject retailer = retailerList.get(pos);
						holder.nameView.setText(retailerList.get(pos).getRetailerName());
						holder.localityView.setText(retailer.getRetailerLocality() + ",  " + retailer.getRetailerId());
					} else {
						highlightMatch(holder.nameView, retailerList.get(pos).getRetailerName(), searchText);
						RetailerObject retailer = retailerList.get(pos);
						// Locality and id are joined with a comma and two spaces, and the search
						// is highlighted anywhere in that joined string.
						String locality = retailer.getRetailerLocality() + ",  " + retailer.getRetailerId();
						highlightMatch(holder.localityView, locality, searchText);
					}
					holder.contactView.setText(retailerList.get(pos).getRetailerPhone());
					// The retailer's own outstanding value only decides whether an amount is
					// shown. The number displayed is the invoice total, formatted by
					// AmountFormatter.
					if (!TextUtils.isEmpty(objct.getOutstanding())) {
						holder.outstandingView.setText("" + AmountFormatter.formatAmount(String.valueOf(total)));
					} else {
						holder.outstandingView.setText("");
					}
					// Listeners are set again on every bind, so a recycled row acts on the
					// retailer it now shows, not the one it was built for.
					holder.phoneCallIcon.setOnClickListener(new RetailerCallClickListener(this, holder, objct));
					holder.mobileCallIcon.setOnClickListener(new RetailerMobileClickListener(this, holder, objct));
					holder.emailIcon.setOnClickListener(new RetailerItemClickListener2(this, objct));
					String avgValue = "";
					// Empty gives "AVG : NA". Exactly "0.0", case ignored, gives the fixed text
					// "AVG : 2,000". Any other value is shown as received.
					if (TextUtils.isEmpty(objct.getAvg())) {
						avgValue = "AVG : NA";
					} else if (objct.getAvg().equalsIgnoreCase("0.0")) {
						avgValue = "AVG : 2,000";
					} else {
						avgValue = "AVG : " + objct.getAvg();
					}
					String avgMtd = "";
					// MTD is appended after the average, with NA when empty, as in "AVG : 150, MTD
					// : 40".
					if (TextUtils.isEmpty(objct.getMtd())) {
						avgMtd = avgValue + ", MTD : NA";
					} else {
						avgMtd = avgValue + ", MTD : " + objct.getMtd();
					}
					holder.avgMtdView.setText(avgMtd);
				} catch (Exception e) {
					e.printStackTrace();
				}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
	
	/**
	 * Clears the shared list and shows the progress bar, then posts RetailerLoadRunnable to the
	 * main thread's queue with no delay, so it runs after the current event finishes. The bar is
	 * hidden here only if this setup throws.
	 */
	public void loadRetailers() {
		try {
			Log.e("Get Data From DB", "SIZE-" + retailers.toString());
			retailers.clear();
			progressBar.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new RetailerLoadRunnable(this), 0);
		} catch (Exception e) {
			e.printStackTrace();
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Downloads the retailers for the current DSR id, replaces the local retailer table with them,
	 * and marks retailers as loaded in AppPrefs. The progress dialog it opens stays up until
	 * RetailerSyncTask hides it.
	 */
	public class RetailerDownloadTask extends AsyncTask<String, String, String> {
		final String sourceFile = "AsyncTaskParseJson.java";
		JSONArray response = null;

		protected void onPreExecute() {
			AmountFormatter.showProgressDialog(Retailer_list_view.this, " Connected to Server... Retailer Data Download In progress...   ");
		}

		protected String doInBackground(String... arg0) {
			String url = null;
			try {
				JsonFetcher jParser = new JsonFetcher();
				// The request URL is the retailers endpoint with the DSR id appended.
				url = AppConfig.ApiEndpoints.getRetailersUrl + AppPrefs.getDsrId(getApplicationContext());
				Log.e("Hit Retailer", "API ===" + url);
				response = jParser.fetchJsonArray(url);
				Log.e("Hit Retailer", "API responcs ===" + response.toString());
				// retailerStore is assigned here and reused by RetailerSyncTask, which therefore
				// depends on this line having run.
				retailerStore = new RetailerDatabase(getApplicationContext());
				final GsonBuilder builder = new GsonBuilder();
				builder.setDateFormat("M/d/yy hh:mm a");
				// Only fields marked with Gson's @Expose annotation are read from the JSON.
				builder.excludeFieldsWithoutExposeAnnotation();
				final Gson gson = builder.create();
				List<Retailer> retails = new ArrayList<Retailer>();
				retails = Arrays.asList(gson.fromJson(response.toString(), Retailer[].class));
				// Existing retailers are deleted only after a response arrives and parses, so an
				// unreachable server or an unreadable response leaves the local data in place.
				if (response != null) {
					retailerStore.deleteAllRetailers();
				}
				Log.e("GSON", "Retails List === " + retails.toString());
				retailerStore.insertOrUpdateRetailers(retails);
				AppPrefs.setRetailer(getApplicationContext(), true);
				return "true";

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception above, including a failed fetch or parse, ends here with null, which
			// onPostExecute reports as a toast.
			return null;
		}

		protected void onPostExecute(String response) {
			if (response == null) {
				Toast mToast = Toast.makeText(getApplicationContext(), "Server not response", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
				mToast.show();
			}
			// RetailerSyncTask starts whether or not the download succeeded. It runs on the
			// thread-pool executor, so it does not queue behind tasks on the serial executor.
			RetailerSyncTask mtdTask = new RetailerSyncTask();
			mtdTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	/**
	 * Fetches average and MTD figures for the DSR's retailers and writes them through
	 * retailerStore. It then hides the progress dialog opened by the download task and reloads the
	 * list. Failures are only logged, and the reload still happens.
	 */
	public class RetailerSyncTask extends AsyncTask<String, String, String> {
		final String sourceFile = "AsyncTaskParseJson.java";
		JSONArray response = null;

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... arg0) {
			String url = null;
			try {
				JsonFetcher jParser = new JsonFetcher();
				url = AppConfig.ApiEndpoints.getMtdRetailersUrl + AppPrefs.getDsrId(getApplicationContext());
				Log.e("Url",url);
				response = jParser.fetchJsonArray(url);
				Log.e("Reat", "Retailer avg - " + response.toString());
				final GsonBuilder builder = new GsonBuilder();
				builder.setDateFormat("M/d/yy hh:mm a");
				builder.excludeFieldsWithoutExposeAnnotation();
				final Gson gson = builder.create();
				RetailerAvgMTD[] invoiceStatusList = gson.fromJson(response.toString(), RetailerAvgMTD[].class);
				List<RetailerAvgMTD> myAvgList = Arrays.asList(invoiceStatusList);
				retailerStore.updateRetailerAvgMtd(myAvgList);
			} catch (Exception e) {
				Log.e("Exception ", " Focus Part JSON ========== " + e.toString());
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String response) {
			AmountFormatter.hideProgressDialog(getApplicationContext());
			loadRetailers();
		}
	}

	/**
	 * Searches the retailer table with its first argument and replaces the shared list with the
	 * matches, showing a progress dialog meanwhile. At least one argument is needed, and an empty
	 * string leaves the list empty.
	 */
	public class RetailerLoadTask extends AsyncTask<String, String, String> {
		final String sourceFile = "AsyncTaskParseJson.java";
		RetailerDatabase dao;
		ArrayList<RetailerObject> results = new ArrayList<RetailerObject>();
		public RetailerLoadTask() {
			// The database helper is created in the constructor, on the thread that creates the
			// task.
			dao = new RetailerDatabase(getApplicationContext());
		}
		@Override
		protected String doInBackground(String... search) {
			try {
				if (search[0].length() > 0) {
					ArrayList<RetailerObject> retails = new ArrayList<RetailerObject>();
					retails.addAll(dao.searchRetailers(search[0]));
					// Results are kept in the task; the shared list is filled and the adapter is
					// replaced only in onPostExecute on the UI thread.
					results.addAll(retails);
				}
			} catch (Exception e) {
				Log.e("Get Retailer", "----" + e);
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String response) {
			AmountFormatter.hideProgressDialog(Retailer_list_view.this);
			retailers.addAll(results);
			Log.e("onPostExecute ------- ", "Count  -0-0-0-0-0-0-00-  :: " + retailers.size());
			// A new adapter over the same shared list replaces the one in the list view.
			RetailerAdapter adapter = new RetailerAdapter(self, retailers);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AmountFormatter.showProgressDialog(Retailer_list_view.this, " Loading Data.....  ");
			// Clearing here runs on the UI thread before doInBackground starts, so the list is
			// empty while the search runs.
			retailers.clear();
			Log.e("Clear", " Size" + retailers.size());
 		}
	}
}
