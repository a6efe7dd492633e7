package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AppConfig;
import app.request.ServerRequest;
import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import com.google.firebase.database.FirebaseDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Loyalty home: shows the total points, the cart of scanned codes kept in the "countbarcode" set of
 * bajaj_pref, and opens the scanner and the gift catalogue.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * The codes of the cart, in the order the cart dialog shows them.
	 */
	List<String> cartItems = new ArrayList<String>();
	Dialog cartDialog;
	/**
	 * Editor on bajaj_pref, where the cart listeners save the "countbarcode" set.
	 */
	SharedPreferences.Editor editor;
	ImageView cartIcon;
	View totalPointsLayout;
	TextView totalPointsText;

	/**
	 * Asks the user to update; message is HTML from the app-version record.
	 */
	static void showUpdateDialog(String message, final MainActivity activity) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Update Notification");
			// The HTML message is appended to the fixed text; <br></br> puts it on its own line.
			String text = "New App is available on playstore, Please update your App. New Version having following update :  <br></br>" + message;
			// From Android N the one-argument fromHtml is deprecated, so the legacy mode flag is
			// passed there instead.
			builder.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
			builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					// The market scheme opens the store app; a device without one gets the toast
					// below.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
					try {
						activity.startActivity(i);
					} catch (ActivityNotFoundException ae) {
						Toast.makeText(activity, "No Application found", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// A null listener only dismisses the dialog.
			builder.setNegativeButton("Discard", null);
			builder.create().show();
		} catch (Exception e) {
			// A failure building or showing the dialog is only logged, and no prompt appears.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loyalty_main);

		// Shared with the cart listeners, which save the "countbarcode" set through it; nothing is
		// written here.
		editor = getSharedPreferences("bajaj_pref", MODE_PRIVATE).edit();

		cartIcon = (ImageView) findViewById(R.id.ivCart);
		cartIcon.setOnClickListener(new CartClickListener(this));
		totalPointsLayout = findViewById(R.id.llTotalPoints);
		totalPointsText = (TextView) findViewById(R.id.tvTotalPoints);

		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.llScanUpc).setOnClickListener(this);
		findViewById(R.id.llMyGifts).setOnClickListener(this);

		// The update prompt comes from the app-version record of the realtime database.
		FirebaseDatabase.getInstance().getReference("AppVersion")
				.addListenerForSingleValueEvent(new FirebaseValueListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scanning may have changed the cart and the points, so both are read again.
		loadCart();
		getTotalPoints();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.llScanUpc:
				startActivity(new Intent(MainActivity.this, UpcScanoption.class));
				break;
			case R.id.llMyGifts:
				startActivity(new Intent(MainActivity.this, Mygifts.class));
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the saved codes into cartItems and shows their count on the cart badge.
	 */
	void loadCart() {
		// getStringSet returns null when the key is absent, which means an empty cart. The
		// returned set must not be changed, so its codes are copied into cartItems.
		Set<String> set = getSharedPreferences("bajaj_pref", MODE_PRIVATE).getStringSet("countbarcode", null);
		cartItems.clear();
		if (set != null) {
			cartItems.addAll(set);
		}
		int[] badges = { R.drawable.cart, R.drawable.cartone, R.drawable.carttwo,
				R.drawable.cartthree, R.drawable.cartfour, R.drawable.cartfive, R.drawable.cartsix,
				R.drawable.cartseven, R.drawable.carteight, R.drawable.cartnine, R.drawable.cartten };
		// The badge index is the code count, e.g. 3 codes show cartthree; 11 or more fall back to
		// the plain cart icon.
		cartIcon.setImageResource(cartItems.size() < badges.length ? badges[cartItems.size()] : R.drawable.cart);
	}

	/**
	 * Opens the cart dialog with one removable row per code.
	 */
	void showCart() {
		// A new dialog is built on every call, so its rows always follow the current cartItems.
		cartDialog = new Dialog(this);
		cartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cartDialog.setContentView(R.layout.dialog_loyalty_cart);
		cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LinearLayout layout = (LinearLayout) cartDialog.findViewById(R.id.llCartItems);
		// RemoveItemListener removes the row at its tag, so the tags are renumbered after each
		// removal.
		layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
				ViewGroup rows = (ViewGroup) parent;
				for (int i = 0; i < rows.getChildCount(); i++) {
					// E.g. rows tagged 0, 1, 2 with row 1 removed: the former row 2 is tagged 1
					// and again matches its index.
					rows.getChildAt(i).findViewById(R.id.tvCartCode).setTag(i);
				}
			}
		});
		// onChildViewAdded does nothing, so each row's first tag is set here, equal to its index.
		for (int i = 0; i < cartItems.size(); i++) {
			View row = getLayoutInflater().inflate(R.layout.loyalty_cart_row, layout, false);
			TextView codeView = (TextView) row.findViewById(R.id.tvCartCode);
			codeView.setText(cartItems.get(i));
			codeView.setTag(i);
			row.findViewById(R.id.ivRemoveCode).setOnClickListener(
					new RemoveItemListener(this, codeView, layout));
			layout.addView(row);
		}

		cartDialog.findViewById(R.id.tvCloseCart).setOnClickListener(new DialogDismissListener(this));
		cartDialog.findViewById(R.id.tvClearCartAll).setOnClickListener(new ProxyClickListener(this));
		cartDialog.show();
	}

	/**
	 * Clears the cart: the service is told first, ClearCartListener empties it on success.
	 */
	void handleAction() {
		StringBuilder codes = new StringBuilder();
		for (String code : cartItems) {
			// Codes are joined by commas, e.g. "A,B,C"; an empty cart sends "".
			codes.append(codes.length() > 0 ? "," : "").append(code);
		}
		JSONObject object = new JSONObject();
		try {
			object.put("mobile_no", AppUtils.getPreference(getApplicationContext(), "mobile_no"));
			object.put("upc", codes.toString());
		} catch (Exception e) {
			// A failed put is only logged, and the request goes out with whatever fields were set.
			e.printStackTrace();
		}
		ServerRequest serverRequests = new ServerRequest();
		serverRequests.setResultCallback(new ClearCartListener(this));
		serverRequests.fetch(this, post(AppUtils.baseUrl + "transaction/clearcart", object));
	}

	/**
	 * Asks the service for the user's total points; TotalPointsListener shows them.
	 */
	void getTotalPoints() {
		JSONObject object = new JSONObject();
		try {
			object.put("mobile_no", AppUtils.getPreference(getApplicationContext(), "mobile_no"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ServerRequest serverRequests = new ServerRequest();
		serverRequests.setResultCallback(new TotalPointsListener(this));
		serverRequests.fetchWithDialog(this, post(AppConfig.loyaltyUrl + "user/totalpoints", object), false);
	}

	/**
	 * A JSON POST with the loyalty service's Basic authorization; the gift screens send theirs
	 * through it too.
	 */
	public static okhttp3.Request post(String url, JSONObject object) {
		byte[] data = null;
		try {
			data = ("YOUR_USERNAME" + ":" + "YOUR_PASSWORD").getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The body is the JSON text of object, sent as UTF-8.
		okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(url);
		// NO_WRAP keeps the encoded value on one line; a wrapped value would add a newline inside
		// the header.
		builder.addHeader("Authorization", "Basic " + Base64.encodeToString(data, Base64.NO_WRAP));
		builder.post(okhttp3.RequestBody.create(JSON, object.toString()));
		return builder.build();
	}
}
