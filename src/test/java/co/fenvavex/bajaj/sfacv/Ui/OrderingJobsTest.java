/*
 * Robolectric tests that drive a DSR's ordering screens end to end: order history tabs and
 * re-order, parts search with alias, quantity and cart, placing or saving an order with a retailer
 * signature, notes, category browsing and barcode scan. Each test starts from the state
 * dsrWithRetailer sets up: preferences naming DSR 42, retailer 1001 and distributor D01, granted
 * permissions, and four parts in the parts store. Screens are then built, their views clicked, and
 * the results checked in the local stores, the intents the screens started and the orders the
 * server recorded as posted. A hand-off between screens is followed by taking the intent one
 * activity started and building the next activity from it. Asynchronous work is awaited with
 * waitFor, or by advancing the paused main looper's clock.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.gps.AppConfig;
import app.model.Cart;
import app.model.Note;
import app.model.OrderHistory;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.Fragments.Items_Child_Fragments;
import co.fenvavex.bajaj.sfacv.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** Order history and re-order, parts search and cart, signature, notes, categories, scan. */
public class OrderingJobsTest extends AppTestBase {

	/**
	 * Application context, set before each test and used for every preference and store access.
	 */
	private Context ctx;

	/**
	 * Runs before each test so every screen sees a logged-in DSR with a chosen retailer and
	 * distributor. The four parts fall into four different categories, so each category or name
	 * search below matches exactly one part.
	 */
	@Before
	public void dsrWithRetailer() {
		ctx = RuntimeEnvironment.getApplication();
		// What the retailer list / tab screens store before opening these screens.
		AppPrefs.setType(ctx, "dsr");
		AppPrefs.setDsrId(ctx, "42");
		AppPrefs.setRid(ctx, "1001");
		AppPrefs.setDid(ctx, "D01");
		AppPrefs.setRetailerName(ctx, "Shree Auto Parts");
		// Granting camera, location and storage permissions up front means any permission check
		// the screens make finds them granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		ArrayList<Product> parts = new ArrayList<>();
		parts.add(part("JA521001", "Clutch Plate", "Clutch", "450"));
		parts.add(part("JA521002", "Brake Shoe Set", "Brakes", "300"));
		parts.add(part("JB101010", "Chain Sprocket Kit", "Transmission", "1200"));
		parts.add(part("JF400200", "Head Lamp Assembly", "Electricals", "950"));
		// Saved before any activity is built; openPartsSearch waits for exactly these four parts
		// to be listed.
		new PartsDatabase(ctx).saveParts(parts);
	}

	/**
	 * Builds a catalogue part with a fixed model, using the MRP string as unit price. For example,
	 * Clutch Plate at 450 gives the 900 subtotal asserted for quantity 2 in job2.
	 */
	private static Product part(String id, String name, String category, String mrp) {
		Product p = new Product();
		p.setId(id);
		p.setName(name);
		p.setCategory(category);
		p.setModel("Pulsar 150");
		p.setUnitPrice(mrp);
		return p;
	}

