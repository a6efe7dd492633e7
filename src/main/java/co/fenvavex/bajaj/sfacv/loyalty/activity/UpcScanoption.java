/*
 * Screen for collecting loyalty points from scanned UPC stickers. Each scan result reaching
 * onActivityResult is cut to the code before its first hyphen and checked against upcList for
 * duplicates. New codes are sent to transaction/verify_upc. UpcVerifyListener adds valid replies
 * to upcList and calls addValidUpcsToCart, which merges them into the countbarcode set in
 * bajaj_pref. sendPointCollect then posts that whole set with the stored mobile number to
 * transaction/pointcollect. upcList and saveText are static so the listener classes can reach
 * them.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.model2.ProductInfo;
import app.request.CameraPermission;
import app.request.PermissionHelper;
import app.request.ServerRequest;
import app.upc.ScanItemAdapter;
import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import com.google.firebase.crash.FirebaseCrash;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class UpcScanoption extends AppCompatActivity {

	ListView stickerList;
	/**
	 * Rows shown on this screen. Entries whose description is "valid", in any letter case, are the
	 * ones addValidUpcsToCart saves.
	 */
	public static List<ProductInfo> upcList;
	public static TextView saveText;

	/**
	 * Shows msg in a dialog with no title. Its Ok button only dismisses it.
	 */
	public void showAlert(String msg) {

		new AlertDialog.Builder(this)
				.setTitle(null)
				.setMessage(msg)
				.setPositiveButton("Ok", new UpcDismissListener(this))
				.show();
	}

	public void showDuplicateAlert() {

		new AlertDialog.Builder(this)
				.setTitle(null)
				.setMessage("UPC already Scanned !")
				.setPositiveButton("Ok", new DuplicateUpcDismissListener(this))
				.show();
	}

	/**
	 * Merges the label of every upcList entry marked valid into the saved countbarcode set, then
	 * tells the user whether any valid entry was found.
	 */
	final void addValidUpcsToCart() {

		SharedPreferences settings = getSharedPreferences("bajaj_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The returned set must not be changed in place, so set.add below works on a copy of it.
		Set<String> set = settings.getStringSet("countbarcode", null);

		// A null preference starts a new empty set.
		set = set == null ? new HashSet<String>() : new HashSet<String>(set);

		// Membership is checked against this snapshot, which is taken before the loop. The set
		// would ignore a repeated label anyway.
		List<String> items = new ArrayList<String>();
		items.addAll(set);
		// Labels pile up here, for example "A,B,", but only whether msg is empty is used below.
		String msg = "";
		for (int i = 0; i < upcList.size(); i++) {

			if (upcList.get(i).getDescription().equalsIgnoreCase("valid")) {

				msg += upcList.get(i).getLabel() + ",";
				if (!items.contains(upcList.get(i).getLabel())) {
					set.add(upcList.get(i).getLabel());
				}
			}
		}

		// commit writes synchronously, so a later read of countbarcode, such as the one in
		// sendPointCollect, sees the merged set.
		editor.putStringSet("countbarcode", set);
		editor.commit();

		if (TextUtils.isEmpty(msg)) {
			AppUtils.showToast(UpcScanoption.this, "Valid UPC Not Found..");
		} else {
			AppUtils.showToast(UpcScanoption.this,
					"UPC's added to your cart");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// parseActivityResult returns null for any request code other than the ZXing scan request.
		// Such results go to the default handling below.
		com.google.zxing.integration.android.IntentResult intentResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
				requestCode, resultCode, intent);

		try {
			if (intentResult != null) {

				// Only contents that contain both a hyphen and "pt" are accepted. For example,
				// "ABC123-50pt" gives the coupon "ABC123".
				if (intentResult.getContents().contains("-")
						&& intentResult.getContents().contains("pt")) {
					boolean flag = false;
					String coupon = intentResult.getContents().substring(0,
							intentResult.getContents().indexOf("-"));
					for (int i = 0; i < upcList.size(); i++) {

						// The comparison ignores case, so "abc123" counts as a duplicate of
						// "ABC123".
						if (upcList.get(i).getLabel()
								.equalsIgnoreCase(coupon)) {

							flag = true;
						}

					}
					if (!flag) {

						verifyUpc(coupon);
					} else {
						showDuplicateAlert();
					}

				} else {

					showAlert("UPC " + intentResult.getContents()
							+ " is not available");

				}
			}

			else {

				super.onActivityResult(requestCode, resultCode, intent);
			}

		} catch (Throwable ex) {
			// Any exception ends here with no message to the user. This includes a cancelled scan,
			// whose contents are null.
			ex.toString();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upc_scanoption);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// UpcNavigationListener handles the toolbar's up arrow.
		toolbar.setNavigationOnClickListener(new UpcNavigationListener(this));

		String[] permsRequired = { CameraPermission.cameraPermission };

		// Camera permission is requested only when it is missing. The outcome arrives in
		// onRequestPermissionsResult.
		if (!PermissionHelper.hasPermissions(this, permsRequired)) {
			ActivityCompat.requestPermissions(this, permsRequired, CameraPermission.cameraRequestCode);
		}

		stickerList = (ListView) findViewById(R.id.stickerlistview);

		saveText = (TextView) findViewById(R.id.tvSave);

		// A new list is created on every onCreate, so scans held from an earlier instance are
		// dropped.
		upcList = new ArrayList<ProductInfo>();
		upcList.clear();

		FloatingActionButton fabAdd = (FloatingActionButton) findViewById(R.id.fab_add_upc);
		// The button is clicked in code right after this, so its handler runs once as soon as the
		// screen opens.
		fabAdd.setOnClickListener(new AddUpcClickListener(this));

		((FloatingActionButton) findViewById(R.id.fab_add_upc)).performClick();

		saveText.setOnClickListener(new SaveUpcClickListener(this));
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);

		// Only the CameraPermission request code is handled; the request above uses the same code.
		if (requestCode == CameraPermission.cameraRequestCode) {

			// an interrupted request delivers empty arrays
			if (permissions.length == 0 || grantResults.length == 0
					|| !permissions[0].equals(Manifest.permission.CAMERA)
					|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				// A denial is only reported by a toast, and the screen stays open.
				String state = "Permission not granted";
				

				PermissionHelper.showToast(this, state);

			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume so the rows match upcList. The save control shows
		// only when there is at least one entry.
		if (upcList.size() > 0) {

			saveText.setVisibility(View.VISIBLE);

			ScanItemAdapter adapter = new ScanItemAdapter(
					getApplicationContext(), upcList, this);
			stickerList.setAdapter(adapter);
		} else {
			saveText.setVisibility(View.GONE);
		}

	}

	/**
	 * Posts every barcode in the saved countbarcode set to transaction/pointcollect, joined with
	 * commas and sent with the stored mobile_no. PointCollectListener receives the reply, the list
	 * that was sent and the editor.
	 */
	final void sendPointCollect() {
		SharedPreferences settings = getSharedPreferences("bajaj_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		List<String> upcLists = new ArrayList<String>();
		// addAll on a null set throws, so countbarcode must already have been saved, as
		// addValidUpcsToCart does.
		upcLists.addAll(settings.getStringSet("countbarcode", null));

		ServerRequest serverRequests = new ServerRequest();
		serverRequests.setResultCallback(new PointCollectListener(this, upcLists,
				editor));

		byte[] data = null;
		try {
			data = ("YOUR_USERNAME" + ":" + "YOUR_PASSWORD").getBytes("UTF-8");

		} catch (UnsupportedEncodingException e) {
			FirebaseCrash.report(new Exception(e
					.toString()));
			e.printStackTrace();
		}

		StringBuilder item = new StringBuilder();
		for (int k = 0; k < upcLists.size(); k++) {
			String upcItem = "" + upcLists.get(k);
			item.append(upcItem + ",");
		}
		// Removes the trailing comma, e.g. [A,B] gives "A,B"; an empty set leaves the text empty.
		if (item.length() > 0) {
			item.deleteCharAt(item.length() - 1);
		}

		String s1 = item.toString();

		// The body is built by hand. For example, mobile M and codes A and B give
		// {"mobile_no":"M","upc":"A,B"}.
		String jsonData = "{\"mobile_no\":\""
				+ (AppUtils.getPreference(getApplicationContext(),
				"mobile_no")) + "\",\"upc\":\"" + s1 + "\"}";
		Log.e("my string is =", jsonData);
		okhttp3.MediaType JSON = okhttp3.MediaType
				.parse("application/json; charset=utf-8");

		okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, jsonData);
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(AppUtils.baseUrl + "transaction/pointcollect");
		builder.addHeader("Authorization", "Basic " + Base64.encodeToString(data, Base64.NO_WRAP));
		builder.post(body);
		serverRequests.fetch(this, builder.build());
	}

	/**
	 * Posts one coupon code with the stored user_type to transaction/verify_upc, using
	 * fetchWithDialog. The reply goes to UpcVerifyListener.
	 */
	public void verifyUpc(String barcode) {

		byte[] data = null;
		ServerRequest serverRequests = new ServerRequest();
		serverRequests.setResultCallback(new UpcVerifyListener(
				this));

		try {
			data = ("YOUR_USERNAME" + ":" + "YOUR_PASSWORD").getBytes("UTF-8");

		} catch (UnsupportedEncodingException e) {
			FirebaseCrash.report(new Exception(e
					.toString()));
			e.printStackTrace();
		}
		// The copy without newlines is only logged. The unchanged barcode is what gets sent.
		String msg = barcode.replace("\n", " ");

		Log.e("detect text is", msg);
		String type = AppUtils.getPreference(getApplicationContext(),
				"user_type");

		// JSONObject builds and escapes the body, for example {"user_type":"T","upc":"ABC123"}.
		JSONObject object = new JSONObject();
		try {
			object.put("user_type", type);
			object.put("upc", barcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
		okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, object.toString());

		okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
		builder.url(AppUtils.baseUrl + "transaction/verify_upc");
		builder.addHeader("Authorization", "Basic " + Base64.encodeToString(data, Base64.NO_WRAP));
		builder.post(body);

		serverRequests.fetchWithDialog(UpcScanoption.this,
				builder.build(), false);

	}
}
