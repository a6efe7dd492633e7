/*
 * Drives the DSR dashboard under Robolectric with a DSR login already stored in the preferences.
 * One test checks the target and achieved texts and that each dashboard tile starts its own
 * screen. A second runs the sync-all flow from the sync icon's dialog and counts the rows it
 * leaves in the local stores. A third removes the network before syncing. The helpers text,
 * syncAll and count are shared by the tests, and each check on view text goes through waitFor from
 * AppTestBase, since the views are filled after setup.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import co.fenvavex.bajaj.sfacv.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** The DSR dashboard (target vs achieved, entries) and its sync. */
public class DsrDashboardJobsTest extends AppTestBase {
	private Context ctx;

	/**
	 * Before each test, puts the preferences into the state a DSR login leaves: type "dsr" and DSR
	 * id "42".
	 */
	@Before
	public void loginAsDsr() {
		ctx = RuntimeEnvironment.getApplication();
		AppPrefs.setType(ctx, "dsr");
		AppPrefs.setDsrId(ctx, "42");
	}

	/**
	 * Casts the view without a check, so the id must name a TextView.
	 */
	private String text(Desh_board_view a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void dashboardShowsTargetAndOpensEachScreen() {
		Desh_board_view a = Robolectric.buildActivity(Desh_board_view.class).setup().get();
		// The achieved text marks that loading has finished; only then is the target compared with
		// 250000.
		waitFor(() -> text(a, R.id.tvAchieveTarget).startsWith("Achieved : "));
		assertEquals("Target : 250000", text(a, R.id.tvTotalTarget));

		// entries and screens are parallel arrays: clicking entries[i] must start the activity
		// whose simple name is screens[i], so both keep the same order and length.
		int[] entries = {R.id.llRetailerList, R.id.llJourneyPlan, R.id.llNewRetailer, R.id.llDayClose, R.id.llReports, R.id.llStock};
		String[] screens = {"Retailer_list_view", "Get_Map_List", "Add_Retailer", "DaycloseHistory",
				"DeshboardReportCurrentMonthActivity", "StockActivity"};
		for (int i = 0; i < entries.length; i++) {
			a.findViewById(entries[i]).performClick();
			// getNextStartedActivity consumes the started intent, so each iteration sees only the
			// screen its own click opened.
			assertEquals("co.fenvavex.bajaj.sfacv.Ui." + screens[i], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * The sync icon opens an AlertDialog list; this picks item 0 and confirms with the positive
	 * button.
	 */
	private void syncAll(Desh_board_view a) {
		a.findViewById(R.id.ivSync).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Reads column 0 of the first row of a single-value query on PartsDatabase, then closes the
	 * cursor before returning.
	 */
	private int count(String sql) {
		Cursor c = new PartsDatabase(ctx).getReadableDatabase().rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void syncAllFillsTheStoresAndSaysDone() {
		Desh_board_view a = Robolectric.buildActivity(Desh_board_view.class).setup().get();
		syncAll(a);
		waitFor(() -> text(a, R.id.tvSyncStatus).startsWith("Sync completed"));

		// Each store must hold exactly the rows the sync writes for this DSR: 3 retailers, 7
		// parts, 6 invoices, 4 orders and 6 schedules.
		assertEquals(3, new RetailerDatabase(ctx).getAllRetailers().size());
		assertEquals(7, count("SELECT count(*) FROM categoryParts"));
		assertEquals(6, new InvoiceDatabase(ctx).getAllInvoices().size());
		assertEquals(4, new OrderHistoryDb2(ctx).getAllOrders().size());
		assertEquals(6, new ScheduleDbHelper(ctx).getAllSchedules().size());
		// At least one part must be flagged as a focus part, and partsStock must hold 7 rows, as
		// many as categoryParts.
		assertTrue(count("SELECT count(*) FROM categoryParts WHERE focus_part = 1") > 0);
		assertEquals(7, count("SELECT count(*) FROM partsStock"));
		assertTrue(text(a, R.id.tvTotalTarget).startsWith("Target : "));
	}

	@Test
	public void syncWithoutNetworkSaysSo() {
		Desh_board_view a = Robolectric.buildActivity(Desh_board_view.class).setup().get();
		// With no active network info, the connectivity manager reports no connection when the
		// sync starts.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		syncAll(a);
		// Waiting for any toast first avoids comparing against null.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Network Not Available . Please connect it now", ShadowToast.getTextOfLatestToast());
	}
}