	/**
	 * Advances the paused main looper's clock by the given milliseconds and runs every task due by
	 * then, with no real waiting.
	 */
	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Measures and lays out the view at 480 by 2000 pixels so a RecyclerView creates child rows;
	 * without this pass getChildAt has no row to return or click.
	 */
	private static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 2000);
	}

	/**
	 * Checks the order history tabs against server data and the local order store. It also checks
	 * that a row tap stores the order id and opens its items, and that re-order copies those items
	 * into the cart and opens both the parts search and the cart.
	 */
	@Test
	public void job1_ordersFromServer_rowShowsItems_reorderFillsCart() {
		Activity orders = Robolectric.buildActivity(ActivityOrder.class).setup().get();
		RecyclerView list = orders.findViewById(R.id.lv_order);
		waitFor(() -> list.getAdapter().getItemCount() == 1); // the one OPEN order of retailer 1001
		OrderHistory cancelled = new OrderHistory();
		cancelled.setOrderId("O4220180199");
		cancelled.setRetailerId("1001");
		cancelled.setStatus("CANCELLED");
		// The cancelled order is written locally after the screen has loaded, and it is expected
		// right after the tab click with no wait.
		new OrderHistoryDb2(ctx).insertOrder(cancelled);
		TextView cancelTab = orders.findViewById(R.id.tv_cancel);
		cancelTab.performClick();
		assertEquals("O4220180199", ((ActivityOrder) orders).orders.get(0).getOrderId());
		// The selected tab's text takes the theme colour.
		assertEquals(ctx.getResources().getColor(R.color.app_themes), cancelTab.getCurrentTextColor());
		orders.findViewById(R.id.tvShipped).performClick();
		// The shipped list loads asynchronously, so the wait checks both the count and that the
		// first order is O4220180101.
		waitFor(() -> list.getAdapter().getItemCount() == 1
				&& ((ActivityOrder) orders).orders.get(0).getOrderId().equals("O4220180101"));
		orders.findViewById(R.id.tvBackOrder).performClick();
		ListView backOrders = orders.findViewById(R.id.lvBackOrder);
		// Back orders fill a separate ListView whose adapter is only set once loaded, hence the
		// null check before expecting 2 rows.
		waitFor(() -> backOrders.getAdapter() != null && backOrders.getAdapter().getCount() == 2);

		// A row tap opens the order's items.
		layout(list);
		list.getChildAt(0).performClick();
		// getNextStartedActivity pops the oldest recorded intent, which here is the items screen
		// started by the row tap.
		Intent itemsIntent = shadowOf(orders).getNextStartedActivity();
		assertEquals(ActivityOrderdItems.class.getName(), itemsIntent.getComponent().getClassName());
		assertEquals("O4220180101", AppPrefs.getOrderId(ctx));

		// Built from the captured intent, so the items screen receives the same extras as a real
		// launch.
		Activity items = Robolectric.buildActivity(ActivityOrderdItems.class, itemsIntent).setup().get();
		RecyclerView lines = items.findViewById(R.id.lv_order_items);
		assertEquals(2, lines.getAdapter().getItemCount());
		items.findViewById(R.id.btnReOrder).performClick();
		ArrayList<Cart> cart = new OrderHistoryDb(ctx).getAllItems();
		assertEquals(2, cart.size());
		// The Clutch Plate line keeps the quantity 4 of the server order.
		assertEquals("4", findLine(cart, "JA521001").getOrderItemQty());
		// Re-order starts two activities whose order is not asserted, so both started intents are
		// collected into a set before checking.
		java.util.Set<String> opened = new java.util.HashSet<>();
		opened.add(shadowOf(items).getNextStartedActivity().getComponent().getClassName());
		opened.add(shadowOf(items).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opened.contains(PartsSearchActivity.class.getName()));
		assertTrue(opened.contains(OrderViewActivity.class.getName()));
	}

	/**
	 * Returns the first cart line with the given part id. If none matches, the test fails with the
	 * id in the message rather than with a NullPointerException later.
	 */
	private static Cart findLine(List<Cart> cart, String partId) {
		for (Cart c : cart) {
			if (partId.equals(c.getProductId())) {
				return c;
			}
		}
		throw new AssertionError("no cart line " + partId);
	}

	/**
	 * Opens the parts search and blocks until its progress bar is gone and all four seeded parts
	 * are listed; the later searches depend on this.
	 */
	private PartsSearchActivity openPartsSearch() {
		PartsSearchActivity search = Robolectric.buildActivity(PartsSearchActivity.class).setup().get();
		waitFor(() -> search.progressBar.getVisibility() == View.GONE && search.parts.size() == 4);
		return search;
	}

	/**
	 * Types into the search box, then moves the clock 1100 ms, leaving 100 ms of margin over the
	 * one-second typing delay.
	 */
	private static void search(PartsSearchActivity search, String text) {
		search.searchEdit.setText(text);
		idleFor(1100); // the search runs one second after typing
	}

	/**
	 * Searches by name, then by part number, each narrowing the list to one part. It then renames
	 * the shown part through the alias dialog, sets quantity 2 and adds the part to the cart.
	 */
	@Test
	public void job2_searchByNameAndNumber_nameAlias_setQuantity_addToCart() {
		PartsSearchActivity search = openPartsSearch();
		RecyclerView list = search.findViewById(R.id.lv_product);
		search(search, "Brake");
		assertEquals(1, search.parts.size());
		assertEquals("JA521002", search.parts.get(0).getId());
		// A non-empty result keeps the product list visible.
		assertTrue(list.isShown());
		search(search, "JA521001");
		assertEquals(1, search.parts.size());
		assertEquals("Clutch Plate", search.parts.get(0).getName());

		layout(list);
		// The row must be laid out first to exist; the alias tap shows a dialog whose view is an
		// EditText.
		list.getChildAt(0).findViewById(R.id.tvAliasName).performClick();
		AlertDialog alias = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(alias).getView()).setText("Clutch");
		alias.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks posted by the positive button. The row is then fetched again after a new
		// layout, because the list may have rebound it.
		idleFor(10);
		layout(list);
		View row = list.getChildAt(0);
		((EditText) row.findViewById(R.id.edOrderQty)).setText("2");
		// The subtotal follows the typed quantity: 2 × 450 = 900.
		assertEquals("900", ((TextView) row.findViewById(R.id.tvSubTotal)).getText().toString());
		row.findViewById(R.id.btnAddPart).performClick();

		Cart line = findLine(new OrderHistoryDb(ctx).getAllItems(), "JA521001");
		assertEquals("2", line.getOrderItemQty());
		TextView badge = search.findViewById(R.id.cartText);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badge counts cart lines, not units: one line of quantity 2 shows 1.
		assertEquals("1", badge.getText().toString());
	}

	/**
	 * Writes a line straight into the cart store, bypassing the search screen. The subtotal is
	 * quantity times MRP (2 and 450 give 900), and both values must parse as integers or a
	 * NumberFormatException is thrown. Date, retailer 1001, distributor D01 and status pending are
	 * fixed.
	 */
	private void putInCart(String id, String name, String qty, String mrp) {
		Product p = part(id, name, "x", mrp);
		p.setQuantity(qty);
		p.setSubTotal(String.valueOf(Integer.parseInt(qty) * Integer.parseInt(mrp)));
		new OrderHistoryDb(ctx).insertItem(p, "01-01-2024", "1001", "D01", "pending");
	}

	/** Hands the cart a saved signature file through its own "retailer sign" request. */
	private void sign(OrderViewActivity cart) throws Exception {
		// Writes a three-byte file under SFA/Signature on external storage. The cart's signature
		// request is then answered with result code 2 and that file name, the same code and extra
		// that CaptureSignature returns in job4.
		File dir = new File(Environment.getExternalStorageDirectory(), "SFA/Signature");
		dir.mkdirs();
		java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "sig.jpeg"));
		out.write(new byte[] {1, 2, 3});
		out.close();
		cart.findViewById(R.id.tvRetailerSign).performClick();
		// The signature tap must have started CaptureSignature for a result, or the result below
		// would have no request to answer.
		org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(cart).getNextStartedActivityForResult();
		assertEquals(CaptureSignature.class.getName(), req.intent.getComponent().getClassName());
		shadowOf(cart).receiveResult(req.intent, 2, new Intent().putExtra("Signature", "sig.jpeg"));
	}

	/**
	 * Places a full order: a network location is available, two lines are in the cart and the
	 * retailer has signed. The screen must post one order with location, signature URL and both
	 * items, store it locally as OPEN and empty the cart.
	 */
	@Test
	public void job3_placeOrderWithSignature_storedOpenAndCartEmptied() throws Exception {
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(19.12);
		here.setLongitude(72.85);
		// Enabling the network provider with a last known location gives the order a latitude of
		// 19.12, checked against the posted value with 0.001 tolerance.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		putInCart("JA521001", "Clutch Plate", "2", "450");
		putInCart("JB101010", "Chain Sprocket Kit", "1", "1200");

		ActivityController<OrderViewActivity> c = Robolectric.buildActivity(OrderViewActivity.class).setup();
		OrderViewActivity cart = c.get();
		sign(cart);
		cart.findViewById(R.id.btnPlaceOrder).performClick();
		// The screen finishes after the post is done, so waiting for it to finish puts the server
		// checks after the upload.
		waitFor(cart::isFinishing);

		List<Map<String, Object>> posted = server().posted("order");
		assertEquals(1, posted.size());
		Map<String, Object> order = posted.get(0);
		assertEquals("1001", order.get("retailer_id"));
		assertEquals(2, ((List<?>) order.get("order_items")).size());
		assertEquals(19.12, ((Number) order.get("latitude")).doubleValue(), 0.001);
		// The signature is uploaded, and the order carries the resulting URL under /cv/uploads/.
		assertTrue(String.valueOf(order.get("retailer_sign_url")).contains("/cv/uploads/"));
		ArrayList<OrderHistory> open = new OrderHistoryDb2(ctx).getOrdersByStatusAndRetailer("OPEN", "1001");
		boolean stored = false;
		for (OrderHistory h : open) {
			// The OPEN list may hold other orders of retailer 1001, so a match on the posted
			// order_id anywhere in it is enough.
			stored |= h.getOrderId().equals(order.get("order_id"));
		}
		assertTrue(stored);
		assertEquals(0, new OrderHistoryDb(ctx).getItemCount());
	}

	@Test
	public void job3_serverUnreachable_orderKeptPending() throws Exception {
		putInCart("JA521001", "Clutch Plate", "2", "450");
		OrderViewActivity cart = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		sign(cart);
		// The base URL is a static field shared by the whole process, so it is restored in finally
		// even if the click throws.
		String saved = AppConfig.cvApiUrl;
		AppConfig.cvApiUrl = "http://127.0.0.1:1/cv/"; // nothing listens there
		try {
			cart.findViewById(R.id.btnPlaceOrder).performClick();
		} finally {
			// Because the URL is restored right after the click, the failing request must be
			// started during the click itself.
			AppConfig.cvApiUrl = saved;
		}
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Internet not available"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Continue"
		// Runs the work posted by the Continue button before the stores are checked.
		idleFor(10);

		// Offline, the order is kept as pending and the cart is still cleared, while nothing
		// reaches the server.
		assertEquals(1, new OrderHistoryDb2(ctx).getOrdersByStatusAndRetailer("pending", "1001").size());
		assertEquals(0, new OrderHistoryDb(ctx).getItemCount());
		assertEquals(0, server().posted("order").size());
	}

	/**
	 * Saving without a signature keeps the screen open and stores no order. After signing, save
	 * stores one pending order dated today with its one line and finishes the screen.
	 */
	@Test
	public void job3_saveKeepsNothingUnsigned_thenOnePendingOrderForTheDayClose() throws Exception {
		putInCart("JA521001", "Clutch Plate", "2", "450");
		OrderViewActivity cart = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		cart.findViewById(R.id.ivSave).performClick();
		assertFalse(cart.isFinishing());
		assertEquals(0, new OrderHistoryDb2(ctx).getAllOrders().size());

		sign(cart);
		cart.findViewById(R.id.ivSave).performClick();
		assertTrue(cart.isFinishing());
		// The dd-MM-yyyy pattern must match the stored order date for the query to return the
		// saved order.
		String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
		ArrayList<OrderHistory> saved = new OrderHistoryDb2(ctx).getOrdersByStatusAndDate("pending", today);
		assertEquals(1, saved.size());
		assertEquals(1, new OrderHistoryDb2(ctx).getOrderItems(saved.get(0).getOrderId()).size());
	}

	/**
	 * Placing from an empty cart is refused with a toast. With a line but no signature, the DSR is
	 * asked to sign, the screen stays open and nothing is posted.
	 */
	@Test
	public void job3_emptyCartOrUnsignedDsrOrderIsRefused() {
		OrderViewActivity empty = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		empty.findViewById(R.id.btnPlaceOrder).performClick();
		// showedToast searches every toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("Add some parts to place order"));

		putInCart("JA521001", "Clutch Plate", "2", "450");
		OrderViewActivity unsigned = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		unsigned.findViewById(R.id.btnPlaceOrder).performClick();
		// Lets posted work run so the sign prompt is the latest toast.
		idleFor(100);
		assertEquals("Take Retailer Sign!", ShadowToast.getTextOfLatestToast());
		assertFalse(unsigned.isFinishing());
		assertEquals(0, server().posted("order").size());
	}

	/**
	 * The cart's search keeps only the lines matching the typed text: JA52 matches JA521001 but
	 * not JB101010. Clearing the cart after confirming leaves nothing to place.
	 */
	@Test
	public void job3_clearedSearchShowsTheWholeCart_clearedCartHasNothingToPlace() {
		putInCart("JA521001", "Clutch Plate", "2", "450");
		putInCart("JB101010", "Chain Sprocket Kit", "1", "1200");
		OrderViewActivity cart = Robolectric.buildActivity(OrderViewActivity.class).setup().get();
		RecyclerView lines = cart.findViewById(R.id.listViewOrder);
		EditText search = cart.findViewById(R.id.etSearch);
		search.setText("JA52");
		cart.findViewById(R.id.ivSearch).performClick();
		assertEquals(1, lines.getAdapter().getItemCount());
		search.setText("");
		// Emptying the box alone, without the search button, brings both lines back.
		assertEquals(2, lines.getAdapter().getItemCount());

		cart.findViewById(R.id.tvClearCart).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertEquals(0, lines.getAdapter().getItemCount());
		cart.findViewById(R.id.btnPlaceOrder).performClick();
		assertTrue(ShadowToast.showedToast("Add some parts to place order"));
	}

	/**
	 * Sends one stroke as a down, move, up sequence from (10,10) through (60,40) to (90,80) over
	 * 20 ms, enough for the signature view to enable submit.
	 */
	private static void draw(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
	}

	/**
	 * The signature screen needs a drawn stroke to enable submit and a name before saving. While a
	 * plain file blocks the SFA/Signature folder it stays open; once the folder can be made, it
	 * writes a non-empty file and returns result code 2 with the file name.
	 */
	@Test
	public void job4_signatureNeedsNameThenIsSavedAndHandedBack() throws Exception {
		Intent start = new Intent(ctx, CaptureSignature.class).putExtra("Signature", "ST").putExtra("REQUEST", 3);
		CaptureSignature sig = Robolectric.buildActivity(CaptureSignature.class, start).setup().get();
		// Lays out the whole window so the signature view has a size for the touch points to land
		// inside.
		layout(sig.getWindow().getDecorView());
		draw(sig.signatureView);
		assertTrue(sig.submitButton.isEnabled());

		sig.submitButton.performClick();
		assertEquals("Please enter your Name\n", ShadowToast.getTextOfLatestToast());
		assertFalse(sig.isFinishing());

		((EditText) sig.findViewById(R.id.yourName)).setText("Shree");
		File folder = new File(Environment.getExternalStorageDirectory(), "SFA/Signature");
		// Only the parent SFA folder is made, so SFA/Signature can then be created as an empty
		// file.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile()); // a file where the folder goes: the signature cannot be written
		sig.submitButton.performClick();
		assertFalse(sig.isFinishing());
		// Removing the blocking file lets the next submit create the folder and save.
		assertTrue(folder.delete());
		sig.submitButton.performClick();
		assertTrue(sig.isFinishing());
		assertEquals(2, shadowOf(sig).getResultCode());
		String name = shadowOf(sig).getResultIntent().getStringExtra("Signature");
		assertNotNull(name);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SFA/Signature/" + name).length() > 0);
	}

	/**
	 * Adds a note through the editor, edits its title, then deletes it after confirmation,
	 * checking both the list and the retailer database each time.
	 */
	@Test
	public void job5_addEditDeleteNote() {
		ActivityController<NoteListActivity> listCtl = Robolectric.buildActivity(NoteListActivity.class).setup();
		NoteListActivity list = listCtl.get();
		RecyclerView notes = list.findViewById(R.id.rvNotes);
		assertEquals(0, notes.getAdapter().getItemCount());

		list.findViewById(R.id.tvAddNote).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		AddEditNoteActivity editor = Robolectric.buildActivity(AddEditNoteActivity.class, add).setup().get();
		((EditText) editor.findViewById(R.id.etTitle)).setText("Visit");
		((EditText) editor.findViewById(R.id.etDsc)).setText("Wants clutch plates");
		editor.findViewById(R.id.btnSave).performClick();
		assertTrue(editor.isFinishing());
		// The editor runs as a separate activity, so pausing and resuming the list is what makes
		// it show the new note.
		listCtl.pause().resume();
		assertEquals(1, notes.getAdapter().getItemCount());

		layout(notes);
		notes.getChildAt(0).findViewById(R.id.ivEdit).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		// The edit intent marks edit mode with note_type set to true, and the editor is pre-filled
		// with the old title.
		assertTrue(edit.getBooleanExtra("note_type", false));
		editor = Robolectric.buildActivity(AddEditNoteActivity.class, edit).setup().get();
		assertEquals("Visit", ((EditText) editor.findViewById(R.id.etTitle)).getText().toString());
		((EditText) editor.findViewById(R.id.etTitle)).setText("Second visit");
		editor.findViewById(R.id.btnSave).performClick();
		listCtl.pause().resume();
		ArrayList<Note> stored = new RetailerDatabase(ctx).getNotes();
		// Editing replaces the note rather than adding a second one.
		assertEquals(1, stored.size());
		assertEquals("Second visit", stored.get(0).getNoteTitle());

		layout(notes);
		notes.getChildAt(0).findViewById(R.id.ivDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertEquals(0, notes.getAdapter().getItemCount());
		assertEquals(0, new RetailerDatabase(ctx).getNotes().size());
	}

	/**
	 * Picks the Clutch category and expects its one part, JA521001, in the child fragment. Picking
	 * that part must open the parts search on it and finish the category screen.
	 */
	@Test
	public void job6_categoryShowsItsParts_pickOpensPartsSearchOnThatPart() {
		// The master tab's rows, once shown, keep their parts' categories.
		layout(openPartsSearch().findViewById(R.id.lv_product));
		Activity browse = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		ListView categories = browse.findViewById(R.id.item_list_modelwise);
		// Category rows are found by their text because the test does not fix their order; -1
		// means not found.
		int clutch = -1;
		for (int i = 0; i < categories.getAdapter().getCount(); i++) {
			View row = categories.getAdapter().getView(i, null, categories);
			if ("Clutch".equals(((TextView) row.findViewById(R.id.tv_retail_name)).getText().toString())) {
				clutch = i;
			}
		}
		assertTrue(clutch >= 0);
		// A null view is enough, as the list dispatches the click by position.
		categories.performItemClick(null, clutch, 0);

		// The category click fills the child fragment inside the same activity.
		Items_Child_Fragments child = (Items_Child_Fragments) browse.getFragmentManager().findFragmentById(R.id.fragment2);
		ListView parts = child.getView().findViewById(R.id.list);
		assertEquals(1, parts.getAdapter().getCount());
		View row = parts.getAdapter().getView(0, null, parts);
		assertEquals("JA521001", ((TextView) row.findViewById(R.id.tv_retail_name)).getText().toString());
		row.findViewById(R.id.ll_top).performClick();
		Intent next = shadowOf(browse).getNextStartedActivity();
		assertEquals(PartsSearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("JA521001", next.getStringExtra("brandProductId"));
		assertTrue(browse.isFinishing());
		PartsSearchActivity search = Robolectric.buildActivity(PartsSearchActivity.class, next).setup().get();
		// The search opened with brandProductId runs after the same one-second delay as typing.
		idleFor(1100);
		assertEquals(1, search.parts.size());
		assertEquals("JA521001", search.parts.get(0).getId());
	}

	/**
	 * A scanned QR text of JA521002-B7-2018 fills the search box with JA521002, the text before
	 * the dash, which finds the Brake Shoe Set.
	 */
	@Test
	public void job7_scannedCodeFillsSearchWithTextBeforeDash() {
		PartsSearchActivity search = openPartsSearch();
		search.findViewById(R.id.btnBarcode).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
		assertEquals("co.fenvavex.bajaj.sfacv.loyalty.activity.Qrscanner", scan.intent.getComponent().getClassName());
		// The scanner activity is only recorded, never run; its result is delivered directly with
		// RESULT_OK and the scan extras.
		shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "JA521002-B7-2018").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
		assertEquals("JA521002", search.searchEdit.getText().toString());
		idleFor(1100);
		assertEquals(1, search.parts.size());
		assertEquals("Brake Shoe Set", search.parts.get(0).getName());
	}
}
