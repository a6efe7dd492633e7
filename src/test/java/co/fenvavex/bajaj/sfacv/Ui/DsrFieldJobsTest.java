/*
 * Tests DSR field screens under Robolectric, one job per section: route map, retailer tabs and
 * profile, outstanding, collection, sales return, retailer report and new retailer. Each test
 * seeds the local databases or pulls rows from the test server, then builds a screen and drives it
 * through the type and click helpers. It checks screen text, started intents, local rows, and what
 * server() recorded as posted or uploaded. The @Before step signs in as DSR 42 with retailer 1001
 * and grants camera, location, phone and storage permissions. Camera steps rely on takePhoto
 * answering the capture intent the screen started last.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

import app.api.Retailer;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.model.Invoice;
import app.model.Product;
import app.model.Report;
import app.model.RetailerObject;
import app.model.SalesReturn;
import app.model.Schedule;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.PartsDatabase;
import app.storage.ReportDbHelper;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import co.fenvavex.bajaj.sfacv.R;
import testsupport.AppTestBase;

/** DSR field work: route map, retailer tabs and profile, outstanding, collection, returns, report, new retailer. */
public class DsrFieldJobsTest extends AppTestBase {
	private Application app;

	@Before
	public void signInAsDsr() throws Exception {
		// FileProvider keeps its roots in a static cache, while every test gets a new external dir.
		java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		// setAccessible is needed because sCache is a private static field; the map it holds is
		// cleared in place.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
		app = RuntimeEnvironment.getApplication();
		AppPrefs.setDsrId(app, "42");
		AppPrefs.setType(app, "dsr");
		AppPrefs.setRid(app, "1001");
		AppPrefs.setRetailerName(app, "Shree Auto Parts");
		// Declaring a camera feature and granting these permissions lets the screens' permission
		// and feature checks pass.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	// ---- fixtures: what the dashboard sync would have stored on the device

	private void storeDsrRetailers() {
		// Fetches DSR 42's retailers from the test server through the app's own fetcher and
		// endpoint. Gson maps the array to Retailer objects, which are then stored.
		String json = new JsonFetcher().fetchJsonArray(AppConfig.ApiEndpoints.getRetailersUrl + "42").toString();
		new RetailerDatabase(app).insertOrUpdateRetailers(Arrays.asList(new Gson().fromJson(json, Retailer[].class)));
	}

	/**
	 * An open invoice for retailer 1001: balance equals the amount, nothing is collected, and days
	 * goes into the time period.
	 */
	private static Invoice invoice(String id, String amount, String days) {
		Invoice invoice = new Invoice();
		invoice.setInvoiceId(id);
		invoice.setRetailerId("1001");
		invoice.setDistributorId("D01");
		invoice.setInvoiceAmount(amount);
		invoice.setInvoiceBalance(amount);
		invoice.setCollectedAmount("0");
		invoice.setTimePeriod(days);
		invoice.setInvoiceDate("01-01-2024");
		return invoice;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Clicks, then runs the main looper so work posted by the click is done before the next check;
	 * type does not idle.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the camera: writes a photo where the capture intent asked and returns RESULT_OK. */
	private static void takePhoto(Activity activity) throws Exception {
		// The last intent started for a result must be the image capture, or the assert fails.
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The photo is written under external storage SFA, with the name the capture URI ends in.
		// The directory is not created here, so the screen must already have made it or
		// FileOutputStream throws.
		File file = new File(new File(Environment.getExternalStorageDirectory(), "SFA"), out.getLastPathSegment());
		FileOutputStream stream = new FileOutputStream(file);
		// An 8 by 8 JPEG gives the screen a real image file.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
		stream.close();
		// RESULT_OK with null data, the answer from a camera that wrote to EXTRA_OUTPUT.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- job 3: route map

	@Test
	public void routeMapShowsAMarkerForEachRetailerPlannedToday() {
		storeDsrRetailers();
		// The plan is stored under today's weekday name in English, so the map finds it for today.
		String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis());
		Schedule plan = new Schedule();
		plan.setDay(today);
		plan.setAreaCode("13");
		plan.setArea("Dadar");
		plan.setDsrId("42");
		new ScheduleDbHelper(app).addSchedule(plan);

		final PJPMapView map = Robolectric.buildActivity(PJPMapView.class).setup().get();
		// The map field is set once the map is ready; markers are read only after that.
		waitFor(() -> map.map != null);

		List<String> titles = new ArrayList<String>();
		for (Marker marker : map.map.getMarkers()) {
			// The device's own marker is skipped so only retailer markers are compared.
			if (!"My Location".equals(marker.getTitle())) {
				titles.add(marker.getTitle());
			}
		}
		// DSR 42 has one retailer in Dadar; Krishna Auto (Dadar) belongs to DSR 43 and is not stored.
		assertEquals(Arrays.asList("Sai Spares"), titles);
	}

	// ---- job 4: retailer tabs and profile

	@Test
	public void profileShowsTheRetailerAndFiresCallMailNavigateAndStart() {
		storeDsrRetailers();
		AppPrefs.setRid(app, "1001");
		RetailerObject shree = new RetailerDatabase(app).getRetailer("1001");
		// The retailer object travels as the objct extra; the title bar shows its name and the
		// Order tab comes first.
		Retailer_Tab_View tabs = Robolectric.buildActivity(Retailer_Tab_View.class,
				new Intent(app, Retailer_Tab_View.class).putExtra("objct", shree)).setup().get();
		assertEquals("Shree Auto Parts", ((TextView) tabs.findViewById(R.id.tv_tittle_bar)).getText().toString());
		assertEquals("Order", tabs.th.getCurrentTabTag());
		// The profile icon starts Retailer_Details_View, which the test then builds directly.
		click(tabs, R.id.iv_profile);
		assertEquals(Retailer_Details_View.class.getName(),
				shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

		LocationManager gps = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(19.0);
		here.setLongitude(72.8);
		// A simulated GPS fix at 19.0, 72.8 becomes the saddr of the route URL checked below.
		shadowOf(gps).simulateLocation(here);

		Retailer_Details_View profile = Robolectric.buildActivity(Retailer_Details_View.class).setup().get();
		assertEquals("12 Station Road", ((TextView) profile.findViewById(R.id.tv_address_txt)).getText().toString());
		assertEquals("9000001001", ((TextView) profile.findViewById(R.id.tv_ph_number)).getText().toString());
		assertEquals("shree@example.com", ((TextView) profile.findViewById(R.id.tv_email_id)).getText().toString());

		// The phone icon opens a dialog; its negative button leads to ACTION_DIAL with
		// tel:9000001001.
		click(profile, R.id.imv_ph_nm);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9000001001", dial.getDataString());

		click(profile, R.id.imv_email_symbol_input);
		// Mail goes through a chooser, so the SENDTO intent is read from EXTRA_INTENT and its data
		// is decoded before comparing.
		Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:shree@example.com", android.net.Uri.decode(mail.getDataString()));

		click(profile, R.id.imv_navigation);
		Intent route = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The route runs from the simulated fix to the retailer's stored coordinates,
		// 19.1197,72.8468.
		assertTrue(route.getDataString(), route.getDataString().endsWith("saddr=19.0,72.8&daddr=19.1197,72.8468"));

		// Start opens the parts search.
		click(profile, R.id.btn_start);
		assertEquals(PartsSearchActivity.class.getName(),
				shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- job 5: outstanding

	@Test
	public void outstandingPutsInvoicesInAgeColumnsWithTheTotal() {
		// The dashboard's invoice download: retailer 1001's invoices are 12, 45, 75 and 100 days old.
		Desh_board_view dashboard = Robolectric.buildActivity(Desh_board_view.class).setup().get();
		// The flag is cleared before the task runs so the wait sees it set by this run.
		dashboard.isInvoiceDownload = false;
		dashboard.new InvoiceDownloadTask().execute();
		waitFor(() -> dashboard.isInvoiceDownload);

		final OutStanding_Child_View screen = Robolectric.buildActivity(OutStanding_Child_View.class).setup().get();
		final RecyclerView list = screen.findViewById(R.id.rcl_invoice);
		// Four invoices give four rows.
		waitFor(() -> list.getAdapter().getItemCount() == 4);
		// An explicit measure and layout, tall enough for all four rows, lets findViewByPosition
		// return row views.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);

		int[] columns = {R.id.tv_firstqtr, R.id.tv_secondqtr, R.id.tv_thirdqtr, R.id.tv_fourthqtr};
		for (int row = 0; row < 4; row++) {
			View rowView = list.getLayoutManager().findViewByPosition(row);
			for (int col = 0; col < 4; col++) {
				String text = ((TextView) rowView.findViewById(columns[col])).getText().toString();
				// Each invoice shows only in the column of its age. Row 0 (12 days) is in the
				// first column and row 3 (100 days) in the fourth, and no other column starts with
				// that id.
				assertEquals("row " + row + " column " + col, row == col, text.startsWith("INV500" + (row + 1)));
			}
		}
		TextView total = screen.findViewById(R.id.tv_total_pending_amount);
		// Commas are removed first, so a grouped 5,900 also matches the total of the four
		// invoices.
		assertTrue(total.getText().toString(), total.getText().toString().replace(",", "").contains("5900"));
	}

	// ---- job 6: collection

	private Invoicewise_Collection_view openCollection() {
		// Seeds INV5001 for 1500, 12 days old.
		new InvoiceDatabase(app).saveInvoice(invoice("INV5001", "1500", "12"));
		return reopenCollection();
	}

	/** The collection screen for the stored INV5001, as the outstanding list opens it. */
	private Invoicewise_Collection_view reopenCollection() {
		// Reads the stored invoice again, so each new screen sees the balance left by earlier
		// collections.
		Invoice stored = new InvoiceDatabase(app).getInvoicesByRetailer("1001").get(0);
		Intent intent = new Intent(app, Invoicewise_Collection_view.class).putExtra("Invoice", stored);
		return Robolectric.buildActivity(Invoicewise_Collection_view.class, intent).setup().get();
	}

	@Test
	public void cashAndChequeWithPhotoReachTheServerAndLowerTheBalance() throws Exception {
		final Invoicewise_Collection_view screen = openCollection();
		// 500 cash plus a 300 cheque: 800 collected, leaving 1500 - 800 = 700.
		type(screen, R.id.et_cash_payment_mode, "500");
		type(screen, R.id.et_cheque_payment_mode, "300");
		type(screen, R.id.et_cheque_payment_mode_no, "123456");
		type(screen, R.id.et_cheque_payment_mode_bankName, "SBI");
		click(screen, R.id.iv_camera);
		takePhoto(screen);
		// Submit posts once and finishes the screen.
		click(screen, R.id.btn_submit);

		waitFor(() -> screen.isFinishing());
		List<Map<String, Object>> posted = server().posted("collection");
		assertEquals(1, posted.size());
		assertEquals("INV5001", posted.get(0).get("invoice_id"));
		assertEquals(800.0, ((Number) posted.get(0).get("collected_amount")).doubleValue(), 0.001);
		List<?> cheques = (List<?>) posted.get(0).get("cheque_details");
		String photoUrl = (String) ((Map<?, ?>) cheques.get(0)).get("cheque_image_url");
		// The cheque image URL names a file the server received; the part after /uploads/ is the
		// key it is stored under.
		assertNotNull(server().upload(photoUrl.substring(photoUrl.indexOf("/uploads/") + "/uploads/".length())));
		// The local balance is stored as a double string, 700.0.
		assertEquals("700.0", new InvoiceDatabase(app).getInvoicesByRetailer("1001").get(0).getInvoiceBalance());
	}

	@Test
	public void aSecondCollectionAddsToTheCollectedTotalAsTheServerDoes_aPaidOneLeavesTheBulkCollectionList() {
		Invoicewise_Collection_view first = openCollection();
		// 650, then 250 later: the server adds them to 900. The local row shows 900.0 collected
		// and 1500 - 900 = 600.0 as the balance.
		type(first, R.id.et_cash_payment_mode, "650");
		click(first, R.id.btn_submit);
		waitFor(first::isFinishing);
		Invoicewise_Collection_view second = reopenCollection();
		type(second, R.id.et_cash_payment_mode, "250");
		click(second, R.id.btn_submit);
		waitFor(second::isFinishing);

		Map<String, Object> onServer = server().rows("invoices").stream()
				.filter(i -> "INV5001".equals(i.get("invoice_id"))).findFirst().get();
		assertEquals(900.0, ((Number) onServer.get("collected_amount")).doubleValue(), 0.001);
		Invoice local = new InvoiceDatabase(app).getInvoicesByRetailer("1001").get(0);
		assertEquals("900.0", local.getCollectedAmount());
		assertEquals("600.0", local.getInvoiceBalance());

		Invoicewise_Collection_view last = reopenCollection();
		// 600 pays off the remaining 600, so the invoice leaves the bulk collection list.
		type(last, R.id.et_cash_payment_mode, "600");
		click(last, R.id.btn_submit);
		waitFor(last::isFinishing);
		ListView bulk = Robolectric.buildActivity(BulkCollectionUploadActivity.class).setup().get().findViewById(R.id.lvInvoicePaid);
		assertEquals(0, bulk.getAdapter().getCount()); // paid, so no longer outstanding
	}

	@Test
	public void collectingMoreThanTheBalanceIsRefusedAndOfflineIsKeptPending() {
		Invoicewise_Collection_view screen = openCollection();
		// 2000 exceeds the 1500 balance, so it is refused with a toast (text as the screen has it)
		// and nothing is posted.
		type(screen, R.id.et_cash_payment_mode, "2000");
		click(screen, R.id.btn_submit);
		assertEquals("Insert amount grater than Invoice amount ", ShadowToast.getTextOfLatestToast());
		assertTrue(server().posted("collection").isEmpty());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// With no active network, submitting shows an alert whose positive button keeps the
		// collection on the device.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(screen, R.id.et_cash_payment_mode, "400");
		click(screen, R.id.btn_submit);
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The invoice is kept pending with a balance of 1500 - 400 = 1100.0, and still nothing is
		// posted.
		Invoice kept = new InvoiceDatabase(app).getInvoicesByRetailer("1001").get(0);
		assertEquals("pending", kept.getInvoiceStatus());
		assertEquals("1100.0", kept.getInvoiceBalance());
		assertTrue(server().posted("collection").isEmpty());
	}

	// ---- job 7: sales return

	private void storeParts() {
		// JA521001 is the only stored part, so it is the only number the form accepts.
		Product part = new Product();
		part.setId("JA521001");
		part.setName("Clutch Plate");
		new PartsDatabase(app).saveParts(new ArrayList<Product>(Arrays.asList(part)));
	}

	@Test
	public void salesReturnForAKnownPartReachesTheServerAndIsListed() {
		storeParts();
		final AddSelesReturnPartsActivity form = Robolectric.buildActivity(AddSelesReturnPartsActivity.class).setup().get();
		type(form, R.id.etPartNumberSRN, "JA521001");
		// The invoices holding the part come from the server once typing pauses.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The invoice spinner is set by the index of INV5001 in the list filled from the server.
		waitFor(() -> form.invoiceIdList.contains("INV5001"));
		Spinner reason = form.findViewById(R.id.spReasonSRN);
		// Reason index 2 is posted as the string 2.
		reason.setSelection(2);
		Spinner invoices = form.findViewById(R.id.spInvoiceSRN);
		invoices.setSelection(form.invoiceIdList.indexOf("INV5001"));
		// Idling lets the spinner selection listeners run before the quantities are typed.
		shadowOf(Looper.getMainLooper()).idle();
		type(form, R.id.etPartQtySRN, "2");
		// Both quantity fields get 2; the server sees 2 as excess_quantity.
		type(form, R.id.etQty, "2");
		click(form, R.id.btnSaveSRN);

		waitFor(() -> form.isFinishing());
		Map<String, Object> sent = server().posted("sales_return").get(0);
		assertEquals("JA521001", sent.get("part_number"));
		assertEquals("INV5001", sent.get("invoice_id"));
		assertEquals("2", sent.get("reason"));
		assertEquals("2", sent.get("excess_quantity"));

		RetailerSalesReturnActivity list = Robolectric.buildActivity(RetailerSalesReturnActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.lvSaleReturn);
		assertEquals(1, rows.getAdapter().getCount());
		// With every return sent, the sync icon is hidden.
		assertEquals(View.GONE, list.findViewById(R.id.ivSync).getVisibility());
	}

	@Test
	public void unknownPartIsRefusedAndPendingReturnsSync() {
		storeParts();
		AddSelesReturnPartsActivity form = Robolectric.buildActivity(AddSelesReturnPartsActivity.class).setup().get();
		// ZZ000000 is not a stored part: the field shows an error, the form stays open and nothing
		// is posted.
		type(form, R.id.etPartNumberSRN, "ZZ000000");
		type(form, R.id.etPartQtySRN, "1");
		click(form, R.id.btnSaveSRN);
		assertEquals("Invalid Part number", ((EditText) form.findViewById(R.id.etPartNumberSRN)).getError().toString());
		assertFalse(form.isFinishing());
		assertTrue(server().posted("sales_return").isEmpty());

		// A return stored directly with status false counts as pending and makes the sync icon
		// visible; no replacement part is set.
		SalesReturn pending = new SalesReturn();
		pending.setPartId("JA521001");
		pending.setPartQty("1");
		pending.setInvoiceId("INV5001");
		pending.setReason(3);
		pending.setShortageQty("1");
		pending.setStatus(false);
		pending.setDsrId("42");
		pending.setRetailerId("1001");
		new RetailerDatabase(app).insertSaleReturn(pending);
		final RetailerSalesReturnActivity list = Robolectric.buildActivity(RetailerSalesReturnActivity.class).setup().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.ivSync).getVisibility());
		click(list, R.id.ivSync);

		// The icon hides once the pending return is sent; afterwards no pending return remains.
		waitFor(() -> list.findViewById(R.id.ivSync).getVisibility() == View.GONE);
		assertEquals("JA521001", server().posted("sales_return").get(0).get("part_number"));
		assertEquals("JA521001", server().posted("sales_return").get(0).get("required_part")); // no replacement part given
		assertTrue(new RetailerDatabase(app).getPendingSaleReturns().isEmpty());
	}

	// ---- job 8: retailer report

	private static Report report(String period, String sales) {
		// Builds a report row for DSR 42 and retailer 1001; only the period and sales differ
		// between the two rows stored below.
		Report report = new Report();
		report.setDsrId("42");
		report.setRetailerId("1001");
		report.setReportFor(period);
		report.setSalesValue(sales);
		report.setCollections("900");
		report.setMtdPerformance("75%");
		return report;
	}

	@Test
	public void reportShowsTheMonthAndQuarterFiguresOfTheRetailer() {
		ReportDbHelper reports = new ReportDbHelper(app);
		reports.saveReport(report("month", "12500"));
		reports.saveReport(report("3 months", "40100"));

		// The screen opens on the month figures; the quarter tab switches to the 3 months row and
		// the month tab switches back.
		RetailerReportActivity screen = Robolectric.buildActivity(RetailerReportActivity.class).setup().get();
		TextView sales = screen.findViewById(R.id.tvSalesValue);
		assertEquals("12500", sales.getText().toString());
		click(screen, R.id.tv_currentQtr);
		assertEquals("40100", sales.getText().toString());
		click(screen, R.id.tv_currentMonth);
		assertEquals("12500", sales.getText().toString());
	}

	// ---- job 9: new retailer

	private Add_Retailer fillNewRetailer(String shopName) {
		// Fills every text field with valid data: ed_shopname takes the shop number 12 and
		// edNameShop the shop name under test. Photos and the signature are left to the caller.
		Add_Retailer form = Robolectric.buildActivity(Add_Retailer.class).setup().get();
		type(form, R.id.ed_retailer_fName, "Mahesh");
		type(form, R.id.edNameShop, shopName);
		type(form, R.id.ed_shopname, "12");
		type(form, R.id.ed_streetname, "MG Road");
		type(form, R.id.ed_locality, "Andheri");
		type(form, R.id.ed_tehsil_name, "Andheri");
		type(form, R.id.ed_taluka, "Mumbai Suburban");
		type(form, R.id.ed_town, "Mumbai");
		type(form, R.id.ed_district, "Mumbai");
		type(form, R.id.ed_state, "Maharashtra");
		type(form, R.id.ed_pincode, "400053");
		type(form, R.id.ed_retailer_mobilenumber, "9000002001");
		type(form, R.id.edLandLine, "02226001234");
		type(form, R.id.edTotalSale, "50000");
		type(form, R.id.ed_id_card, "PAN123");
		return form;
	}

	@Test
	public void newRetailerWithPhotosAndSignatureReachesTheServer_theNextOneNeedsItsOwn() throws Exception {
		final Add_Retailer form = fillNewRetailer("Mahesh Auto");
		// Each camera icon starts its own capture, which takePhoto answers at once.
		for (int camera : new int[] {R.id.iv_identity_camera, R.id.iv_camera_shop, R.id.iv_retailer_image}) {
			click(form, camera);
			takePhoto(form);
		}
		click(form, R.id.iv_retailer_sig_capture);
		// The signature screen is answered by writing sign.jpeg under SFA/Signature and returning
		// result code 2 with that name in the Signature extra.
		Intent signature = shadowOf(form).getNextStartedActivityForResult().intent;
		File dir = new File(Environment.getExternalStorageDirectory(), "SFA/Signature");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "sign.jpeg"));
		out.write(new byte[] {1, 2, 3});
		out.close();
		shadowOf(form).receiveResult(signature, 2, new Intent().putExtra("Signature", "sign.jpeg"));
		click(form, R.id.btnAddRetailer);

		waitFor(() -> form.isFinishing());
		// The post carries the typed shop name and landline.
		Map<String, Object> sent = server().posted("retailer").get(0);
		assertEquals("Mahesh Auto", sent.get("shop_name"));
		assertEquals("02226001234", sent.get("landline"));
		// The model the local new_retailer row is made from keeps the typed shop number.
		assertTrue(form.retailerModel.toString(), form.retailerModel.toString().contains("shopNumber='12'"));
		// Each of the four image URLs must name a file the server received.
		for (String key : new String[] {"shop_photo", "image_url", "identity_url", "signature_url"}) {
			String url = (String) sent.get(key);
			assertNotNull(key, url);
			assertNotNull(key, server().upload(url.substring(url.indexOf("/uploads/") + "/uploads/".length())));
		}
		// The retailer row is present on the server as well.
		assertTrue(server().rows("retailers").toString().contains("Mahesh Auto"));

		// The next new retailer needs photos and a signature of its own.
		Add_Retailer next = fillNewRetailer("Ravi Motors");
		// Without its own photos the second form is refused with the ID proof toast. The server
		// still has one post, so images from the first form were not carried over.
		click(next, R.id.btnAddRetailer);
		assertTrue(ShadowToast.showedToast("please add ID proof Image"));
		assertEquals(1, server().posted("retailer").size());
	}

	@Test
	public void newRetailerWithoutShopNameIsRefused() {
		// The shop name is the only gap; its field shows the required error and nothing is posted.
		Add_Retailer form = fillNewRetailer("");
		click(form, R.id.btnAddRetailer);
		assertEquals("This field is required", ((EditText) form.findViewById(R.id.edNameShop)).getError().toString());
		assertTrue(server().posted("retailer").isEmpty());
	}
}
