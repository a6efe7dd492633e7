/*
 * Covers the entry flow. The launcher AppStartActivity routes by the stored user type. The login
 * screen posts credentials and routes by the reply. A flagged user must change the password first,
 * and forgot password posts the mobile number. A newer server app version raises an update dialog,
 * and connectivity changes toggle the offline banner and the sign-in button. started, type, login
 * and start are shared helpers. server() from the base class exposes the posted requests and
 * stored rows that the tests inspect after each action.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** Launcher, login, forced password change, forgot password, version prompt, offline banner. */
public class StartLoginJobsTest extends AppTestBase {

	/** The screen an activity started before finishing. */
	private static String started(Activity a) {
		// Waits for the activity to finish, then returns the full class name of the intent it
		// started; if none was started, the null intent makes this throw.
		waitFor(a::isFinishing);
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Builds a fresh login screen, fills both fields and clicks sign in, then returns without
	 * waiting, so each caller waits for its own outcome.
	 */
	private static MainViewActivity login(String user, String password) {
		MainViewActivity a = Robolectric.buildActivity(MainViewActivity.class).setup().get();
		type(a, R.id.etUserName, user);
		type(a, R.id.etPass, password);
		a.findViewById(R.id.btnSingIn).performClick();
		return a;
	}

	private static String start() {
		return started(Robolectric.buildActivity(AppStartActivity.class).setup().get());
	}

	@Test
	public void startOpensLoginOrTheStoredUsersDashboard() {
		Context ctx = RuntimeEnvironment.getApplication();
		// With no stored type the launcher opens login; type "dsr" opens the DSR dashboard and
		// "retailer" the retailer dashboard.
		assertEquals(MainViewActivity.class.getName(), start());
		AppPrefs.setType(ctx, "dsr");
		assertEquals(Desh_board_view.class.getName(), start());
		AppPrefs.setType(ctx, "retailer");
		assertEquals(RetailerDashBoardView.class.getName(), start());
	}

	@Test
	public void loginRoutesByTypeAndRefusesBadInput() {
		Context ctx = RuntimeEnvironment.getApplication();
		// dsr1 stores type "dsr" and DSR id "42"; retailer1 stores type "retailer" and retailer id
		// "1001".
		assertEquals(Desh_board_view.class.getName(), started(login("dsr1", "dsr123")));
		assertEquals("dsr", AppPrefs.getType(ctx));
		assertEquals("42", AppPrefs.getDsrId(ctx));

		assertEquals(RetailerDashBoardView.class.getName(), started(login("retailer1", "ret123")));
		assertEquals("retailer", AppPrefs.getType(ctx));
		assertEquals("1001", AppPrefs.getRid(ctx));

		// A wrong password keeps the screen open and shows the refusal in tv_msg.
		MainViewActivity wrong = login("dsr1", "nope");
		TextView message = (TextView) wrong.findViewById(R.id.tv_msg);
		waitFor(() -> message.getVisibility() == View.VISIBLE);
		assertEquals("You are not valid user", message.getText().toString());
		assertFalse(wrong.isFinishing());

		// The login post count is read before the empty-password attempt, so an equal count
		// afterwards proves no request was sent. The refusal is read from a ProgressDialog message
		// once the main looper is idle.
		int posted = server().posted("login").size();
		MainViewActivity empty = login("dsr1", "");
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please enter the valid details", shadowOf(shown).getMessage().toString());
		assertEquals(posted, server().posted("login").size());
		assertFalse(empty.isFinishing());
	}

	@Test
	public void markedUserMustChangePasswordBeforeTheDashboard() {
		// dsr2 with welcome1 opens ChangePasswordActivity instead of the dashboard.
		assertEquals(ChangePasswordActivity.class.getName(), started(login("dsr2", "welcome1")));

		ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		EditText confirm = (EditText) a.findViewById(R.id.etConfirmNewPass);
		// Validation runs before any request. "abc" sets "Password is too short" on the
		// new-password field, and "secret9" against "secret8" sets the mismatch error on the
		// confirm field. reset_password must have no posts yet.
		type(a, R.id.etNewPass, "abc");
		type(a, R.id.etConfirmNewPass, "abc");
		a.findViewById(R.id.btnChangePass).performClick();
		assertEquals("Password is too short", ((EditText) a.findViewById(R.id.etNewPass)).getError().toString());
		type(a, R.id.etNewPass, "secret9");
		type(a, R.id.etConfirmNewPass, "secret8");
		a.findViewById(R.id.btnChangePass).performClick();
		assertEquals("confirm Password not match", confirm.getError().toString());
		assertTrue(server().posted("reset_password").isEmpty());

		// With matching passwords the dashboard opens, and the server's dsr2 row holds "secret9"
		// with its reset flag false.
		type(a, R.id.etConfirmNewPass, "secret9");
		a.findViewById(R.id.btnChangePass).performClick();
		assertEquals(Desh_board_view.class.getName(), started(a));
		Map<String, Object> user = server().rows("users").stream()
				.filter(u -> "dsr2".equals(u.get("username"))).findFirst().get();
		assertEquals("secret9", user.get("password"));
		assertEquals(Boolean.FALSE, user.get("reset_password"));
	}

	@Test
	public void forgotPasswordSendsTheMobileAndReturnsToLogin() {
		ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		// The mobile number goes into the etUserName field and is posted as "username". The screen
		// then returns to login with a toast naming the number.
		type(a, R.id.etUserName, "9000000042");
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals(MainViewActivity.class.getName(), started(a));
		assertEquals(" Password reset details were sent to 9000000042", ShadowToast.getTextOfLatestToast());
		assertEquals("9000000042", server().posted("forgot_password").get(0).get("username"));
	}

	@Test
	public void newerServerVersionShowsTheUpdatePrompt() {
		// The server reports version code 24 with a note. The wait checks for a non-null dialog
		// titled "Update Notification" before its message is read.
		server().setAppVersion(24, "Version 1.2.2 adds day close.");
		Robolectric.buildActivity(MainViewActivity.class).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Update Notification".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Version 1.2.2 adds day close."));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void offlineShowsTheBannerAndDisablesSignIn_backOnlineAfterTheSettingsEnablesIt() {
		ActivityController<MainViewActivity> c = Robolectric.buildActivity(MainViewActivity.class).setup();
		MainViewActivity a = c.get();
		View banner = a.findViewById(R.id.ll_internet);
		View signIn = a.findViewById(R.id.btnSingIn);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Clears all networks and the active info, then broadcasts CONNECTIVITY_ACTION. Idling the
		// looper delivers the broadcast, so the banner shows and sign in is disabled.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("You are not connected to Internet!", ((TextView) a.findViewById(R.id.tv_internt_tab)).getText().toString());
		assertFalse(signIn.isEnabled());

		// Going back online is done through pause/stop and restart/resume, with Wi-Fi set active
		// while the screen is stopped. The change is therefore seen on resume, not through a
		// broadcast.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		c.pause().stop();
		shadowOf(cm).setActiveNetworkInfo(wifi);
		c.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(signIn.isEnabled());
	}
}
