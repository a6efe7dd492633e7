package co.fenvavex.bajaj.sfacv.Ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

import testsupport.AppTestBase;

/**
 * Starts the app the way its users do, in its host: the server stand-in on a free local port and the
 * launcher AppStartActivity under Robolectric, then reports the screen it shows. With
 * -Dstart.user=NAME -Dstart.password=PASS it also signs in on the login screen, reports the screen
 * that opens, and starts the launcher again with the stored user.
 * Run: mvn -B -q test -Dtest=StartApp [-Dstart.user=dsr1 -Dstart.password=dsr123]
 * Not a test (the name does not match the test patterns, so mvn test leaves it out).
 */
public class StartApp extends AppTestBase {

	public static void main(String[] args) {
		// Runs the one test through JUnitCore so the class also works from a plain java command;
		// the exit code is 0 only when the run passed.
		Result result = JUnitCore.runClasses(StartApp.class);
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Waits until the screen finishes and names the screen it started. */
	private static String next(Activity a) {
		waitFor(a::isFinishing);
		// Assumes the screen started another activity before finishing; the result is the intent
		// it fired.
		Intent next = shadowOf(a).getNextStartedActivity();
		String name = next.getComponent().getClassName();
		// Keeps the simple class name, e.g. "co.fenvavex.bajaj.sfacv.Ui.MainViewActivity" gives
		// "MainViewActivity".
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private static String launch() {
		return next(Robolectric.buildActivity(AppStartActivity.class).setup().get());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		System.out.println("Server stand-in: " + server().baseUrl() + " (sfa.server)");
		String screen = launch();
		System.out.println("AppStartActivity opened: " + screen);
		// Only the login screen goes on; a stored user's dashboard ends the run here.
		if (!screen.equals("MainViewActivity")) {
			return;
		}
		MainViewActivity login = Robolectric.buildActivity(MainViewActivity.class).setup().get();
		System.out.println("Screen shown: login (" + text(login, R.id.tv_ver) + "), user name and password fields, '"
				+ text(login, R.id.btnSingIn) + "' " + (login.findViewById(R.id.btnSingIn).isEnabled() ? "enabled" : "disabled")
				+ ", offline banner " + (login.findViewById(R.id.ll_internet).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		String user = System.getProperty("start.user");
		// Without start.user the run stops after describing the login screen.
		if (user == null || user.isEmpty()) {
			return;
		}
		((EditText) login.findViewById(R.id.etUserName)).setText(user);
		((EditText) login.findViewById(R.id.etPass)).setText(System.getProperty("start.password", ""));
		login.findViewById(R.id.btnSingIn).performClick();
		TextView message = (TextView) login.findViewById(R.id.tv_msg);
		// Sign-in ends one of two ways: the login screen finishes, or tv_msg shows the refusal.
		waitFor(() -> login.isFinishing() || message.getVisibility() == View.VISIBLE);
		if (!login.isFinishing()) {
			System.out.println("Sign in as " + user + ": " + message.getText());
			return;
		}
		System.out.println("Sign in as " + user + " opened: " + next(login));
		// The launcher now finds the user the sign-in stored, so it opens that user's screen.
		System.out.println("AppStartActivity, started again, opened: " + launch());
	}
}
