/*
 * Exercises the loyalty screens against the server from server(). It covers splash auto-login and
 * the home's points, and scanning codes into a cart kept in the "bajaj_pref" preferences, then
 * saving them for points. It also covers editing the cart from the home's dialog, listing gifts by
 * category, liking and redeeming a gift, retries against an unreachable server, and the scanner's
 * torch. loggedIn writes the preferences an auto-login leaves, so most tests start past login.
 * serverPoints, cart and liked read back what the app changed on the server and in the
 * preferences.
 */
package co.fenvavex.bajaj.sfacv.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.gps.AppConfig;
import app.storage.AppPrefs;
import app.util.AppUtils;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.MainActivity;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Mygifts;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Qrscanner;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Splashscreen;
import co.fenvavex.bajaj.sfacv.loyalty.activity.UpcScanoption;
import com.like.LikeButton;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTestBase;

/** Loyalty jobs against the stand-in server. */
public class LoyaltyJobsTest extends AppTestBase {
	/**
	 * The loyalty user's mobile, used both by the auto-login and by the point collection.
	 */
	static final String MOBILE = "9000001001";

	private Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/** What the auto-login leaves behind. */
	private void loggedIn() {
		AppUtils.setPreference(ctx(), "login", "true");
		AppUtils.setPreference(ctx(), "mobile_no", MOBILE);
		AppUtils.setPreference(ctx(), "user_type", "retailer");
	}

	/**
	 * Reads the points of the first loyalty_users row, which the tests treat as the MOBILE user.
	 */
	private int serverPoints() {
		return ((Number) server().rows("loyalty_users").get(0).get("points")).intValue();
	}

	/**
	 * The cart is the "countbarcode" string set in "bajaj_pref"; when the set is absent, an empty
	 * set is returned.
	 */
	private Set<String> cart() {
		return ctx().getSharedPreferences("bajaj_pref", 0).getStringSet("countbarcode", new HashSet<String>());
	}

