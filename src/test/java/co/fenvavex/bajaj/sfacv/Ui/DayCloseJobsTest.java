/*
 * Runs the DSR day-close flow under Robolectric. Before each test, it signs in as DSR 42 and
 * stores, all dated yesterday, one pending order with one item, one collected invoice with a
 * cheque and an image file, and one pending new retailer. Each test opens the day-close screen,
 * picks yesterday in its date picker, and walks the tabs, the sync dialog, the order details or
 * the saved-order editor. It checks screen text, local rows and what server() recorded as posted.
 * The helper tab needs a history screen already opened by openDayCloseForYesterday. The last test
 * reaches older dashboard screens through their tab intents.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Cheque;
import app.model.Invoice;
import app.model.NewRetailer;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.OrderNumberDatabase;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.Adapter.InvoiceHistoryAdapter;
import co.fenvavex.bajaj.sfacv.R;
import testsupport.AppTestBase;

/** DSR day close (review, sync), order details/submit, saved-order editor, legacy tab screens. */
public class DayCloseJobsTest extends AppTestBase {
	private Application app;
	/**
	 * Yesterday in dd-MM-yyyy: the date written on every stored row and the text the day-close
	 * screen shows once that day is picked.
	 */
	private String yesterday;

	@Before
	public void signInAsDsrWithYesterdaysWork() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// DSR 42, type dsr and retailer 1001 match the ids on every row stored below, so the
		// day-close queries for this DSR find them.
		AppPrefs.setDsrId(app, "42");
		AppPrefs.setType(app, "dsr");
		AppPrefs.setRid(app, "1001");
		AppPrefs.setRetailerName(app, "Shree Auto Parts");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		yesterday = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
		// What the order, collection and new-retailer screens store offline for the day close.
		OrderHistoryDb2 orders = new OrderHistoryDb2(app);
		// One order of 2 units at 250 for a total of 500, status pending. The day close counts it
		// as unsynced and the order list shows it as Not Submitted.
		OrderHistory order = new OrderHistory();
		order.setOrderId("O42PENDING1");
		order.setRetailerId("1001");
		order.setRetailerName("Shree Auto Parts");
		order.setDsrId("42");
		order.setDate(yesterday);
		order.setTime("10:15 AM");
		order.setOrderBy("dsr");
		order.setStatus("pending");
		order.setTotalQty("2");
		order.setTotalPrice("500");
		order.setLat("18.5");
		order.setLong("73.8");
		orders.insertOrder(order);
		// The item helper derives the subtotal: 2 * 250 = 500, equal to the order's total price.
		orders.insertOrderItem(item("O42PENDING1", "JA521001", 2, "250"));
		// A small file in the app's files dir serves as both the cheque image and the shop photo,
		// so sync has real files to upload.
		File image = new File(app.getFilesDir(), "cheque.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] {1, 2, 3, 4});
		}
		// Collected as 200 cash plus a 500 cheque; remarks holds 700, the sum of the two.
		Invoice invoice = new Invoice();
		invoice.setInvoiceId("INV5001");
		invoice.setRetailerId("1001");
		invoice.setDsrId("42");
		invoice.setRemarks("700");
		invoice.setCash("200");
		invoice.setCheque("500");
		invoice.setInvoiceStatus("pending");
		invoice.setCollectionDate(yesterday);
		InvoiceDatabase invoices = new InvoiceDatabase(app);
		invoices.saveInvoice(invoice);
		// The cheque joins INV5001 by invoice id and points at the file written above.
		Cheque cheque = new Cheque();
		cheque.setInvoiceId("INV5001");
		cheque.setChequeAmount("500");
		cheque.setChequeNumber("123456");
		cheque.setChequeBank("SBI");
		cheque.setChequeImageUri(image.getPath());
		cheque.setStatus("pending");
		cheque.setChequeDate(yesterday);
		invoices.saveCheque(cheque);
		// A pending new retailer dated yesterday supplies the third count in the sync dialog.
		NewRetailer retailer = new NewRetailer();
		retailer.setRetailerName("Ravi");
		retailer.setShopName("Ravi Motors");
		retailer.setMobile("9800011122");
		retailer.setShopPhoto(image.getPath());
		retailer.setStatus("pending");
		retailer.setDate(yesterday);
		new RetailerDatabase(app).insertNewRetailer(retailer);
	}

	/**
	 * Builds one order line. The subtotal is qty times the unit price read with Integer.parseInt,
	 * so a unit price such as 12.5 would throw NumberFormatException.
	 */
	private static OrderHistoryItem item(String orderId, String part, int qty, String unitPrice) {
		OrderHistoryItem item = new OrderHistoryItem();
		item.setOrderId(orderId);
		item.setOrderItemId(part);
		item.setOrderItemName("Part " + part);
		item.setOrderItemQty("" + qty);
		item.setOrderItemUnitprice(unitPrice);
		item.setOrderItemSubtotal("" + qty * Integer.parseInt(unitPrice));
		return item;
	}

	/** Opens the day close and picks yesterday in its date picker. */
	private DaycloseHistory openDayCloseForYesterday() {
		// setup() brings the screen to resumed; btn_close then opens the date picker.
		DaycloseHistory history = Robolectric.buildActivity(DaycloseHistory.class).setup().get();
		history.findViewById(R.id.btn_close).performClick();
		// The cast fails if the latest dialog is not a DatePickerDialog, that is, if btn_close no
		// longer opens the picker.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		// Calendar.MONTH is zero-based, as updateDate expects, so the month is passed unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets work posted by the date choice finish before the caller
		// reads the tabs.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return history;
	}

	/** Starts a tab's screen the way the TabHost does, from the tab's own intent. */
	private <T extends Activity> T tab(DaycloseHistory history, String tag, Class<T> type) {
		// The content intent comes from the TabHost spec, so any extras the history screen put on
		// it reach the built activity. The assert catches a tag that now opens another class.
		Intent intent = shadowOf(shadowOf(history.tabHost).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Reads a TextView inside a dialog; the cast throws if the id belongs to another view type.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void dayCloseForADateListsItsWorkWithPendingCounts() {
		DaycloseHistory history = openDayCloseForYesterday();
		TabHost host = history.tabHost;
		// The screen starts on the Order tab and shows the picked date.
		assertEquals("Order", host.getCurrentTabTag());
		assertEquals(yesterday, ((TextView) history.findViewById(R.id.tv_calender)).getText().toString());
		// The sync icon opens a dialog with one pending count per kind, each 1 from the @Before
		// rows.
		history.findViewById(R.id.iv_syn).performClick();
		Dialog sync = ShadowDialog.getLatestDialog();
		assertEquals("1", text(sync, R.id.tv_order_number));
		assertEquals("1", text(sync, R.id.tv_collection_number));
		assertEquals("1", text(sync, R.id.tv_newretailer_number));
		// Cancelling closes the dialog without uploading, so the tabs still list pending work.
		sync.findViewById(R.id.tv_cancle).performClick();

		DayClose_OrderList orders = tab(history, "Order", DayClose_OrderList.class);
		ListView list = (ListView) orders.findViewById(R.id.retails_location_listview);
		// Waits until the list has an adapter holding exactly the one stored order.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// populateItems creates the ListView's child rows so getChildAt(0) returns a row view.
		shadowOf(list).populateItems();
		TextView status = (TextView) list.getChildAt(0).findViewById(R.id.tv_status);
		assertEquals("Not Submitted", status.getText().toString());
		// The collection list starts with a header row, so one invoice gives two adapter items.
		RecyclerView collections = (RecyclerView) tab(history, "Collection", CollectionHistory.class).findViewById(R.id.collectionList);
		assertEquals(1 + 1, collections.getAdapter().getItemCount()); // header row + the collection
		ListView retailers = (ListView) tab(history, "New Retailer", NewRetailerHistory.class).findViewById(R.id.lvNewRetailer);
		assertEquals(1, retailers.getAdapter().getCount());
	}

	@Test
	public void collectionRowsKeepTheStoredAmountAndShowABalanceOnEveryBind() {
		CollectionHistory collections = tab(openDayCloseForYesterday(), "Collection", CollectionHistory.class);
		// items is the list the adapter reads, so editing it here changes what the next direct
		// bindViewHolder shows.
		Invoice paid = collections.items.get(0);
		paid.setInvoiceAmount("1500");
		paid.setCollectedAmount("500");
		paid.setInvoiceBalance("1000");
		Invoice unpaid = new Invoice(); // nothing collected yet
		unpaid.setInvoiceId("INV5002");
		unpaid.setInvoiceAmount("800");
		unpaid.setInvoiceBalance("800");
		collections.items.add(unpaid);
		RecyclerView list = (RecyclerView) collections.findViewById(R.id.collectionList);
		RecyclerView.Adapter<InvoiceHistoryAdapter.InvoiceViewHolder> adapter = list.getAdapter();
		// One holder is bound to two positions in turn, so text left over from the first invoice
		// would show on the second.
		InvoiceHistoryAdapter.InvoiceViewHolder row = adapter.createViewHolder(list, 0);
		for (int pass = 0; pass < 2; pass++) { // rebound as after scrolling, in the same holder
			// Position 0 is the header, so positions 1 and 2 are the two invoices.
			adapter.bindViewHolder(row, 1);
			// Amounts are grouped as 1,500 and 1,000; the invoice with no collected amount shows
			// its balance as 800.00.
			assertEquals("1,500", row.amount.getText().toString());
			assertEquals("1,000", row.balance.getText().toString());
			adapter.bindViewHolder(row, 2);
			assertEquals("800.00", row.balance.getText().toString());
		}
		// Binding must leave the model alone: the stored amount stays the plain string 1500 after
		// both passes.
		assertEquals("1500", paid.getInvoiceAmount());
	}

	@Test
	public void syncUploadsThePendingWorkAndThenHasNothingLeft() {
		DaycloseHistory history = openDayCloseForYesterday();
		history.findViewById(R.id.iv_syn).performClick();
		// Confirming the sync dialog starts the uploads.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		// The wait ends only when the screen is finishing, all three running flags are false and
		// the server holds the one retailer post.
		waitFor(() -> history.isFinishing() && !history.orderTaskRunning && !history.collectionTaskRunning
				&& !history.retailerTaskRunning && server().posted("retailer").size() == 1);

		List<Map<String, Object>> order = server().posted("order");
		assertEquals(1, order.size());
		assertTrue(order.get(0).toString().contains("O42PENDING1"));
		assertTrue(server().posted("collection").get(0).toString().contains("INV5001"));
		// The collection post refers to the cheque image by a server uploads path rather than the
		// local file path.
		assertTrue(server().posted("collection").get(0).toString().contains("/cv/uploads/"));
		assertTrue(server().posted("retailer").get(0).toString().contains("Ravi Motors"));
		// At least two uploads are expected, one for the cheque image and one for the shop photo.
		assertTrue(server().posted("upload").size() >= 2);
		// After the sync, none of yesterday's rows stays pending in any of the three tables.
		assertEquals(0, new OrderHistoryDb2(app).getOrdersByStatusAndDate("pending", yesterday).size());
		assertEquals(0, new InvoiceDatabase(app).getInvoicesByStatusAndDate("pending", yesterday).size());
		assertEquals(0, new RetailerDatabase(app).getNewRetailersByStatus("pending", yesterday).size());

		// Opening the same date again finds nothing pending. The sync icon then only shows a
		// toast, with its text as the screen spells it, and the order row reads Submitted.
		DaycloseHistory again = openDayCloseForYesterday();
		again.findViewById(R.id.iv_syn).performClick();
		assertEquals("No date to sync!", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) tab(again, "Order", DayClose_OrderList.class).findViewById(R.id.retails_location_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();
		assertEquals("Submitted", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
	}

	@Test
	public void anOrderOfTheDayOpensItsDetailsAndAPendingOneIsSubmittedAlone() {
		DaycloseHistory history = openDayCloseForYesterday();
		DayClose_OrderList orders = tab(history, "Order", DayClose_OrderList.class);
		ListView list = (ListView) orders.findViewById(R.id.retails_location_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();

		// A row click starts DayClose_OrderItemView with the order in its intent; the test then
		// builds that screen from the same intent.
		shadowOf(list).performItemClick(0);
		Intent details = shadowOf(orders).getNextStartedActivity();
		assertEquals(DayClose_OrderItemView.class.getName(), details.getComponent().getClassName());
		DayClose_OrderItemView view = Robolectric.buildActivity(DayClose_OrderItemView.class, details).setup().get();
		assertEquals("O42PENDING1", ((TextView) view.findViewById(R.id.tv_order_no)).getText().toString());
		// The order table holds two child rows for the single stored item.
		assertEquals(2, ((TableLayout) view.findViewById(R.id.tbl_order)).getChildCount());

		// The row's own submit button sends just this order.
		list.getChildAt(0).findViewById(R.id.btnSubmit).performClick();
		// Success must show on both sides: one order post, and the stored status changed from
		// pending to OPEN.
		waitFor(() -> server().posted("order").size() == 1 && "OPEN".equals(statusOf("O42PENDING1")));
		assertTrue(server().posted("order").get(0).toString().contains("JA521001"));
		// The rows are populated again so the first row shows the new status.
		shadowOf(list).populateItems();
		assertEquals("Submitted", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
	}

	/**
	 * Looks up one of yesterday's dsr orders by id. It returns null when the order is absent,
	 * which keeps a wait condition false instead of throwing.
	 */
	private String statusOf(String orderId) {
		for (OrderHistory o : new OrderHistoryDb2(app).getOrdersByDate(yesterday, "dsr")) {
			if (o.getOrderId().equals(orderId)) {
				return o.getStatus();
			}
		}
		return null;
	}

	@Test
	public void savedOrderEditorChangesQuantityAddsAnItemAndSendsForApproval() {
		// GPS is switched on in the location shadow before the editor is built.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		OrderHistory saved = new OrderHistoryDb2(app).getOrdersByDate(yesterday, "dsr").get(0);
		Intent open = new Intent(app, DayClose_OrderItemView.class).putExtra("orderDetails", saved);
		DayClose_OrderItemView view = Robolectric.buildActivity(DayClose_OrderItemView.class, open).setup().get();
		// The edit icon makes the quantity fields editable; the first one has the id
		// quantityIdBase.
		view.findViewById(R.id.iv_edit).performClick();
		EditText qty = (EditText) view.findViewById(view.quantityIdBase);
		assertTrue(qty.isEnabled());

		// A zero quantity is refused with a toast and nothing is posted.
		qty.setText("0");
		view.findViewById(R.id.btn_send_to_approv).performClick();
		waitFor(() -> "Input valid quantity".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, server().posted("order").size());

		qty.setText("3");
		// The total follows the typed quantity: 3 * 250 = 750.
		assertEquals("750", ((TextView) view.findViewById(R.id.tv_total_amount)).getText().toString());

		// Adding an item starts the parts search for a result.
		view.findViewById(R.id.tv_add_item).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(view).getNextStartedActivityForResult();
		assertEquals(PartsSearchActivity.class.getName(), search.intent.getComponent().getClassName());
		Product part = new Product();
		part.setId("JB101010");
		part.setName("Brake shoe");
		part.setQuantity("1");
		part.setUnitPrice("120");
		part.setSubTotal("120");
		// The test stores the picked part in OrderHistoryDb itself, as pending for yesterday and
		// retailer 1001, then returns a cancelled result with no data. The editor is expected to
		// show it as a second row with the id quantityIdBase + 1.
		new OrderHistoryDb(app).insertItem(part, yesterday, "1001", null, "pending");
		shadowOf(view).receiveResult(search.intent, Activity.RESULT_CANCELED, null);
		EditText added = (EditText) view.findViewById(view.quantityIdBase + 1);
		((EditText) view.findViewById(view.quantityIdBase)).setText("3");
		added.setText(""); // an emptied last row leaves the total of the others
		// 750 = 3 * 250, with nothing added for the emptied row.
		assertEquals("750", ((TextView) view.findViewById(R.id.tv_total_amount)).getText().toString());
		// With 1 in the new row, the order holds 3 of JA521001 and 1 of JB101010.
		added.setText("1");

		view.findViewById(R.id.btn_send_to_approv).performClick();
		// The send succeeds, carrying both parts, and the first part keeps its edited quantity of
		// 3.
		waitFor(() -> "Order Success".equals(ShadowToast.getTextOfLatestToast()));
		String sent = server().posted("order").get(0).toString();
		assertTrue(sent, sent.contains("JA521001") && sent.contains("JB101010"));
		assertTrue(sent, sent.contains("qty=3"));
	}

	@Test
	public void savedOrderEditorTakesANewOrderNumberAndReportsARefusedSend() {
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A stored order number of type dsr; after the new-order icon, the screen shows 45211 as
		// the order number.
		new OrderNumberDatabase(app).getWritableDatabase().execSQL(
				"INSERT INTO order_numberwise_data (order_number, order_type) VALUES (?, ?)", new Object[] {4521, "dsr"});
		// fromAddItem is static, so it is reset before and after this test to keep other tests
		// unaffected. The wait below uses it to know the new number is in place.
		DayClose_OrderItemView.fromAddItem = false;
		OrderHistory saved = new OrderHistoryDb2(app).getOrdersByDate(yesterday, "dsr").get(0);
		Intent open = new Intent(app, DayClose_OrderItemView.class).putExtra("orderDetails", saved);
		DayClose_OrderItemView view = Robolectric.buildActivity(DayClose_OrderItemView.class, open).setup().get();
		view.findViewById(R.id.iv_new_order).performClick();
		waitFor(() -> DayClose_OrderItemView.fromAddItem);
		assertEquals("45211", ((TextView) view.findViewById(R.id.tv_order_no)).getText().toString());

		AppPrefs.setRid(app, ""); // the server refuses an order without its retailer
		// The toast text and the hidden progress bar expected here are exactly what
		// OrderFailedRunnable sets.
		view.findViewById(R.id.btn_send_to_approv).performClick();
		waitFor(() -> "Server Error please try after some time..".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(android.view.View.GONE, view.progressBar.getVisibility());
		DayClose_OrderItemView.fromAddItem = false;
	}

	@Test
	public void legacyScreensOpenFromTheDashboardWithTheirTabs() {
		// The dashboard opens the distributor screen; each tab screen is built from its spec's
		// content intent, as the TabHost would start it.
		Desh_board_view hub = Robolectric.buildActivity(Desh_board_view.class).setup().get();
		hub.findViewById(R.id.llDistributorWise).performClick();
		Intent started = shadowOf(hub).getNextStartedActivity();
		DistributerWiseView distributors = Robolectric.buildActivity(DistributerWiseView.class, started).setup().get();
		assertNotNull(shadowOf(distributors.tabHost).getSpecByTag("Outstanding"));
		// The distributor screen's spec tagged Order carries the intent used here to build
		// OutSanding_View.
		Intent outstandingTab = shadowOf(shadowOf(distributors.tabHost).getSpecByTag("Order")).getContentAsIntent();
		OutSanding_View outstanding = Robolectric.buildActivity(OutSanding_View.class, outstandingTab).setup().get();
		Intent doTab = shadowOf(shadowOf(outstanding.tabHost).getSpecByTag("DO Details")).getContentAsIntent();
		DO_Details_View doDetails = Robolectric.buildActivity(DO_Details_View.class, doTab).setup().get();
		assertEquals("Outstanding", outstanding.tabHost.getCurrentTabTag());
		// Back from DO details starts the dashboard and finishes the screen.
		doDetails.findViewById(R.id.iv_back).performClick();
		assertEquals(Desh_board_view.class.getName(), shadowOf(doDetails).getNextStartedActivity().getComponent().getClassName());
		assertTrue(doDetails.isFinishing());

		// The retailer PO entry opens a tab screen whose Create PO tab content is
		// RetailerOldPOActivity. Both tab activities are only built, to show that they start.
		hub.findViewById(R.id.llRetailerPO).performClick();
		RetailerOrderActivity po = Robolectric.buildActivity(RetailerOrderActivity.class,
				shadowOf(hub).getNextStartedActivity()).setup().get();
		assertEquals("Create PO", po.tabHost.getCurrentTabTag());
		Intent oldPo = shadowOf(shadowOf(po.tabHost).getSpecByTag("Create PO")).getContentAsIntent();
		Robolectric.buildActivity(RetailerOldPOActivity.class, oldPo).setup();
		Intent pendingPo = shadowOf(shadowOf(po.tabHost).getSpecByTag("Pending PO")).getContentAsIntent();
		Robolectric.buildActivity(RetailerPendingPOActivity.class, pendingPo).setup();
	}
}
