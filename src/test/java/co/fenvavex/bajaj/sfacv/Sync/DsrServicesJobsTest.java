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

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import testsupport.AppTestBase;

/** J7 part-average service and J8 tracking service. */
public class DsrServicesJobsTest extends AppTestBase {
	private Application ctx;

	@Before
	public void loginAsDsr() {
		ctx = RuntimeEnvironment.getApplication();
		AppPrefs.setType(ctx, "dsr");
		AppPrefs.setDsrId(ctx, "42");
	}

	@Test
	public void partAverageServicePagesAndStoresTheAverages() {
		int limit = PartAvgService.pageLimit;
		PartAvgService.pageLimit = 3; // 4 seeded averages: a full page, then a short one
		try {
			ServiceController<PartAvgService> service = Robolectric.buildService(PartAvgService.class, new Intent()).create();
			service.startCommand(0, 1);
			waitFor(() -> AppPrefs.getBoolean2(ctx, "isPartsAvgDownload") && shadowOf(service.get()).isStoppedBySelf());
			assertEquals(3, AppPrefs.getInt2(ctx, "AVG_PARTS_OFFSET"));
			Notification last = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
			assertTrue(shadowOf(last).getContentText().toString().contains("Sync Completed"));
		} finally {
			PartAvgService.pageLimit = limit;
		}
		// What the parts search shows for retailer 1001
		AppPrefs.setRid(ctx, "1001");
		Product part = new Product();
		part.setId("JA521001");
		new PartsDatabase(ctx).loadAverages(part);
		assertEquals("6", part.getAreaAvg());
		assertEquals("4", part.getSixMonthAvg());
	}

	@Test
	public void trackingServicePostsTheLocationAndStops() {
		shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ServiceController<LatLongUpdateService> service = Robolectric.buildService(LatLongUpdateService.class).create();
		service.startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		List<Map<String, Object>> posted = server().posted("tracking");
		assertEquals(1, posted.size());
		assertEquals("42", String.valueOf(posted.get(0).get("dsr_id")));
		assertTrue(posted.get(0).containsKey("latitude"));
	}
}
