/*
 * Launch screen that animates the splash image and then decides where to go. If the stored login
 * flag reads "true", it opens MainActivity and closes itself. Otherwise it sends a login request.
 * That request uses the retailer mobile number, or the stored user name when the number is empty,
 * together with the regId read from loyalty_pref_token. LoginResultListener handles the reply.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.gps.AppConfig;
import app.request.ServerRequest;
import app.util.AppUtils;
import app.storage.AppPrefs;

import co.fenvavex.bajaj.sfacv.R;

import java.io.UnsupportedEncodingException;

public class Splashscreen extends Activity {

	ImageView splashImage;
	private String regId;

	Animation animation;

	/**
	 * Builds a GET request to user/authlogin/<userName>/1/<regId> on the loyalty base URL with a
	 * Basic authorization header. The reply is handed to LoginResultListener.
	 */
	private void loginUser(final String userName) {

		byte[] data = null;
		ServerRequest serverRequests = new ServerRequest();
		serverRequests.setResultCallback(new LoginResultListener(this));

		try {
			// UTF-8 is a charset that every Java platform supports, so this conversion does not
			// fail in practice.
			data = ("YOUR_USERNAME" + ":" + "YOUR_PASSWORD").getBytes("UTF-8");

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");

		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(AppConfig.loyaltyUrl + "user/authlogin/" + userName + "/"
				+ "1" + "/" + regId);
		// NO_WRAP keeps the Base64 text on one line. A line break inside a header value would make
		// it invalid.
		builder.addHeader("Authorization", "Basic " + Base64.encodeToString(data, Base64.NO_WRAP));

		serverRequests.fetch(this, builder.build());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // This will hide the
														// title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // This will hide
																// the status
																// bar

		setContentView(R.layout.activity_splashscreen);

		splashImage = (ImageView) findViewById(R.id.splash);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);

		animation = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.bottom_anim);

		splashImage.startAnimation(animation);

		// Mode 0 is MODE_PRIVATE.
		SharedPreferences preferences = getSharedPreferences(
				"loyalty_pref_token", 0);
		regId = preferences.getString("regId", null);

		String flag = AppUtils.getPreference(getApplicationContext(), "login");
		// Only the text "true", in any letter case, skips login. Any other value leads to
		// loginUser.
		if (flag.equalsIgnoreCase("true")) {
			startActivity(new Intent(Splashscreen.this, MainActivity.class));
			overridePendingTransition(R.anim.enter, R.anim.exit);
			// Finishing removes the splash from the back stack, so Back does not return to it.
			finish();
		} else {
			String mobile = AppPrefs.getString2(Splashscreen.this, "RETAILER_MOBILE");
			String userName = "";
			// TextUtils.isEmpty treats null and "" alike, and both fall back to the stored user
			// name.
			if (TextUtils.isEmpty(mobile)) {
				userName = AppPrefs.getString2(Splashscreen.this, "USER_NAME");
			} else {
				userName = mobile;
			}
			loginUser(userName);
		}
	}
}
