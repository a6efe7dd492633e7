/*
 * Lets a user browse locally stored retailers and build a weekly visit plan of localities for each
 * day. In list mode, typing in the search box re-queries the retailer database into the list
 * adapter, and each row offers call actions. "Create PJP" switches to plan mode: tapping a weekday
 * marks the localities already scheduled for that day, and Submit rewrites that day's stored
 * schedule and flags the plan as pending sync. The sync icon blinks while that flag is "pending"
 * and stored schedules exist. Upload posts every stored schedule as one JSON request and sets the
 * flag to "done" on a status of "1".
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.model.RetailerObject;
import app.model.Schedule;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import co.fenvavex.bajaj.sfacv.Adapter.AreaAdapter;
import co.fenvavex.bajaj.sfacv.R;

/**
 * Plan mode is when pjpMainLayout is visible; several click branches check that visibility instead
 * of a separate mode flag.
 */
public class Get_Map_List extends android.support.v7.app.AppCompatActivity implements
		View.OnClickListener {

	TextView titleText;
	ImageView backIcon, syncIcon, getPjpIcon;
	/**
	 * retailers backs the list-mode adapter, and filteredRetailers backs the area adapter in plan
	 * mode; both are changed in place, so their adapters see the edits.
	 */
	ArrayList<RetailerObject> retailers, filteredRetailers;
	ListView retailerListView;
	RetailerAdapter retailerAdapter;
	EditText searchEdit;
	RelativeLayout searchBar;
	TextView mondayView, tuesdayView, wednesdayView, thursdayView, fridayView,
			saturdayView, sundayView;
	LinearLayout mondayLayout, tuesdayLayout, wednesdayLayout, thursdayLayout,
			fridayLayout, saturdayLayout, sundayLayout, retailerLayout,
			pjpMainLayout;
	RecyclerView areaList;
	Button createPjpButton, submitButton;
	AreaAdapter areaAdapter;
	ScheduleDbHelper pjpDao;
	RetailerDatabase retailerDao;
	/**
	 * These lists are static, so every instance shares them, and onCreate replaces them with new
	 * empty lists each time the screen is created.
	 */
	static ArrayList<Schedule> pjpSchedules, pendingSchedules;
	boolean createMode = true;
	/**
	 * Day name used both to query schedules and to tag new ones, so it must match the stored day
	 * text exactly, such as "Monday".
	 */
	String selectedDay = "Monday";
	/**
	 * Set to 1 for Monday through 7 for Sunday by the day clicks; it starts at 0 until a day is
	 * tapped.
	 */
	int selectedDayIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_map_list);
		pjpDao = new ScheduleDbHelper(this.getApplicationContext());
		retailers = new ArrayList<RetailerObject>();
		filteredRetailers = new ArrayList<RetailerObject>();
		pjpSchedules = new ArrayList<Schedule>();
		pendingSchedules = new ArrayList<Schedule>();

		// Sets a static flag on the dashboard class to record that this screen has been opened.
		Desh_board_view.mapListOpened = true;
		searchBar = (RelativeLayout) findViewById(R.id.searchBar);
		retailerListView = (ListView) findViewById(R.id.retails_location_listview);
		retailerListView.setItemsCanFocus(true);
		searchEdit = (EditText) findViewById(R.id.edit_search);

		titleText = (TextView) findViewById(R.id.tv_tittle_bar);
		createPjpButton = (Button) findViewById(R.id.btn_createPjp);
		createPjpButton.setOnClickListener(Get_Map_List.this);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		syncIcon = (ImageView) findViewById(R.id.iv_syn);
		backIcon.setOnClickListener(Get_Map_List.this);
		syncIcon.setOnClickListener(Get_Map_List.this);

		retailerLayout = (LinearLayout) findViewById(R.id.llRetailer);

		pjpMainLayout = (LinearLayout) findViewById(R.id.llPJPMain);
		pjpMainLayout.setVisibility(View.GONE);

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(Get_Map_List.this);
		getPjpIcon = (ImageView) findViewById(R.id.iv_getpjp);
		getPjpIcon.setOnClickListener(Get_Map_List.this);

		mondayView = (TextView) findViewById(R.id.tv_mon);
		tuesdayView = (TextView) findViewById(R.id.tv_tue);
		wednesdayView = (TextView) findViewById(R.id.tv_wed);
		thursdayView = (TextView) findViewById(R.id.tv_thurs);
		fridayView = (TextView) findViewById(R.id.tv_fri);
		saturdayView = (TextView) findViewById(R.id.tv_sat);
		sundayView = (TextView) findViewById(R.id.tv_sun);
		mondayView.setOnClickListener(this);
		tuesdayView.setOnClickListener(this);
		wednesdayView.setOnClickListener(this);
		thursdayView.setOnClickListener(this);
		fridayView.setOnClickListener(this);
		saturdayView.setOnClickListener(this);
		sundayView.setOnClickListener(this);

		mondayLayout = (LinearLayout) findViewById(R.id.ll_mon);
		tuesdayLayout = (LinearLayout) findViewById(R.id.ll_tue);
		wednesdayLayout = (LinearLayout) findViewById(R.id.ll_wed);
		thursdayLayout = (LinearLayout) findViewById(R.id.ll_thurs);
		fridayLayout = (LinearLayout) findViewById(R.id.ll_fri);
		saturdayLayout = (LinearLayout) findViewById(R.id.ll_sat);
		sundayLayout = (LinearLayout) findViewById(R.id.ll_sun);
		mondayLayout.setOnClickListener(this);
		tuesdayLayout.setOnClickListener(this);
		wednesdayLayout.setOnClickListener(this);
		thursdayLayout.setOnClickListener(this);
		fridayLayout.setOnClickListener(this);
		saturdayLayout.setOnClickListener(this);
		sundayLayout.setOnClickListener(this);

		// The adapter holds the same list object as the retailers field, so clearing and refilling
		// that list updates the rows.
		retailerAdapter = new RetailerAdapter(Get_Map_List.this, retailers);
		retailerListView.setAdapter(retailerAdapter);
		retailerAdapter.notifyDataSetChanged();

		areaList = (RecyclerView) findViewById(R.id.areaList);
		areaList.setHasFixedSize(true);
		// use a linear layout manager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		areaList.setLayoutManager(mLayoutManager);
		retailerDao = new RetailerDatabase(getApplicationContext());
		// The area adapter keeps a reference to filteredRetailers, which is why populateRetailers
		// clears and refills that list instead of assigning a new one.
		areaAdapter = new AreaAdapter(Get_Map_List.this, filteredRetailers);
		areaList.setAdapter(areaAdapter);
		areaAdapter.notifyDataSetChanged();

		// Monday is shown as selected at start, matching the initial selectedDay, but no
		// localities load until Create PJP is pressed.
		highlightSelectedDay(mondayView, tuesdayView, wednesdayView,
				thursdayView, fridayView, saturdayView, sundayView);

		// Fills list mode first, then starts the sync icon blinking if an earlier plan is still
		// waiting to upload.
		loadRetailersFromDb();
		showPendingSync();
		searchEdit.addTextChangedListener(new SearchTextWatcher());
		retailerListView
				.setOnItemClickListener(new RetailerListItemClickListener());

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		return;
	}

	/**
	 * Runs on every text change, opening a new database helper and replacing the list contents
	 * with the search results for the current text.
	 */
	private void filterRetailers(String text) {
		RetailerDatabase db = new RetailerDatabase(Get_Map_List.this);
		retailers.clear();
		ArrayList<RetailerObject> list = db.searchRetailers(text);
		retailers.addAll(list);
		retailerAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar
		// if it is present.
		getMenuInflater().inflate(R.menu.menu_main_view, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event is handled here; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the whole stream as text through an 8 KB buffer and appends a newline after every
	 * line, including the last. An IOException partway through returns what was read so far, and
	 * the stream is closed in every case.
	 */
	private static String readStream(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8 * 1024);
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

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Rebuilds plan mode for selectedDay by loading that day's schedules and every locality, then
	 * flagging each locality that already appears in the schedule.
	 */
	private void populateRetailers() {
		ArrayList<RetailerObject> dbRetailDetails = new ArrayList<RetailerObject>();
		pjpSchedules.clear();
		dbRetailDetails.clear();
		filteredRetailers.clear();
		pjpSchedules.addAll(pjpDao.getSchedulesByDay(selectedDay));
		dbRetailDetails.addAll(retailerDao.getLocalities());
		Log.e("Get Retailer Locality", "---" + dbRetailDetails.toString());
		// mark the localities already scheduled for the selected day
		for (int i = 0; i < dbRetailDetails.size(); i++) {
			RetailerObject rt = dbRetailDetails.get(i);
			rt.setLocalityStatus(false);
			Log.e("DB Schedule Data", "--" + pjpSchedules.size());
			for (int j = 0; j < pjpSchedules.size(); j++) {
				Schedule rh = pjpSchedules.get(j);
				if (rt.getRetailerLocalityId().equalsIgnoreCase(
						rh.getAreaCode())) {
					Log.e("Retailer", "LOC--" + rt.getRetailerLocality());
					Log.e("Schedule", "LOC--" + rh.getArea());
					rt.setLocalityStatus(true);
				}
			}
			dbRetailDetails.set(i, rt);

		}
		// Localities with an empty id are dropped, so only those with an id appear in the area
		// list or can be saved.
		for (int i = 0; i < dbRetailDetails.size(); i++) {
			RetailerObject ro = dbRetailDetails.get(i);
			if (!TextUtils.isEmpty(ro.getRetailerLocalityId())) {
				filteredRetailers.add(ro);
				Log.e("RetailerObject", "Locality --"
						+ ro.getRetailerLocality());
			}
		}
		// Orders by locality name when both names are present; the sort is applied to the local
		// list after filteredRetailers has been filled.
		LocalityComparator lc = new LocalityComparator();
		Collections.sort(dbRetailDetails, lc);

		// filteredRetailers is the list the area adapter holds, so this refresh shows the new
		// marks.
		areaAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns 0 when either name is empty, so those entries compare equal to everything and keep
	 * no defined place among the named ones.
	 */
	public class LocalityComparator implements Comparator<RetailerObject> {
		public int compare(RetailerObject left, RetailerObject right) {
			if (!TextUtils.isEmpty(left.getRetailerLocality())
					&& !TextUtils.isEmpty(right.getRetailerLocality())) {
				return left.getRetailerLocality().compareTo(
						right.getRetailerLocality());
			} else {
				return 0;
			}
		}
	}

	/**
	 * Reloads every stored schedule only while the sync preference reads "pending",
	 * case-insensitively; any other value leaves pendingSchedules as it was.
	 */
	private void showPendingSync() {
		try {
			String statusSync = AppPrefs
					.getPjpSync(this.getApplicationContext());
			if (statusSync.equalsIgnoreCase("pending")) {
				pendingSchedules.clear();
				pendingSchedules.addAll(pjpDao.getAllSchedules());
				// The icon blinks only when there is something to upload, that is, when the flag
				// is pending and at least one schedule is stored.
				if(pendingSchedules.size()> 0){
				syncIcon.setVisibility(View.VISIBLE);
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(
						this, R.anim.blink);
				syncIcon.startAnimation(myFadeInAnimation);
				Log.e("Listtttt", "Size----" + pendingSchedules.toString());
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("get PJP", "---" + e);
		}
	}

	/**
	 * Loads schedule summaries into the shared pjpSchedules list; on a failure the error is logged
	 * and the list may be left empty.
	 */
	private void loadPjpSchedules() {
		try {
			pjpSchedules.clear();
			pjpSchedules.addAll(pjpDao.getScheduleSummaries());
			Log.e("Listtttt", "Size----" + pjpSchedules.toString());

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("get PJP", "---" + e);
		}
	}

	/**
	 * The first view is drawn as selected, with a white background and theme-coloured text, and
	 * the other six get the reverse colours; the order of those six does not matter.
	 */
	public void highlightSelectedDay(TextView selected, TextView view1,
			TextView view2, TextView view3, TextView view4, TextView view5,
			TextView view6) {
		selected.setBackgroundColor(getResources().getColor(R.color.white));
		selected.setTextColor(getResources().getColor(R.color.app_themes));

		view1.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view1.setTextColor(getResources().getColor(R.color.white));

		view2.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view2.setTextColor(getResources().getColor(R.color.white));

		view3.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view3.setTextColor(getResources().getColor(R.color.white));

		view4.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view4.setTextColor(getResources().getColor(R.color.white));

		view5.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view5.setTextColor(getResources().getColor(R.color.white));

		view6.setBackgroundColor(getResources().getColor(R.color.app_themes));
		view6.setTextColor(getResources().getColor(R.color.white));

	}

	@Override
	public void onClick(View v) {
		// A single handler serves the header icons, both buttons, and both the text view and the
		// layout of each weekday, which share a case.
		switch (v.getId()) {

		case R.id.iv_syn:
			try {
				showPendingSync();
				// showPendingSync runs first, so this count reflects the database only when the
				// flag is pending; otherwise the earlier contents of the list decide.
				if (pendingSchedules.size() > 0) {
					boolean status = AmountFormatter
							.isInternetAvailable(getApplicationContext());
					if (status) {
						showUploadConfirm();
					} else {
						Toast.makeText(Get_Map_List.this,
								"Internet Not Available", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(Get_Map_List.this,
							"No PJP Data to Upload", Toast.LENGTH_SHORT)
							.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Get_Map_List.this, "No PJP Data to Upload",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_getpjp:
			try {
				loadPjpSchedules();
				// The map screen opens only when at least one summary exists; an exception while
				// loading also ends in the "No PJP Schedule" toast.
				if (pjpSchedules.size() > 0) {
					startActivity(new Intent(Get_Map_List.this,
							PJPMapView.class));
				} else {
					Toast.makeText(Get_Map_List.this, "No PJP Schedule",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(Get_Map_List.this, "No PJP Schedule",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_submit:
			// Submit only works in plan mode; it saves the selected day and starts the sync icon
			// blinking without checking whether anything was saved.
			if (pjpMainLayout.getVisibility() == View.VISIBLE) {
				Log.e("Test In sync", "---" + pjpSchedules.size());
				savePjpSchedule();
				syncIcon.setVisibility(View.VISIBLE);
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
						R.anim.blink);
				syncIcon.startAnimation(myFadeInAnimation);
			}
			break;

		case R.id.tv_mon:
		case R.id.ll_mon:
			// Each weekday case sets the index, highlights that day, sets the day name and then
			// rebuilds the list; the day name must be set before populateRetailers, which reads
			// it.
			selectedDayIndex = 1;
			highlightSelectedDay(mondayView, tuesdayView, wednesdayView,
					thursdayView, fridayView, saturdayView, sundayView);
			selectedDay = "Monday";
			populateRetailers();
			break;
		case R.id.tv_tue:
		case R.id.ll_tue:
			selectedDayIndex = 2;
			highlightSelectedDay(tuesdayView, mondayView, wednesdayView,
					thursdayView, fridayView, saturdayView, sundayView);
			selectedDay = "Tuesday";
			populateRetailers();
			break;
		case R.id.tv_wed:
		case R.id.ll_wed:
			selectedDayIndex = 3;
			highlightSelectedDay(wednesdayView, mondayView, tuesdayView,
					thursdayView, fridayView, saturdayView, sundayView);
			selectedDay = "Wednesday";
			populateRetailers();
			break;
		case R.id.tv_thurs:
		case R.id.ll_thurs:
			selectedDayIndex = 4;
			highlightSelectedDay(thursdayView, mondayView, tuesdayView,
					wednesdayView, fridayView, saturdayView, sundayView);
			selectedDay = "Thursday";
			populateRetailers();
			break;
		case R.id.tv_fri:
		case R.id.ll_fri:
			selectedDayIndex = 5;
			highlightSelectedDay(fridayView, mondayView, tuesdayView,
					wednesdayView, thursdayView, saturdayView, sundayView);
			selectedDay = "Friday";
			populateRetailers();
			break;
		case R.id.tv_sat:
		case R.id.ll_sat:
			selectedDayIndex = 6;
			highlightSelectedDay(saturdayView, mondayView, tuesdayView,
					wednesdayView, fridayView, thursdayView, sundayView);
			selectedDay = "Saturday";
			populateRetailers();
			break;
		case R.id.tv_sun:
		case R.id.ll_sun:
			selectedDayIndex = 7;
			highlightSelectedDay(sundayView, mondayView, tuesdayView,
					wednesdayView, fridayView, saturdayView, thursdayView);
			selectedDay = "Sunday";
			populateRetailers();
			break;
		case R.id.iv_back:
			// In plan mode, back returns to list mode and reloads retailers; the sync icon is
			// hidden, then shown again by showPendingSync if a plan is still pending. Outside plan
			// mode, back closes the screen.
			if (pjpMainLayout.getVisibility() == View.VISIBLE) {
				titleText.setText("Retailer List");
				searchBar.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.GONE);
				createPjpButton.setVisibility(View.VISIBLE);
				retailerLayout.setVisibility(View.VISIBLE);
				pjpMainLayout.setVisibility(View.GONE);
				syncIcon.setVisibility(View.GONE);
				showPendingSync();
				loadRetailersFromDb();
			}else{
				finish();
			}
			break;
		// Switches to plan mode and loads the localities for the current selectedDay; after
		// setting createMode it falls into the default case, which only breaks.
		case R.id.btn_createPjp:

			searchBar.setVisibility(View.GONE);
			retailerLayout.setVisibility(View.GONE);
			pjpMainLayout.setVisibility(View.VISIBLE);
			syncIcon.setVisibility(View.VISIBLE);
			titleText.setText("Create PJP");
			submitButton.setVisibility(View.VISIBLE);
			createPjpButton.setVisibility(View.GONE);
			populateRetailers();
			createMode = false;
			Log.e("create PJP view", "--" + createMode);
		default:
			break;
		}

	}

	/**
	 * Row taps are only logged; the actions live on each row's icons.
	 */
	class RetailerListItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d("TAG", "onItemClick at position" + position);

		}
	}

	/**
	 * Only onTextChanged does work, so each keystroke, deletions included, starts a new database
	 * search.
	 */
	class SearchTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String str = s.toString();
			Log.e("Textwatcher", "text=" + str);
			filterRetailers(str);

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Binds RetailerObject rows to retailer_list_row views, reusing recycled views through a
	 * ViewHolder stored in the view's tag.
	 */
	public class RetailerAdapter extends BaseAdapter {
		Activity activity;
		ArrayList<RetailerObject> retailerList;

		public RetailerAdapter(Activity activity,
				ArrayList<RetailerObject> retailers) {
			this.activity = activity;
			this.retailerList = retailers;
		}

		class ViewHolder {
			TextView localityText, retailerName, contactText, avgMtdText;
			ImageView phoneCallIcon, mobileCallIcon, emailIcon;

			private ViewHolder() {
			}
		}

		@Override
		public int getCount() {
			return retailerList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A recycled convertView already carries its holder, so only new views are inflated and
		 * looked up. The icon listeners are replaced on every bind, so they capture the holder and
		 * position of the row now shown.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder huser = null;
			final int p = position;
			LayoutInflater inflater = activity.getLayoutInflater();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.retailer_list_row, null);
				huser = new ViewHolder();
				huser.localityText = (TextView) convertView
						.findViewById(R.id.tvLocality);
				huser.retailerName = (TextView) convertView
						.findViewById(R.id.tv_retail_name);
				huser.contactText = (TextView) convertView
						.findViewById(R.id.tv_retail_contact);
				huser.phoneCallIcon = (ImageView) convertView
						.findViewById(R.id.imv_ph_call);
				huser.mobileCallIcon = (ImageView) convertView
						.findViewById(R.id.imv_mobile_call);
				huser.emailIcon = (ImageView) convertView
						.findViewById(R.id.imv_email);
				huser.avgMtdText = (TextView) convertView
						.findViewById(R.id.tvAvgMTD);

				convertView.setTag(huser);
			} else {
				huser = (ViewHolder) convertView.getTag();
			}
			huser.retailerName
					.setText(retailerList.get(position).getRetailerName());
			huser.contactText.setText(retailerList.get(position)
					.getRetailerPhone());
			// The locality line shows the locality name, a comma and the retailer id.
			huser.localityText.setText(retailerList.get(position)
					.getRetailerLocality()
					+ ", " + retailerList.get(position).getRetailerId());
			// An empty average or MTD is shown as NA; for example, an average of "5" and an empty
			// MTD give "AVG : 5, MTD : NA".
			String avgmtd = "";
			if (TextUtils.isEmpty(retailerList.get(position).getAvg())) {
				avgmtd = "AVG : NA";
			} else {
				avgmtd = "AVG : " + retailerList.get(position).getAvg();
			}
			if (TextUtils.isEmpty(retailerList.get(position).getMtd())) {
				avgmtd = avgmtd + ", MTD : NA";
			} else {
				avgmtd = avgmtd + ", MTD : "
						+ retailerList.get(position).getMtd();
			}
			huser.avgMtdText.setText(avgmtd);
			// The phone and mobile icons get the same kind of handler, and both read the number
			// from the row's contact text.
			huser.phoneCallIcon
					.setOnClickListener(new PhoneCallClickListener(huser, p) {
					});
			huser.mobileCallIcon
					.setOnClickListener(new MobileCallClickListener(huser, p) {
					});
			huser.emailIcon.setOnClickListener(new MapItemClickListener(this, p) {
			});

			return convertView;
		}

		/**
		 * Builds an ACTION_SEND intent with the given address as the only recipient and a subject
		 * that includes the app name, then lets the user pick the app through a chooser.
		 */
		public void sendEmail(String email) {
			String[] CC = { email };
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, CC);
			emailIntent
					.putExtra(
							Intent.EXTRA_SUBJECT,
							" DSR Report from "
									+ getResources().getString(
											R.string.app_name));
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");

			startActivity(Intent.createChooser(emailIntent, "Email:"));
		}

		/**
		 * Asks before dialling: the button labelled "Continue" is set as the negative button and
		 * dials, and the one labelled "Cancel" is set as the positive button and closes the
		 * dialog. setCancelable(false) means the user must press one of them.
		 */
		public void callNumber(String number) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(
					"Calling Number " + number + "\nDo you want to continue")
					.setCancelable(false)
					.setPositiveButton("Cancel",
							new CancelDialogClickListener())
					.setNegativeButton("Continue",
							new DialPhoneClickListener2(number));
			AlertDialog alert = builder.create();
			alert.show();
		}

		class MobileCallClickListener implements View.OnClickListener {
			ViewHolder vh;
			int p;

			public MobileCallClickListener(ViewHolder holder, int position) {
				vh = holder;
				p = position;
			}

			@Override
			public void onClick(View v) {
				// The number comes from the text shown in the row, not from the data list, and is
				// stored under "RETAILER_NUMBER" before the confirm dialog opens.
				String number = vh.contactText.getText().toString();
				AppPrefs.setString(activity, "RETAILER_NUMBER", number);
				callNumber(number);
			}
		}

		class PhoneCallClickListener implements View.OnClickListener {
			ViewHolder vh;
			int p;

			public PhoneCallClickListener(ViewHolder holder, int position) {
				vh = holder;
				p = position;
			}

			@Override
			public void onClick(View v) {
				String number = vh.contactText.getText().toString();
				AppPrefs.setString(activity, "RETAILER_NUMBER", number);
				callNumber(number);
			}
		}

		class EmailClickListener implements View.OnClickListener {
			int p;

			public EmailClickListener(int position) {
			}

			@Override
			public void onClick(View v) {
			}
		}

		class DialPhoneClickListener2 implements DialogInterface.OnClickListener {
			String number;

			public DialPhoneClickListener2(String num) {
				number = num;
			}

			/**
			 * Places the call directly with ACTION_CALL and a "tel:" URI; any exception, such as
			 * one raised without call permission, is shown in a long toast instead of escaping.
			 */
			public void onClick(DialogInterface dialog, int id) {

				try {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + number));
					activity.startActivity(callIntent);

				} catch (Exception ex) {
					Toast.makeText(activity, "ex = " + ex,
							Toast.LENGTH_LONG).show();
				}
			}

		}

		class CancelDialogClickListener implements
				DialogInterface.OnClickListener {
			public CancelDialogClickListener() {
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}

	}

	/**
	 * Replaces the retailers field with a new list from the database and binds a new adapter to
	 * it, so later in-place searches in filterRetailers update this new adapter. Any failure is
	 * only logged, leaving the earlier list shown.
	 */
	public void loadRetailersFromDb() {
		try {
			RetailerDatabase retailerDB = new RetailerDatabase(
					this.getApplicationContext());
			retailers.clear();
			retailers = retailerDB.getAllRetailers();
			Log.e("Get Data From DB", "Locality-" + filteredRetailers.size());
			Log.e("Get Data From DB", "SIZE-" + retailers.size());
			retailerAdapter = new RetailerAdapter(Get_Map_List.this, retailers);
			retailerListView.setAdapter(retailerAdapter);
			retailerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e("Error", "---" + e);
			e.printStackTrace();
		}

	}

	/**
	 * Saves the plan for selectedDay by first deleting every stored schedule for that day and then
	 * adding one schedule per marked locality, so a second submit for the same day replaces the
	 * first instead of adding to it.
	 */
	public void savePjpSchedule() {
		Calendar calendar = Calendar.getInstance();
		// Creation time uses a 24-hour "yyyy-MM-dd HH:mm:ss" pattern in the device's default time
		// zone, and every row saved in one call gets the same value.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String creationTime = format.format(calendar.getTime());

		try {
			ScheduleDbHelper scheduleDao = new ScheduleDbHelper(
					getApplicationContext());
			String deleteDay = selectedDay;
			// The delete runs before the empty check, so submitting with no marked localities
			// still clears that day.
			boolean back = scheduleDao.deleteScheduleDay(deleteDay);
			Log.e("delete", "Day--" + back);
			if (filteredRetailers.size() > 0) {
			for (int i = 0; i < filteredRetailers.size(); i++) {
				Log.e("Get Schedule", "-In for ");
				RetailerObject rt = filteredRetailers.get(i);
				// Only localities flagged by populateRetailers or by the area adapter are saved,
				// each tagged with the current DSR id, the day and the status "done".
				if (rt.isLocalityStatus()) {
					Log.e("Get retailer", "--" + rt.toString());
					Schedule scheduleData = new Schedule();
					scheduleData.setDsrId(AppPrefs.getDsrId(this));
					scheduleData.setTime(creationTime);
					scheduleData.setArea(rt.getRetailerLocality());
					scheduleData.setAreaCode(rt.getRetailerLocalityId());
					scheduleData.setDay(selectedDay);
					scheduleData.setStatus("done");
					// The pending flag is set before each insert, even if the insert then fails,
					// and a toast is shown for every row.
					AppPrefs.setPjpSync(getApplicationContext(), "pending");
					boolean flag = scheduleDao.addSchedule(scheduleData);
					if (flag) {
						Toast.makeText(this, "PJP Added Success",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "Error while adding PJP.",
								Toast.LENGTH_SHORT).show();
					}
					Log.e("Get Schedule",
							"Status"
									+ AppPrefs
											.getPjpSync(getApplicationContext()));
					Log.e("Get Schedule", "--" + scheduleData.toString());
				} else {
					Log.e("Get Schedule", "-else for ");
				}
			}
		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads every stored schedule in one POST request. The progress dialog opens before the work
	 * and closes after it, and onPostExecute reads the reply on the UI thread.
	 */
	class PostScheduleTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {

			try {

				HttpResponse response = null;
				String creationDate = "";
				String path = AppConfig.ApiEndpoints.pjpScheduleUrl;
				HttpParams httpParameters = new BasicHttpParams();
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				HttpPost httppost = new HttpPost(path);
				httppost.setHeader("Content-Type", "application/json");
				JSONObject pjpData = new JSONObject();
				JSONArray locationDetails = new JSONArray();
				// The shared pendingSchedules list is refilled from the database on the background
				// thread, so the upload covers the stored data rather than what the screen shows.
				pendingSchedules.clear();
				pendingSchedules.addAll(pjpDao.getAllSchedules());
				Log.e("Log-----", "scheduleSyncData"
						+ pendingSchedules.toString());
				for (int i = 0; i < pendingSchedules.size(); i++) {
					Schedule s = pendingSchedules.get(i);
					// Schedules with an empty day are skipped. The area code must parse as an
					// integer, or the general catch returns null and a toast follows. For example,
					// Monday with area code "12" becomes {"pjp_day":"Monday","locality_id":12}.
					if (!TextUtils.isEmpty(s.getDay())) {
						JSONObject pjp_lo = new JSONObject();
						pjp_lo.put("pjp_day", s.getDay());
						pjp_lo.put("locality_id",
								Integer.parseInt(s.getAreaCode()));
						// One creation date is sent for the whole plan, taken from the last
						// schedule included; if none is included it stays empty.
						creationDate = s.getTime();
						locationDetails.put(pjp_lo);
					}
				}
				pjpData.put("pjp_creation_date", creationDate);
				pjpData.put("pjp_location_details", locationDetails);
				pjpData.put("dsr_id", AppPrefs.getDsrId(getApplicationContext()));
				JSONArray results = new JSONArray();
				results.put(pjpData);
				Log.e("Json Data", "---" + pjpData.toString());
				// The request body is a single JSON object with pjp_creation_date, the
				// pjp_location_details array and dsr_id.
				StringEntity se = new StringEntity(pjpData.toString());
				Log.e("jason Object", pjpData.toString());
				se.setContentEncoding("UTF-8");
				se.setContentType("application/json");
				httppost.setEntity(se);
				Log.i("Http Post", httppost.toString());

				response = httpClient.execute(httppost);

				// The body is read before the status code, and the code is only printed, so a
				// reply with an error status still goes on to be parsed.
				String temp = readStream(response.getEntity().getContent());
				System.out.println("res--  " + temp);
				int code = response.getStatusLine().getStatusCode();

				System.out.println("code-- " + code);

				Log.e("kkkkkkkkkkkkkkkk", " GGGGGG------------------------"
						+ temp);

				// Any exception, including network, parsing or a bad area code, returns null,
				// which onPostExecute takes as no reply from the server.
				return temp;
			} catch (JSONException e) {
				Log.e("JSON r", "JSON ------" + e.toString());
				return null;
			}

			catch (Exception e) {
				return null;

			}
		}

		@Override
		protected void onPostExecute(String s) {
			AmountFormatter.hideProgressDialog(Get_Map_List.this);
			// The progress dialog is hidden before the null check, so it closes on both success
			// and failure.
			if (s == null) {
				Toast.makeText(Get_Map_List.this, "Sever Not Response",
						Toast.LENGTH_SHORT).show();
				return;
			}
			try {

				JSONObject jsonResponse = new JSONObject(s.toString());
				String status = jsonResponse.getString("status");
				// Only status "1" marks the plan as synced; any other status gives no message and
				// leaves the flag pending. A missing status or message field throws a
				// JSONException and shows the failure toast.
				if (status.equals("1")) {
					String message = jsonResponse.getString("message");
					AppPrefs.setPjpSync(getApplicationContext(), "done");
					showPendingSync();
					Toast.makeText(Get_Map_List.this, message,
							Toast.LENGTH_SHORT).show();
					// The blink is stopped here because showPendingSync only starts animations and
					// does nothing once the flag is "done"; the icon itself stays visible.
					if (syncIcon.getAnimation() != null) {
						syncIcon.getAnimation().cancel();
					}
					syncIcon.clearAnimation();
					syncIcon.setAnimation(null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(Get_Map_List.this, "Sever Not Response",
						Toast.LENGTH_SHORT).show();
				Log.e("JSON Exception", "--" + e);
			}
		}

		@Override
		protected void onPreExecute() {
			// Shows a progress dialog that onPostExecute hides through the same helper.
			AmountFormatter.showProgressDialog(Get_Map_List.this,
					"Posting Data..");
		}

	}

	/**
	 * Asks the user before uploading; the Confirm and Cancel buttons each use a listener built
	 * with this activity.
	 */
	private void showUploadConfirm() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setTitle("Do You Want Upload Your PJP");

		builder.setPositiveButton("Confirm", new ConfirmClickListener(this));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));
		builder.show();
		return;
	}
}