	/**
	 * Returns the resource id the icon's drawable was created from, which tells the cart badge
	 * images apart.
	 */
	private static int badge(ImageView icon) {
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loyaltyTileAutoLoginShowsPointsAndSecondStartSkipsLogin() {
		// The retailer the dashboard has after a retailer login.
		AppPrefs.setString(ctx(), "RETAILER_MOBILE", MOBILE);

		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		waitFor(splash::isFinishing);
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(MOBILE, AppUtils.getPreference(ctx(), "mobile_no"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		TextView points = main.findViewById(R.id.tvTotalPoints);
		// 120 is the user's points on the server before anything is collected.
		waitFor(() -> points.getText().toString().equals("Total Point: 120"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.llTotalPoints).getVisibility());

		// Second start: straight to the home, without waiting for any login reply.
		Splashscreen again = Robolectric.buildActivity(Splashscreen.class).setup().get();
		// Once the login is stored, the splash finishes during setup itself.
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/** Opens the scanner with the add button and returns what it "read". */
	private void scan(UpcScanoption screen, String text) {
		// Asserts that the add button started Qrscanner, then returns text as its SCAN_RESULT.
		screen.findViewById(R.id.fab_add_upc).performClick();
		Intent scanner = shadowOf(screen).getNextStartedActivity();
		assertEquals(Qrscanner.class.getName(), scanner.getComponent().getClassName());
		shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
	}

	private String latestAlert() {
		// Throws if no alert dialog has been shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void scanVerifiesCodesRefusesDuplicatesAndMalformedAndSaveCollectsPoints() throws Exception {
		loggedIn();
		shadowOf((Application) ctx()).grantPermissions(Manifest.permission.CAMERA);
		UpcScanoption screen = Robolectric.buildActivity(UpcScanoption.class).setup().get();
		ListView list = screen.findViewById(R.id.stickerlistview);

		// A valid scan adds one row and stores only the code before the dash, "BJ10001".
		scan(screen, "BJ10001-10pt");
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals(new HashSet<>(Arrays.asList("BJ10001")), cart());

		// The duplicate and "HELLO" are refused at once without a request, so only BJ10001 and
		// BJ10003 reach verify_upc, making 2 posts. The server refuses BJ10003 as used, so the
		// list stays at 1 row.
		scan(screen, "BJ10001-10pt");
		assertEquals("UPC already Scanned !", latestAlert());
		scan(screen, "HELLO");
		assertEquals("UPC HELLO is not available", latestAlert());
		scan(screen, "BJ10003-15pt"); // already used on the service
		waitFor(() -> latestAlert().equals("Code BJ10003 is already used"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(2, server().posted("verify_upc").size());

		// The stored cart, as a fresh start reads it, holds both valid codes.
		scan(screen, "BJ10002-25pt");
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Reads the preferences XML from disk, so the check covers what a fresh start would load,
		// not only the in-memory set.
		String stored = new String(Files.readAllBytes(
				new File(ctx().getDataDir(), "shared_prefs/bajaj_pref.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(stored, stored.contains(">BJ10001<") && stored.contains(">BJ10002<"));

		TextView save = screen.findViewById(R.id.tvSave);
		assertEquals(View.VISIBLE, save.getVisibility());
		// Saving posts to point_collect, and the points rise from 120 to 155, which is 10 plus 25
		// from the codes' suffixes. The cart empties, the screen finishes, and a new home shows
		// 155.
		save.performClick();
		waitFor(screen::isFinishing);
		assertEquals(155, serverPoints());
		assertEquals("9000001001", server().posted("point_collect").get(0).get("mobile_no"));
		assertTrue(cart().isEmpty());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView points = main.findViewById(R.id.tvTotalPoints);
		waitFor(() -> points.getText().toString().equals("Total Point: 155"));
	}

	@Test
	public void cartShowsStoredCodesRemoveAndClearUpdateItAndTheBadge() {
		loggedIn();
		// Seeds three codes before the home starts; the badge must be cartthree, then carttwo
		// after one removal and cart once empty.
		ctx().getSharedPreferences("bajaj_pref", 0).edit()
				.putStringSet("countbarcode", new HashSet<>(Arrays.asList("BJ10001", "BJ10002", "BJ20000"))).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView cartIcon = main.findViewById(R.id.ivCart);
		assertEquals(R.drawable.cartthree, badge(cartIcon));

		cartIcon.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		LinearLayout rows = dialog.findViewById(R.id.llCartItems);
		assertEquals(3, rows.getChildCount());
		// The set has no fixed order, so the first row's code is only checked to be in the cart.
		String first = ((TextView) rows.getChildAt(0).findViewById(R.id.tvCartCode)).getText().toString();
		assertTrue(cart().contains(first));

		rows.getChildAt(0).findViewById(R.id.ivRemoveCode).performClick();
		assertEquals(2, rows.getChildCount());
		assertFalse(cart().contains(first));
		assertEquals(2, cart().size());
		assertEquals(R.drawable.carttwo, badge(cartIcon));
		// The rows keep pointing at their own codes after a removal.
		String last = ((TextView) rows.getChildAt(1).findViewById(R.id.tvCartCode)).getText().toString();
		// Removing row 1 after row 0 is gone must remove the code that row displays, so rows are
		// not bound to their old index.
		rows.getChildAt(1).findViewById(R.id.ivRemoveCode).performClick();
		assertEquals(1, cart().size());
		assertFalse(cart().contains(last));

		// Clear-all posts one clear_cart request, empties the set, resets the badge and closes the
		// dialog.
		dialog.findViewById(R.id.tvClearCartAll).performClick();
		waitFor(() -> cart().isEmpty());
		assertEquals(R.drawable.cart, badge(cartIcon));
		assertFalse(dialog.isShowing());
		assertEquals(1, server().posted("clear_cart").size());
	}

	/**
	 * Returns the activity and hands back its gift list through the one-element array.
	 */
	private Mygifts gifts(ListView[] list) {
		Mygifts screen = Robolectric.buildActivity(Mygifts.class).setup().get();
		list[0] = screen.findViewById(R.id.lvGifts);
		return screen;
	}

	private String giftName(ListView list, int i) {
		// Builds row i through the adapter with no recycled view.
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.tvGiftName)).getText().toString();
	}

	/** Picks a spinner entry; the selection is reported at the next layout frame. */
	private static void choose(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Idling the main looper for 100 ms lets the spinner report the selection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void choosingACategoryListsItsGifts() {
		loggedIn();
		ListView[] list = new ListView[1];
		Mygifts screen = gifts(list);
		// Unfiltered there are 3 gifts; category 1 lists Wall Clock then Mixer Grinder, and
		// category 2 lists only Travel Bag.
		waitFor(() -> list[0].getAdapter().getCount() == 3);

		Spinner category = screen.findViewById(R.id.spGiftCategory);
		choose(category, 1); // "Home Items"
		waitFor(() -> list[0].getAdapter().getCount() == 2);
		assertEquals("Wall Clock", giftName(list[0], 0));
		assertEquals("Mixer Grinder", giftName(list[0], 1));

		choose(category, 2); // "Accessories"
		waitFor(() -> list[0].getAdapter().getCount() == 1);
		assertEquals("Travel Bag", giftName(list[0], 0));
	}

	@Test
	public void retriesAgainstAnUnreachableServerLeaveNoLoadingDialogOnScreen() {
		loggedIn();
		String saved = AppConfig.loyaltyUrl;
		// loyaltyUrl is a static field shared by every test, so the finally block restores it even
		// when the wait fails.
		AppConfig.loyaltyUrl = "http://127.0.0.1:1/api/"; // nothing listens there
		try {
			gifts(new ListView[1]);
			// One loading dialog per attempt, five attempts, each closed when its attempt ends.
			waitFor(() -> ShadowDialog.getShownDialogs().size() >= 5
					&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		} finally {
			AppConfig.loyaltyUrl = saved;
		}
	}

	@SuppressWarnings("unchecked")
	private List<String> liked() {
		// The liked field of the first loyalty user, a list of gift codes.
		return (List<String>) server().rows("loyalty_users").get(0).get("liked");
	}

	@Test
	public void codeListLikeUnlikeAndRedeemAfterConfirmation() {
		loggedIn();
		ListView[] list = new ListView[1];
		gifts(list);
		waitFor(() -> list[0].getAdapter().getCount() == 3);
		View row = list[0].getAdapter().getView(0, null, list[0]);
		// Row 0's item is the gift code "G100", which the like and redeem requests name.
		assertEquals("G100", list[0].getAdapter().getItem(0));

		LikeButton like = row.findViewById(R.id.likeGift);
		// The first click posts status "1" and adds G100 to liked; the second posts "3" and leaves
		// liked empty.
		like.performClick();
		waitFor(() -> liked().contains("G100"));
		assertEquals("1", server().posted("like").get(0).get("status"));
		like.performClick();
		waitFor(() -> liked().isEmpty());
		assertEquals("3", server().posted("like").get(1).get("status"));

		// Redeem first shows a confirm dialog and writes nothing. Only confirmredeem creates the
		// redeems row for G100, leaving the user 20 points.
		row.findViewById(R.id.tvRedeem).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertTrue(server().rows("redeems").isEmpty()); // asks first
		confirm.findViewById(R.id.confirmredeem).performClick();
		waitFor(() -> server().rows("redeems").size() == 1);
		Map<String, Object> redeem = server().rows("redeems").get(0);
		assertEquals("G100", redeem.get("code"));
		assertEquals(20, serverPoints());
	}

	@Test
	public void scannerTorchTogglesWhereTheDeviceHasAFlash() {
		shadowOf((Application) ctx()).grantPermissions(Manifest.permission.CAMERA);
		// The flash feature decides the button: with it, the button is visible and each click
		// swaps between the off and on texts; without it, the button is gone.
		shadowOf(ctx().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
		Qrscanner scanner = Robolectric.buildActivity(Qrscanner.class).setup().get();
		Button flash = scanner.findViewById(R.id.switch_flashlight);
		assertEquals(View.VISIBLE, flash.getVisibility());
		flash.performClick();
		assertEquals(scanner.getString(R.string.turn_off_flashlight), flash.getText().toString());
		flash.performClick();
		assertEquals(scanner.getString(R.string.turn_on_flashlight), flash.getText().toString());

		shadowOf(ctx().getPackageManager()).setSystemFeature("android.hardware.camera.flash", false);
		Qrscanner noFlash = Robolectric.buildActivity(Qrscanner.class).setup().get();
		assertEquals(View.GONE, noFlash.findViewById(R.id.switch_flashlight).getVisibility());
	}
}
