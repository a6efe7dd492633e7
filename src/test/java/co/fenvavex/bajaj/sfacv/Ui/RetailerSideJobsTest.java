/*
 * Robolectric tests for the retailer side of the app, run as logged-in retailer 1001. They cover
 * the dashboard's daily download into local stores and its sync dialog, offline behaviour, calling
 * and picking distributors, placing and saving orders, day close uploads, back-order cancellation,
 * the update prompt and logout. synced() is the readiness check most tests wait on after building
 * the dashboard, and it counts what the server's data should yield in each store. Results are read
 * from local stores, preferences, dialogs and toasts found through Robolectric shadows, and from
 * what the server recorded as posted or stored.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.model.Invoice;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.DistributorDb;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.util.AppUtils;
import co.fenvavex.bajaj.sfacv.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** Retailer dashboard sync, distributors, day close, back orders, version prompt, logout. */
public class RetailerSideJobsTest extends AppTestBase {

	/**
	 * Application context, set before each test.
	 */
	private Context ctx;
	/**
	 * Today in dd-MM-yyyy, compared with the stored sync date and used as the order date.
	 */
	private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

	/**
	 * Runs before each test. No parts are seeded, so the parts store is filled only by the
	 * dashboard download, which the offline test checks never happens.
	 */
	@Before
	public void loggedInRetailer() {
		ctx = RuntimeEnvironment.getApplication();
		// What the login screen stores for retailer1 (retailer id 1001).
		AppPrefs.setType(ctx, "retailer");
		AppPrefs.setRid(ctx, "1001");
		AppPrefs.setString(ctx, "USER_NAME", "retailer1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Spends real wall-clock time in rounds of a 20 ms looper step plus a 20 ms sleep, so
	 * background threads can progress while main-looper tasks run. An interrupt is flagged again
	 * and the loop still runs until the time is up.
	 */
	private static void idleFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Reads one part through a store opened for reading; the result is null when the part is
	 * absent, as the offline test expects for JA521001.
	 */
	private Product part(String id) {
		PartsDatabase parts = new PartsDatabase(ctx);
		parts.openReadable();
		return parts.getPart(id);
	}

	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * True only once every data set of the daily download has landed: today stored as the sync
	 * date, JA521001 present with type 2 and the focus flag, 2 distributors, 3 orders, 4 invoices
	 * and 2 back orders. Any one set still loading keeps the callers waiting.
	 */
	private boolean synced() {
		Product clutch = part("JA521001");
		return today.equals(AppPrefs.getDate(ctx)) && clutch != null && clutch.getType() == 2 && clutch.isFocusPart()
				&& new DistributorDb(ctx).getAllDistributors().size() == 2
				&& new OrderHistoryDb2(ctx).getAllOrders().size() == 3
				&& new InvoiceDatabase(ctx).getAllInvoices().size() == 4
				&& new OrderHistoryDb2(ctx).getBackOrders().size() == 2;
	}

	/**
	 * Finds a showing alert dialog by exact title among all dialogs shown so far, skipping
	 * progress dialogs, or returns null. The match is exact, so callers pass the trailing space in
	 * "Select to Sync ".
	 */
	private static AlertDialog dialogTitled(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
					&& title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	/**
	 * Looks at every dialog shown since the test began, showing or not, so a download that has
	 * already finished still counts as started.
	 */
	private static boolean downloadStarted() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the dashboard and blocks until synced(), so later steps can rely on every store being
	 * filled.
	 */
	private RetailerDashBoardView openSyncedDashboard() {
		RetailerDashBoardView dash = Robolectric.buildActivity(RetailerDashBoardView.class).setup().get();
		waitFor(this::synced);
		return dash;
	}

	/**
	 * Checks values stored by the first open's download. It then clears the distributors, deletes
	 * one back order locally and uses the sync dialog to fetch only distributors again: they
	 * return to 2 while back orders stay at 1.
	 */
	@Test
	public void job1_firstOpenOfDayFillsStores_syncDialogRerunsOnlyTheChosenSet() {
		RetailerDashBoardView dash = openSyncedDashboard();
		assertEquals("Clutch", part("JA521001").getCategory());
		assertTrue(part("JF400200").isFocusPart());
		// Each invoice keeps its age in days for the ageing columns.
		assertEquals(Arrays.asList("12", "45", "75", "100"), new InvoiceDatabase(ctx).getAllInvoices().stream()
				.map(Invoice::getTimePeriod).collect(Collectors.toList()));

		// Sync dialog: only the chosen data set ("Distributor") is fetched again.
		new DistributorDb(ctx).clearDistributors();
		new OrderHistoryDb2(ctx).deleteBackOrder("1001", "JB101010");
		dash.findViewById(R.id.ivSync).performClick();
		idle();
		AlertDialog sync = dialogTitled("Select to Sync ");
		// Ticks the fourth entry, the distributor set; the back-order count staying at 1 shows no
		// other set was fetched.
		shadowOf(sync).clickOnItem(3);
		sync.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Dialog progress = ShadowDialog.getLatestDialog(); // closes once every started download is done
		// A task of an earlier screen may close the shared dialog early: wait for this task's own flag too.
		waitFor(() -> dash.distributorDownloaded && !progress.isShowing());
		assertEquals(2, new DistributorDb(ctx).getAllDistributors().size());
		assertEquals(1, new OrderHistoryDb2(ctx).getBackOrders().size());
	}

	/**
	 * With no active network, opening the dashboard starts no download and leaves the stores
	 * empty, and a sync request only shows a not-available toast.
	 */
	@Test
	public void job1_offline_nothingStartsAndSyncSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting no active network makes the device report itself offline to the app.
		shadowOf(cm).setActiveNetworkInfo(null);
		RetailerDashBoardView dash = Robolectric.buildActivity(RetailerDashBoardView.class).setup().get();
		idle();
		assertFalse(downloadStarted()); // every download shows its progress dialog when it starts
		assertEquals(0, new DistributorDb(ctx).getAllDistributors().size());
		assertNull(part("JA521001"));

		dash.findViewById(R.id.ivSync).performClick();
		idle();
		AlertDialog sync = dialogTitled("Select to Sync ");
		// Any ticked item would do here, since the network check stops the sync before a download
		// starts.
		shadowOf(sync).clickOnItem(0);
		sync.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Network Not Available . Please connect it now", ShadowToast.getTextOfLatestToast());
		assertFalse(downloadStarted());
	}

	/**
	 * Follows a retailer order through a distributor: call City Auto Distributors (D02) after the
	 * Continue prompt, pick it to make D02 the distributor and open the parts search, add JA521001
	 * with quantity 3, and place from the cart with no signature step. The server must get a
	 * retailer order on the retailer_place_order path with distributor D02 and order_placed_by 1.
	 */
	@Test
	public void job2_dialDistributor_pickDistributor_orderFromPartsSearchReachesServerAsRetailerOrder() {
		RetailerDashBoardView dash = openSyncedDashboard();
		dash.findViewById(R.id.tvDistributor).performClick();
		Intent listIntent = shadowOf(dash).getNextStartedActivity();
		assertEquals(DistributorListView.class.getName(), listIntent.getComponent().getClassName());

		DistributorListView list = Robolectric.buildActivity(DistributorListView.class, listIntent).setup().get();
		ListView rows = list.findViewById(R.id.retails_location_listview);
		assertEquals(2, rows.getAdapter().getCount());
		// The order of the two distributors is not fixed, so the row is chosen by the D02 id that
		// getDsrId returns.
		int city = list.retailers.get(0).getDsrId().equals("D02") ? 0 : 1;
		View row = rows.getAdapter().getView(city, null, rows);
		assertEquals("City Auto Distributors", ((android.widget.TextView) row.findViewById(R.id.tv_retail_name)).getText().toString());
		row.findViewById(R.id.imv_ph_call).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Continue"
		idle();
		assertEquals("tel:02226000002", shadowOf(list).getNextStartedActivity().getDataString()); // the landline, leading zero kept
		// Clicking the row itself, rather than its call icon, picks the distributor and starts the
		// search.
		rows.performItemClick(row, city, 0);
		Intent searchIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(PartsSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
		assertEquals("D02", AppPrefs.getDid(ctx));

		PartsSearchActivity search = Robolectric.buildActivity(PartsSearchActivity.class, searchIntent).setup().get();
		waitFor(() -> search.progressBar.getVisibility() == View.GONE);
		search.searchEdit.setText("JA521001");
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search runs one second after typing
		RecyclerView parts = search.findViewById(R.id.lv_product);
		// Measured and laid out so the result row exists as a child to fill in.
		parts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		parts.layout(0, 0, 480, 2000);
		View part = parts.getChildAt(0);
		((EditText) part.findViewById(R.id.edOrderQty)).setText("3");
		part.findViewById(R.id.btnAddPart).performClick();
		assertEquals(1, new OrderHistoryDb(ctx).getItemCount());

		OrderViewActivity cart = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		cart.findViewById(R.id.btnPlaceOrder).performClick();
		waitFor(() -> server().posted("order").size() == 1);
		Map<String, Object> order = server().posted("order").get(0);
		assertTrue(String.valueOf(order.get("_path")).contains("retailer_place_order/retailer_id/1001"));
		assertEquals("D02", order.get("distributor_id"));
		assertEquals(1, ((Number) order.get("order_placed_by")).intValue());
		assertEquals("JA521001", ((Map<?, ?>) ((List<?>) order.get("order_items")).get(0)).get("part_number"));
	}

	/**
	 * Saves a pending order for today and walks the history tabs, checking the server's three
	 * orders and a cancelled one added locally. It then closes the day: the saved order is posted
	 * and stored on the server for 1001, and the open tab afterwards holds two orders.
	 */
	@Test
	public void job3_savedOrder_dayClose_ordersByStatus_pendingUploadAndBecomeOpen() {
		openSyncedDashboard(); // the server's orders of retailer 1001: OPEN, SHIPPED, DLCREATE
		Product clutch = part("JA521001");
		clutch.setQuantity("2");
		clutch.setSubTotal("900");
		AppPrefs.setDid(ctx, "D01"); // the distributor picked for this order
		new OrderHistoryDb(ctx).insertItem(clutch, today, "1001", "D01", "pending");
		OrderViewActivity cart = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		cart.findViewById(R.id.ivSave).performClick();
		assertTrue(cart.isFinishing());

		RetailerOrderHistory history = Robolectric.buildActivity(RetailerOrderHistory.class).setup().get();
		assertEquals(1, history.orders.size()); // first shown: the unsent ("pending") orders
		String saved = history.orders.get(0).getOrderId();
		history.findViewById(R.id.tv_open).performClick();
		assertEquals("O4220180104", history.orders.get(0).getOrderId());
		history.findViewById(R.id.tv_complete).performClick();
		assertEquals("O4220180103", history.orders.get(0).getOrderId());
		history.findViewById(R.id.tv_pending).performClick();
		assertEquals("O4220180101", history.orders.get(0).getOrderId());
		OrderHistory cancelled = new OrderHistory();
		cancelled.setOrderId("O4220180199");
		cancelled.setRetailerId("1001");
		cancelled.setStatus("CANCELLED");
		new OrderHistoryDb2(ctx).insertOrder(cancelled);
		history.findViewById(R.id.ll_cancel).performClick();
		assertEquals("O4220180199", history.orders.get(0).getOrderId());
		assertEquals(ctx.getResources().getColor(R.color.app_themes), history.cancelTab.getCurrentTextColor());

		DaycloseHistoryRetailer dayClose = Robolectric.buildActivity(DaycloseHistoryRetailer.class).setup().get();
		dayClose.findViewById(R.id.iv_syn).performClick();
		// Day close confirms through a custom dialog, whose confirm view is clicked directly.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		// The screen finishes after the upload, so waiting for it orders the checks after the
		// post.
		waitFor(dayClose::isFinishing);
		assertEquals("Order place successfully!", ShadowToast.getTextOfLatestToast());

		List<Map<String, Object>> posted = server().posted("order");
		assertEquals(1, posted.size());
		assertEquals(saved, posted.get(0).get("order_id"));
		boolean stored = false;
		// The server's orders table must hold the saved id under retailer 1001, not only have
		// received the post.
		for (Map<String, Object> o : server().rows("orders")) {
			stored |= saved.equals(o.get("order_id")) && "1001".equals(o.get("retailer_id"));
		}
		assertTrue(stored);
		history.findViewById(R.id.tv_open).performClick();
		// After upload the saved order is open, joining the server's OPEN order for two in all.
		assertEquals(2, history.orders.size());
		// The tvSave tab lists unsent orders, and there are none now that the one saved order was
		// sent.
		history.findViewById(R.id.tvSave).performClick();
		assertEquals(0, history.orders.size());
	}

	/**
	 * A pending order dated yesterday is closed by passing yesterday to the day-close screen as an
	 * unpadded day-month-year string. For example, day 5 of month 3 is passed as 5-3 while the
	 * order date is written 05-03. The post of O1001YESTERDAY shows the two forms are matched.
	 */
	@Test
	public void job3_aDayPickedInTheCalendarIsTheDayThatIsClosed() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		OrderHistory order = new OrderHistory();
		order.setOrderId("O1001YESTERDAY");
		order.setRetailerId("1001");
		order.setDate(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()));
		order.setStatus("pending");
		new OrderHistoryDb2(ctx).insertOrder(order);
		OrderHistoryItem line = new OrderHistoryItem();
		line.setOrderId("O1001YESTERDAY");
		line.setOrderItemId("JA521001");
		line.setOrderItemQty("2");
		line.setOrderItemSubtotal("900");
		new OrderHistoryDb2(ctx).insertOrderItem(line);

		// The calendar relaunches the screen with the day it was given, unpadded.
		Intent picked = new Intent(ctx, DaycloseHistoryRetailer.class).putExtra("date",
				day.get(Calendar.DAY_OF_MONTH) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR));
		DaycloseHistoryRetailer dayClose = Robolectric.buildActivity(DaycloseHistoryRetailer.class, picked).setup().get();
		dayClose.findViewById(R.id.iv_syn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		waitFor(dayClose::isFinishing);
		assertEquals("O1001YESTERDAY", server().posted("order").get(0).get("order_id"));
	}

	/**
	 * The back-order screen starts empty and fills with the server's two back orders on sync. A
	 * confirmed delete posts a cancel for that part and leaves one back order both on the server
	 * and locally.
	 */
	@Test
	public void job4_backOrders_refreshFromServer_cancelAfterConfirm() {
		BackOrderRetailerActivity screen = Robolectric.buildActivity(BackOrderRetailerActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.lvBackOrder);
		assertEquals(0, list.getAdapter().getCount());
		screen.findViewById(R.id.ivSync).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);

		View row = list.getAdapter().getView(0, null, list);
		// Read before the delete from the first stored back order, which matches row 0 of the
		// list.
		String part = new OrderHistoryDb2(ctx).getBackOrders().get(0).getPartNumber();
		row.findViewById(R.id.btn_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete..?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The cancel completes off the main thread, so the list is awaited after running posted
		// tasks.
		idle();
		waitFor(() -> list.getAdapter().getCount() == 1);

		assertEquals(1, server().posted("back_order_cancel").size());
		assertEquals(part, server().posted("back_order_cancel").get(0).get("part_number"));
		int left = 0;
		// Counts the back orders of retailer 1001 that remain on the server.
		for (Map<String, Object> bo : server().rows("back_orders")) {
			left += "1001".equals(bo.get("retailer_id")) ? 1 : 0;
		}
		assertEquals(1, left);
		assertEquals(1, new OrderHistoryDb2(ctx).getBackOrders().size());
	}

	/**
	 * With the server at the app's own version 23, no update prompt appears. Raising it to 24 and
	 * resuming shows the prompt with the HTML message as plain text, and accepting opens a store
	 * page for the app id.
	 */
	@Test
	public void job5_versionPromptOnlyWhenServerIsNewer() {
		ActivityController<RetailerDashBoardView> c = Robolectric.buildActivity(RetailerDashBoardView.class).setup();
		waitFor(this::synced);
		// Waits half a second of real time so that a late prompt would already be showing when the
		// null check runs.
		idleFor(500);
		assertNull(dialogTitled("Update Notification")); // the server announces 23, the app's own

		server().setAppVersion(24, "<b>Version 1.2.3</b> adds back orders");
		// Resuming checks the server version again.
		c.pause().resume();
		waitFor(() -> dialogTitled("Update Notification") != null);
		AlertDialog update = dialogTitled("Update Notification");
		// The bold tags are dropped, leaving only the text.
		assertTrue(shadowOf(update).getMessage().toString().contains("Version 1.2.3 adds back orders"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains("id=co.fenvavex.bajaj.sfacv"));
	}

	/**
	 * With one cart line and no network, a confirmed logout finishes the dashboard and opens
	 * MainViewActivity. It also empties the cart, clears the retailer id and type, and stores
	 * login as false. Being offline stops the dashboard from starting downloads during the test.
	 */
	@Test
	public void job6_logoutClearsUserAndCart_returnsToLogin() {
		Product p = new Product();
		p.setId("JA521001");
		p.setName("Clutch Plate");
		p.setQuantity("1");
		p.setUnitPrice("450");
		p.setSubTotal("450");
		new OrderHistoryDb(ctx).insertItem(p, "O1", "1001", "D01", "pending");
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		RetailerDashBoardView dash = Robolectric.buildActivity(RetailerDashBoardView.class).setup().get();
		dash.findViewById(R.id.iv_logout).performClick();
		dialogTitled("Do You Want to logout").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertTrue(dash.isFinishing());
		Intent login = shadowOf(dash).getNextStartedActivity();
		assertEquals(MainViewActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(0, new OrderHistoryDb(ctx).getItemCount());
		// A cleared value may read as null or as empty, so either one passes.
		assertTrue(AppPrefs.getRid(ctx) == null || AppPrefs.getRid(ctx).isEmpty());
		assertTrue(AppPrefs.getType(ctx) == null || AppPrefs.getType(ctx).isEmpty());
		assertEquals("false", AppUtils.getPreference(ctx, "login"));
		// Some toast must be shown; its text is not fixed here.
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
