/*
 * Drives two DSR screens against the test server while signed in as DSR 42: Retailer_list_view and
 * Get_Map_List. storeDsrRetailers fetches DSR 42's retailers and stores them; the journey plan
 * test calls it before opening its screen. click performs a click and then idles the main looper,
 * so the work that click posted runs before the next check. names builds every row through the
 * adapter and reads its retailer name. The first test seeds today's schedule for area 11, then
 * checks the day beat, the full list, the search filter and what a tap opens. The second test
 * plans two areas for Tuesday, submits and syncs, and reads the plan back from the server's pjp
 * rows.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.Retailer;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.model.RetailerObject;
import app.model.Schedule;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import co.fenvavex.bajaj.sfacv.R;
import testsupport.AppTestBase;

/** DSR beat: retailer list and sync, journey plan upload (both need the DSR dashboard in the build). */
public class DsrBeatJobsTest extends AppTestBase {
	private Application app;

	@Before
	public void signInAsDsr() {
		app = RuntimeEnvironment.getApplication();
		AppPrefs.setDsrId(app, "42");
		AppPrefs.setType(app, "dsr");
	}

	private void storeDsrRetailers() {
		// The JSON array is parsed with Gson into Retailer objects and stored through
		// insertOrUpdateRetailers.
		String json = new JsonFetcher().fetchJsonArray(AppConfig.ApiEndpoints.getRetailersUrl + "42").toString();
		new RetailerDatabase(app).insertOrUpdateRetailers(Arrays.asList(new Gson().fromJson(json, Retailer[].class)));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main thread before the test checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built new, with no view to reuse, so the names come from the adapter's
			// data and not from what is on screen.
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.tv_retail_name)).getText().toString());
		}
		return out;
	}

	// ---- job 1: retailer list

	@Test
	public void syncFillsTheDayBeatAndSearchAndTapOpenTheRetailer() {
		Schedule plan = new Schedule();
		// The day is today's weekday name in English, so the schedule matches the beat on whatever
		// day the test runs.
		plan.setDay(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis()));
		plan.setAreaCode("11");
		plan.setArea("Andheri");
		new ScheduleDbHelper(app).addSchedule(plan);

		final Retailer_list_view screen = Robolectric.buildActivity(Retailer_list_view.class).setup().get();
		final ListView list = screen.findViewById(R.id.retails_location_listview);
		// Before a sync the list is empty.
		assertEquals(0, list.getAdapter().getCount());
		// Sync asks for confirmation first; pressing the positive button of the latest dialog
		// starts it.
		click(screen, R.id.ivSync);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Today's beat is Andheri: only Shree Auto Parts, with its MTD from the server.
		waitFor(() -> list.getAdapter().getCount() == 1 && AppPrefs.getRetailer(app));
		assertEquals(Arrays.asList("Shree Auto Parts"), names(list));
		View row = list.getAdapter().getView(0, null, list);
		String figures = ((TextView) row.findViewById(R.id.tvAvgMTD)).getText().toString();
		assertFalse(figures, figures.contains("MTD : NA"));

		// tvAllRetailers drops the day filter, and all three retailers are listed.
		click(screen, R.id.tvAllRetailers);
		waitFor(() -> list.getAdapter().getCount() == 3);

		EditText search = screen.findViewById(R.id.edit_search);
		search.setText("g");
		shadowOf(Looper.getMainLooper()).idle();
		// One letter does not filter: "g" still lists all three, Shree Auto Parts included,
		// although that name has no g.
		assertEquals(3, list.getAdapter().getCount());
		search.setText("ga");
		// Two letters do filter: "ga" leaves only Ganesh Motors.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("Ganesh Motors"), names(list));

		// Tapping the row opens Retailer_Tab_View with the retailer under "objct" and also stores
		// 1002 as the current retailer id.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Retailer_Tab_View.class.getName(), opened.getComponent().getClassName());
		assertEquals("1002", ((RetailerObject) opened.getSerializableExtra("objct")).getRetailerId());
		assertEquals("1002", AppPrefs.getRid(app));
	}

	// ---- job 2: journey plan

	@Test
	public void plannedLocalitiesAreUploadedAndThePlanIsMarkedDone() {
		storeDsrRetailers();
		Get_Map_List screen = Robolectric.buildActivity(Get_Map_List.class).setup().get();
		click(screen, R.id.btn_createPjp);
		// Tuesday is chosen as the plan day.
		click(screen, R.id.tv_tue);
		RecyclerView areas = screen.findViewById(R.id.areaList);
		areas.measure(0, 0);
		// A RecyclerView only creates rows once it has been measured and laid out; without this
		// getChildCount is 0 and no box is checked.
		areas.layout(0, 0, 1000, 2000);
		for (int i = 0; i < areas.getChildCount(); i++) {
			View row = areas.getChildAt(i);
			String name = ((TextView) row.findViewById(R.id.tv_areaName)).getText().toString();
			if (name.equals("Andheri") || name.equals("Dadar")) {
				((CheckBox) row.findViewById(R.id.checkboxArea)).setChecked(true);
			}
		}
		click(screen, R.id.btn_submit);
		// Submitting stores the plan locally, marked pending until it is synced.
		assertEquals("pending", AppPrefs.getPjpSync(app));

		// Upload also asks for confirmation, and the positive button of the latest dialog starts
		// it.
		click(screen, R.id.iv_syn);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The sync flag turns to done once the upload has finished.
		waitFor(() -> "done".equals(AppPrefs.getPjpSync(app)));
		List<String> plan = new ArrayList<String>();
		for (Map<String, Object> row : server().rows("pjp")) {
			// Rows that belong to other DSRs are skipped.
			if ("42".equals(row.get("dsr_id"))) {
				// intValue turns the numeric id into a whole number, so it prints as 11 whatever
				// numeric type the row holds.
				plan.add(row.get("pjp_day") + " " + ((Number) row.get("locality_id")).intValue());
			}
		}
		// The two checked areas come back as locality ids 11 and 13, in that order.
		assertEquals(Arrays.asList("Tuesday 11", "Tuesday 13"), plan);
	}
}
