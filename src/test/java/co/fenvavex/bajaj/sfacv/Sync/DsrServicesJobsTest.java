/*
 * Runs the part-average service and the tracking service under Robolectric against the test server
 * from AppTestBase, logged in as DSR 42. syncAverages drives one sync from start to finish. It
 * starts the command, checks where the foreground notice leads, releases the held background work,
 * waits until the download flag is set and the service has stopped itself, and then returns the
 * text of notification 100. The average test lowers the static pageLimit so the seeded rows span
 * two pages, and restores it in finally. The tracking test checks that exactly one location post
 * carries the DSR id.
 */
package co.fenvavex.bajaj.sfacv.Sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.model.Product;
import app.storage.AppPrefs;
import app.storage.PartsDatabase;
import co.fenvavex.bajaj.sfacv.Ui.Desh_board_view;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testsupport.AppTestBase;

/** The part-average service and the tracking service. */
public class DsrServicesJobsTest extends AppTestBase {
	private Application ctx;

	@Before
	public void loginAsDsr() {
		ctx = RuntimeEnvironment.getApplication();
		AppPrefs.setType(ctx, "dsr");
		// The tracking test expects this id, 42, as dsr_id in its post.
		AppPrefs.setDsrId(ctx, "42");
	}

	/** Runs one part-average sync to its end and returns the last status notice. */
	private String syncAverages() {
		ServiceController<PartAvgService> service = Robolectric.buildService(PartAvgService.class, new Intent()).create();
		// The flag is cleared first, so the wait below only ends once this run has set it.
		AppPrefs.setPartsAvgDownload(ctx, false);
		PausedExecutorService background = new PausedExecutorService(); // holds the sync while it runs
		// AsyncTasks go to the paused executor, so the notification can be checked before any sync
		// work runs.
		ShadowPausedAsyncTask.overrideExecutor(background);
		service.startCommand(0, 1);
		// Tapping the running notification opens the DSR dashboard.
		Intent tap = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
		assertEquals(Desh_board_view.class.getName(), tap.getComponent().getClassName());
		// runAll releases the held sync work.
		background.runAll();
		// The sync counts as finished only when the flag is set and the service has also stopped
		// itself.
		waitFor(() -> AppPrefs.getBoolean2(ctx, "isPartsAvgDownload") && shadowOf(service.get()).isStoppedBySelf());
		// The status text is read from the notification posted under id 100.
		Notification last = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
		return shadowOf(last).getContentText().toString();
	}

	@Test
	public void partAverageServicePagesAndStoresTheAverages_aSecondSyncRefreshesEveryPage() {
		// What the parts search shows for retailer 1001
		AppPrefs.setRid(ctx, "1001");
		Product part = new Product();
		part.setId("JA521001");
		// pageLimit is static, so its value is kept here and restored in finally for the other
		// tests.
		int limit = PartAvgService.pageLimit;
		PartAvgService.pageLimit = 3; // 4 seeded averages: a full page, then a short one
		try {
			assertEquals("4  parts Sync Completed", syncAverages());
			// The offset is back at 0 after the short last page, so the next sync starts again
			// from the first page.
			assertEquals(0, AppPrefs.getInt2(ctx, "AVG_PARTS_OFFSET"));
			// loadAverages fills in the averages of JA521001 for retailer 1001, the retailer set
			// above.
			new PartsDatabase(ctx).loadAverages(part);
			assertEquals("6", part.getAreaAvg());
			assertEquals("4", part.getSixMonthAvg());

			// JA521001 is on the first page: a stale copy of it is refreshed by the next sync.
			new PartsDatabase(ctx).getWritableDatabase().execSQL("UPDATE parts_avg_track SET area_avg = '1'");
			syncAverages();
			new PartsDatabase(ctx).loadAverages(part);
			// After a second sync the area average overwritten with 1 reads 6 again.
			assertEquals("6", part.getAreaAvg());
		} finally {
			PartAvgService.pageLimit = limit;
		}
	}

	@Test
	public void trackingServicePostsTheLocationAndStops() {
		// Fine location is granted before the start, and the service is then expected to post once
		// and stop itself.
		shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ServiceController<LatLongUpdateService> service = Robolectric.buildService(LatLongUpdateService.class).create();
		service.startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		// posted("tracking") returns the bodies the test server received on its tracking endpoint.
		List<Map<String, Object>> posted = server().posted("tracking");
		assertEquals(1, posted.size());
		assertEquals("42", String.valueOf(posted.get(0).get("dsr_id")));
		assertTrue(posted.get(0).containsKey("latitude"));
	}
}
