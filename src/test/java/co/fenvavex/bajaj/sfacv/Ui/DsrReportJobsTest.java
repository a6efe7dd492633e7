/*
 * Checks the DSR report screen's sales value for three periods: the quarter on open, the month
 * after the month tab, and a custom range picked through two date dialogs. The test then opens
 * three popup lists and runs the report sync. Before each period change the test clears
 * salesValueView, so the next non-empty text shows that a fresh reply has arrived. pickDate and
 * popupRows drive the dialogs that the clicks open.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;

import app.storage.AppPrefs;
import app.storage.ReportDbHelper;
import co.fenvavex.bajaj.sfacv.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestBase;

/** DSR performance reports from the server. */
public class DsrReportJobsTest extends AppTestBase {

	private static String text(TextView v) {
		return v.getText().toString();
	}

	/**
	 * Uses the latest dialog, which must be the DatePickerDialog opened by the click just before.
	 * It sets today minus daysBack days, so 60 gives a from date 60 days back. It idles the main
	 * looper so the date callback runs before the next click.
	 */
	private static void pickDate(int daysBack) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysBack);
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next popup list and returns its row count. */
	private static int popupRows(Dialog before) {
		// Compares with the dialog that was latest before the click, so an older popup still on
		// screen does not end the wait. The new dialog must be showing and must contain
		// listViewPopup.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.listViewPopup) != null);
		return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewPopup)).getAdapter().getCount();
	}

	@Test
	public void periodsDateRangeAndListsComeFromTheServer() {
		Context ctx = RuntimeEnvironment.getApplication();
		AppPrefs.setDsrId(ctx, "42");
		DeshboardReportCurrentMonthActivity a = Robolectric.buildActivity(DeshboardReportCurrentMonthActivity.class).setup().get();
		// Quarter on open
		waitFor(() -> !text(a.salesValueView).isEmpty());
		String quarter = text(a.salesValueView);

		a.monthTab.performClick();
		a.salesValueView.setText("");
		waitFor(() -> !text(a.salesValueView).isEmpty());
		// The month's value must not exceed the quarter's value read on open.
		assertTrue(Double.parseDouble(text(a.salesValueView)) <= Double.parseDouble(quarter));

		a.findViewById(R.id.llFrom).performClick();
		pickDate(60);
		a.findViewById(R.id.llTo).performClick();
		pickDate(0);
		a.salesValueView.setText("");
		a.submitButton.performClick();
		waitFor(() -> !text(a.salesValueView).isEmpty());
		// After a custom range, periodType must be empty.
		assertEquals("", a.periodType);

		// Each popup is awaited against the dialog that was latest before its click. The
		// zero-billed list is only awaited; its row count is not asserted.
		Dialog d = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.tvTopRetailer).performClick();
		assertTrue(popupRows(d) > 0);
		d = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.llTopSPQ).performClick();
		assertTrue(popupRows(d) > 0);
		d = ShadowDialog.getLatestDialog();
		a.findViewById(R.id.tvZeroBilledRetailer).performClick();
		popupRows(d);

		// Sync icon: per-retailer report rows stored for the retailer reports.
		a.findViewById(R.id.ivSync).performClick();
		AlertDialog sync = ShadowAlertDialog.getLatestAlertDialog();
		sync.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A non-empty REPORT_LAST_SYNC marks the end of the sync. After it, there must be stored
		// report rows and a "Last Sync : " label.
		waitFor(() -> !AppPrefs.getString2(ctx, "REPORT_LAST_SYNC").isEmpty());
		assertTrue(new ReportDbHelper(ctx).getAllReports().size() > 0);
		assertTrue(text((TextView) a.findViewById(R.id.tvLastSync)).startsWith("Last Sync : "));
	}
}
