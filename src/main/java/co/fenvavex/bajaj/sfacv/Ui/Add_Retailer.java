/*
 * Collects a new retailer's details, three camera photos and a signature, then posts them to the
 * server and stores the retailer locally once the server accepts it. Clicks start the camera or
 * the signature screen under fixed request codes, and onActivityResult routes each result back so
 * that the four local image paths get filled in. On submit, validateForm checks every input, and
 * submitRetailer copies the form into both a JSONObject and a NewRetailer model before calling
 * getAWSInfo with an AddRetailerCallback. postRetailer, run by RetailerUploadTask off the main
 * thread, uploads each image through ImageUploader, puts the returned URLs into both objects and
 * posts the JSON as a multipart form. The image paths and URLs are static, so they outlive one
 * activity instance, while the upload flags belong to each instance.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.BasePermissionActivity;
import app.gps.ImageUploader;
import app.gps.LocationService;
import app.model.NewRetailer;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.R;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * The form views register this activity itself as their click listener, so onClick dispatches on
 * the view id; only the back icon uses a separate listener object.
 */
public class Add_Retailer extends BasePermissionActivity implements
		View.OnClickListener {
	/**
	 * Form inputs, bound in onCreate and read by submitRetailer and validateForm.
	 */
	EditText  firstNameField, middleNameField, lastNameField, billingCodeField, shopSizeField, streetField, localityField, tehsilField, talukaField, townField, districtField, stateField, pincodeField, shopNumberField, dobField, shopNameField, nearDealerNameField, mobileField, totalSaleField, counterSaleField, identityNumberField,mechanicName1Field,
	mechanicNumber1Field,mechanicName2Field,mechanicNumber2Field,reborerName1Field,reborerNumber1Field,reborerName2Field,reborerNumber2Field,nearDealerNameInput,emailField;
	/**
	 * Each image view is both a trigger and a preview: clicking it starts a capture, and the
	 * result is shown back in it as a thumbnail about 55 dp across.
	 */
	ImageView identityImageView, shopImageView, retailerImageView,
			signatureImageView;
	Button addRetailerButton;
	/**
	 * Static, so these survive when the activity is recreated within the same process; onCreate
	 * clears the three photo paths and the signature path only on a fresh start with no saved
	 * state. The URL fields keep earlier upload results, which postRetailer reuses for any image
	 * whose flag says it was already sent.
	 */
	private static String idProofPath = "", shopImagePath = "",
			retailerImagePath = "", signaturePath, shopPhotoUrl = "",
			retailerImageUrl = "", signatureUrl = "", identityUrl = "";
 
	/**
	 * Passed together with uploadSuffix to the ImageUploader constructor each time postRetailer
	 * runs.
	 */
	String uploadPrefix = "";
	/**
	 * Per-instance guards for postRetailer: each flag is set only after its upload returns without
	 * throwing, so a repeated call on the same activity uploads only the images not yet sent.
	 */
	private boolean identityUploaded = false, shopPhotoUploaded = false,
			imageUploaded = false, signatureUploaded = false;
 	/**
 	 * Copy of captureFilePath taken when a camera result arrives; handleCapturedImage then assigns
 	 * it to the path field picked by request code.
 	 */
 	private String capturePath;
	
	/**
	 * Request body, filled by submitRetailer and completed with image URLs by postRetailer; it is
	 * reused across submits, so each put overwrites the earlier value under the same key.
	 */
	JSONObject retailerJson;
	static boolean signaturePending; 
	String uploadSuffix;
	private Uri captureUri;
	/**
	 * Absolute path of the file the camera was told to write to. It is set in createImageUri
	 * before the camera starts and read back in handleCapturedImage, because the picture lands in
	 * that file rather than in the result intent.
	 */
	private String captureFilePath;
	private EditText landlineField;
	/**
	 * Converts dp to pixels using the screen's horizontal physical dpi over 160 rather than the
	 * display density; for example an xdpi of 320 gives a scale of 2, so 55 dp becomes 110 px.
	 */
	public static int dpToPx(Context c, float dp) {
        float scale=c.getResources().getDisplayMetrics().xdpi/160.0f; 
        return Math.round(dp*scale);
    }
	
	/**
	 * Picks a subsampling factor from the bounds already stored in options by a bounds-only
	 * decode. It takes the smaller of the two rounded ratios so that neither side falls far below
	 * the request: a 4000x3000 image asked for at 110x110 gives a width ratio of 36 and a height
	 * ratio of 27, so 27 is returned. An image already within the request gets 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Decodes in two passes, first reading only the image size to choose inSampleSize and then
	 * decoding the scaled pixels, so a large camera photo is not loaded at full resolution just to
	 * fill a small thumbnail.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth,
			int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// BitmapFactory returns null when the file cannot be decoded, and callers pass the result
		// straight to setImageBitmap.
		return BitmapFactory.decodeFile(path, options);
	}
	
	/**
	 * Shows the signature saved by the signature screen, looked up by file name under
	 * SFA/Signature on external storage. Only when that file exists are signaturePath and the
	 * preview set, so a file that is not found leaves signaturePath unchanged, and with no earlier
	 * signature validateForm keeps blocking submit.
	 */
	private void showSignature(String filename) {

		Date d = new Date();
		// The formatted date is used only in the log line below.
		String s = new SimpleDateFormat("dd-MM-yyyy").format(d);

		File file = new File(Environment.getExternalStorageDirectory() + "/SFA/Signature/" + filename);

		Log.v("log_tag", "After: " + s);

		if (file.exists()) {
			signatureImageView.setVisibility(View.VISIBLE);
			signaturePath= file.getAbsolutePath();
			signatureImageView.setImageBitmap(decodeSampledBitmap(file.getAbsolutePath(), dpToPx(Add_Retailer.this, 55), dpToPx(Add_Retailer.this, 55)));
			signaturePending = false;
		}
	}

	/**
	 * Builds, but does not create, a timestamped JPEG path under SFA on external storage, making
	 * the SFA directory first if needed. It returns null when that directory cannot be made or
	 * when uploadType is anything other than 1. Names follow IMG_yyyyMMdd_HHmmss.jpg with
	 * one-second resolution, so two captures within the same second map to the same path.
	 */
	public static File createImageFile(int uploadType) {

		File imageNedded = null;

		String state = Environment.getExternalStorageDirectory().toString();
		File mediaStorageDir = new File(state, "SFA");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("SFA",
						"Oops! Failed create " + "SFA" + " directory");
				return null;
			}
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		if (uploadType == 1) {
			imageNedded = new File(mediaStorageDir.getPath() + File.separator // file
					// name
					// generation
					+ "IMG_" + timeStamp + ".jpg");
		}
		return imageNedded;
	}

	
 	
	/**
	 * Runs on the background thread of RetailerUploadTask. It uploads the shop, retailer,
	 * signature and identity images in that order through ImageUploader, skipping any whose flag
	 * is already set, then writes the four URLs into both retailerJson and retailerModel. It
	 * returns the response body, or null after any exception or OutOfMemoryError, which
	 * onPostExecute reports as the server not responding.
	 */
	public String postRetailer(String Url) {
		HttpClient httpClient = null;
		try {
			Log.e("Url add retailer", "----" + Url);
			HttpPost httpPost = new HttpPost(Url);
			httpClient = new DefaultHttpClient();
			// The connection timeout is 600000 ms, that is ten minutes.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					600000);
			MultipartEntityBuilder multiPartBuilder = MultipartEntityBuilder.create();
			JSONArray innerJson = new JSONArray();

			BasicHttpParams httpParameters = new BasicHttpParams();
			new DefaultHttpClient(httpParameters);
			new HttpPost(Url).setHeader("Content-Type", "application/json");

			ImageUploader awsUtil = new ImageUploader(uploadPrefix,
					uploadSuffix);

			// Upload names start from first_name, which submitRetailer always puts before this
			// runs; without that key getString would throw JSONException and the method would
			// return null.
			if (!shopPhotoUploaded) {
				shopPhotoUrl = awsUtil
						.upload(
								retailerJson.getString("first_name")
										+ "_shop", shopImagePath, true);
				shopPhotoUploaded = true;
			}
			if (!imageUploaded) {
				retailerImageUrl = awsUtil.upload(
						retailerJson.getString("first_name") + "_shop", retailerImagePath, true);
				imageUploaded = true;
			}
			if (!signatureUploaded) {
				signatureUrl = awsUtil
						.upload(
								retailerJson.getString("first_name")
										+ "_signature", signaturePath , true);
				signatureUploaded = true;
			}
			if (!identityUploaded) {
				identityUrl = awsUtil
						.upload(
								retailerJson.getString("first_name")
										+ "_identity", idProofPath, true);
				identityUploaded = true;
			}
			// The local paths set on retailerModel in submitRetailer are replaced here by the
			// upload results, so the model saved after a successful post holds URLs.
			retailerJson.put("shop_photo", shopPhotoUrl);
			retailerJson.put("image_url", retailerImageUrl);
			retailerJson.put("identity_url", identityUrl);
			retailerJson.put("signature_url", signatureUrl);

			retailerModel.setImageUrl(retailerImageUrl);
			retailerModel.setShopPhoto(shopPhotoUrl);
			retailerModel.setSignUrl(signatureUrl);
		retailerModel.setIdentityUrl(identityUrl);

			Log.e("jason Object", retailerJson.toString());
			// The single retailer object is wrapped in a one-element array and sent as the UTF-8
			// text part named retailer.
			innerJson.put(retailerJson);
			Log.e("jason ARRAY", innerJson.toString());

			multiPartBuilder.addTextBody("retailer",
					innerJson.toString(),
					ContentType.create("text/plain",
							MIME.UTF8_CHARSET));

			HttpEntity entity = multiPartBuilder.build();

			httpPost.setEntity(entity);

 			ActivityManager am = (ActivityManager) Add_Retailer.this
					.getSystemService(Context.ACTIVITY_SERVICE);
			// getMemoryClass is the per-app heap limit in megabytes; below 25 a collection is
			// requested before the request is executed.
			if (am.getMemoryClass() < 25) {
				System.gc();
			}
			HttpResponse response = httpClient.execute(httpPost);

			// The body is read as UTF-8 text and handed to onPostExecute, which parses it as JSON.
			String jsonData = EntityUtils.toString(response.getEntity(),
					HTTP.UTF_8);
			return jsonData;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			System.gc();
		} finally {
			// The connection manager is shut down on every path once the client exists, including
			// after an exception.
			if (httpClient != null) {
  				httpClient.getConnectionManager().shutdown();
			}
		}

		return null;

	}
	/**
	 * Model written to the local database; created fresh in onCreate, then filled by
	 * submitRetailer and postRetailer.
	 */
	public NewRetailer retailerModel;

	/**
	 * Inner, non-static task, so it reads the activity's fields directly; doInBackground does the
	 * network work, while onPreExecute and onPostExecute run on the main thread and manage the
	 * progress dialog and the result.
	 */
	class RetailerUploadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The endpoint is addRetailerUrl followed by the value of AppPrefs.getDsrId and a
			// trailing slash.
			String url = AppConfig.ApiEndpoints.addRetailerUrl
					+ AppPrefs.getDsrId(getApplicationContext())
					+ "/";
			return postRetailer(url);
		}

		@Override
		protected void onPostExecute(String result) {

			AmountFormatter.hideProgress(Add_Retailer.this);
            // A null result covers every failure caught inside postRetailer, not only a server
            // that does not answer.
            if (result == null) {
				Toast.makeText(getApplicationContext(),
						"Server not responding..!", Toast.LENGTH_SHORT).show();
			} else {
				try {
					AmountFormatter.hideProgress(getApplicationContext());
					final JSONObject json = new JSONObject(result);

					// Status 1 means accepted: only then is the retailer stored locally with
					// status done and the screen closed. Any other status keeps the form open with
					// the server's message, so the user can submit again. A reply that is not JSON
					// or has no status throws JSONException, which is only printed.
					if (json.getInt("status") == 1) {
 						saveRetailer("done");
						Toast.makeText(Add_Retailer.this,
								"" + json.getString("message"),
								Toast.LENGTH_SHORT).show();
 						finish();
					} else {
						Toast.makeText(Add_Retailer.this,
								"" + json.getString("message"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Log.d("response-server1", "Login res ======= > " + result);
		}

		@Override
		protected void onPreExecute() {
			AmountFormatter
					.showProgress(Add_Retailer.this, " Please  wait.....  ");
		}
	}

	/**
	 * Sets the model's status and inserts it through a new RetailerDatabase; in this activity it
	 * is called only after the server returns status 1.
	 */
	public void saveRetailer(String status) {
		retailerModel.setStatus(status);
		Log.e("REtailer", "----------- " + retailerModel.toString());
		RetailerDatabase retailerDatabase= new RetailerDatabase(Add_Retailer.this.getApplicationContext());
		retailerDatabase.insertNewRetailer(retailerModel);
		
	}

	@Override
	public void onPermissionRefused(int requestCode) {
			}

	/**
	 * Asks the camera app to write its full-size photo to the file from createImageUri; the
	 * request code tells handleCapturedImage which image the result belongs to. If no activity can
	 * handle the intent, the exception is caught and a toast is shown.
	 */
	public void openCamera(int requestCode) {

		try {
			Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					captureUri = createImageUri(1);
			camIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(camIntent, requestCode);
		} catch (Exception e) {
			Toast.makeText(this, "Not able to open camera..!",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * On Android N and later a file Uri handed to another app is refused, so the file is exposed
	 * through FileProvider with the package name as authority; older versions use a plain file
	 * Uri. In both branches captureFilePath is set first. If createImageFile returns null,
	 * getAbsolutePath throws, the exception is printed and null is returned.
	 */
	public Uri createImageUri(int uploadType) {

		try {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				File imageFile = createImageFile(uploadType);
				captureFilePath = imageFile.getAbsolutePath();
				return FileProvider.getUriForFile(Add_Retailer.this, getApplicationContext()
						.getPackageName(), imageFile);
			} else {
				captureFilePath = createImageFile(uploadType).getAbsolutePath();
				return Uri.fromFile(new File(captureFilePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes the path recorded by createImageUri and, by request code, stores it as the identity
	 * (12), shop (13) or retailer (14) image path and shows a thumbnail in the matching view. Any
	 * other code changes no path.
	 */
	public void handleCapturedImage(int requestCode) {

		try {
			retailerImageView.setVisibility(View.VISIBLE);
			capturePath = captureFilePath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;

			switch (requestCode) {
			case 12:
 				idProofPath = capturePath;
 				identityImageView
				.setImageBitmap(decodeSampledBitmap(capturePath, dpToPx(this, 55), dpToPx(this, 55)));

				break;
			case 13:
 				shopImagePath = capturePath;
				shopImageView
				.setImageBitmap(decodeSampledBitmap(capturePath, dpToPx(Add_Retailer.this, 55), dpToPx(Add_Retailer.this, 55)));
				break;
			case 14:
 				retailerImagePath = capturePath;
				retailerImageView
	    	    .setImageBitmap(decodeSampledBitmap(capturePath, dpToPx(Add_Retailer.this, 55), dpToPx(Add_Retailer.this, 55)));
				break;
			default:
				break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request code 2 with a result intent comes from the signature screen, whose intent carries
	 * the saved file name in the Signature extra. Every other result is treated as a camera
	 * result: RESULT_OK reads the captured file and a cancel shows a toast. A signature screen
	 * that returns no intent also falls into these camera branches.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			Intent intent = data;
			if (intent != null && requestCode == 2) {
				intent.getStringExtra("Signature");
				showSignature(intent.getStringExtra("Signature"));
			} else if (resultCode == Activity.RESULT_OK) {
				handleCapturedImage(requestCode);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(),
						"User cancelled image capture", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture camera  image",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// These request codes must match the cases in handleCapturedImage and onActivityResult: 13
		// shop, 14 retailer, 12 identity and 2 signature.
		int key = v.getId();

		switch (key) {
		case R.id.iv_camera_shop:
 			openCamera(13);
			break;
		case R.id.iv_retailer_image:
  			openCamera(14);
			break;
		case R.id.iv_identity_camera:
  			openCamera(12);
			break;
		case R.id.btnAddRetailer:

			// Nothing is sent unless every check in validateForm passes.
			if (validateForm()) {
				submitRetailer();
			}
			break;
		case R.id.iv_retailer_sig_capture:
			
			Intent signature = new Intent(getApplicationContext(),
					CaptureSignature.class);
			startActivityForResult(signature, 2);
			break;
		case R.id.edDOB:
			showDatePicker();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_retailer);
		// Runtime permissions for calls, fine location, storage and the camera are requested
		// through the base activity with request code 20.
		String[] permissions = { Manifest.permission.CALL_PHONE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA};
		super.requestAppPermissions(permissions, R.string.accept, 20);

		// No saved state means a fresh screen, so paths left in the static fields by an earlier
		// instance are cleared; a restored instance keeps them, so images already captured are not
		// lost.
		if (savedInstanceState == null) {
			idProofPath = "";
			shopImagePath = "";
			retailerImagePath = "";
			signaturePath = null;
		}
		// Both request objects start empty for each instance and are filled only on submit.
		retailerModel = new NewRetailer();
		retailerJson = new JSONObject();

			emailField=  (EditText) findViewById(R.id.edEmail);
 			firstNameField = (EditText) findViewById(R.id.ed_retailer_fName);
			middleNameField = (EditText) findViewById(R.id.ed_retailer_mName);
 			lastNameField = (EditText) findViewById(R.id.ed_retailer_mLast);
 			billingCodeField = (EditText) findViewById(R.id.ed_retailer_billingcode);
			shopSizeField = (EditText) findViewById(R.id.ed_shopesize);
 			streetField = (EditText) findViewById(R.id.ed_streetname);
 			localityField = (EditText) findViewById(R.id.ed_locality);
 			tehsilField = (EditText) findViewById(R.id.ed_tehsil_name);
 			talukaField = (EditText) findViewById(R.id.ed_taluka);
			townField = (EditText) findViewById(R.id.ed_town);
 			districtField = (EditText) findViewById(R.id.ed_district);
			stateField = (EditText) findViewById(R.id.ed_state);
			pincodeField = (EditText) findViewById(R.id.ed_pincode);
 			shopNumberField = (EditText) findViewById(R.id.ed_shopname);
			dobField = (EditText) findViewById(R.id.edDOB);
			shopNameField = (EditText) findViewById(R.id.edNameShop);
			nearDealerNameField = (EditText) findViewById(R.id.edNearDealerName);
			mobileField = (EditText) findViewById(R.id.ed_retailer_mobilenumber);
			identityNumberField = (EditText) findViewById(R.id.ed_id_card);
 			mechanicName1Field = (EditText) findViewById(R.id.ed_mechanic_first_nm);
			mechanicNumber1Field= (EditText) findViewById(R.id.ed_mechanic_first_mob_number);
 			mechanicName2Field= (EditText) findViewById(R.id.ed_mechanic_second_nm);
 			mechanicNumber2Field= (EditText) findViewById(R.id.ed_mechanic_second_mob_number);
 			reborerName1Field= (EditText) findViewById(R.id.ed_reborer_first_nm);
 			reborerNumber1Field= (EditText) findViewById(R.id.ed_reborer_first_mob_number);
 			reborerName2Field= (EditText) findViewById(R.id.ed_reborer_second_name);
 			reborerNumber2Field = (EditText) findViewById(R.id.ed_reborer_second_mob_number);
 			totalSaleField = (EditText) findViewById(R.id.edTotalSale);
 			// Bound to the same view as nearDealerNameField; this is the reference submitRetailer
 			// reads.
 			nearDealerNameInput = (EditText) findViewById(R.id.edNearDealerName);

			counterSaleField = (EditText) findViewById(R.id.edTotalCounter);
			// Clicking the date of birth field reaches onClick, which opens showDatePicker.
			dobField.setOnClickListener(this);
			landlineField= (EditText) findViewById(R.id.edLandLine);

		identityImageView = (ImageView) findViewById(R.id.iv_identity_camera);
		shopImageView = (ImageView) findViewById(R.id.iv_camera_shop);
 		retailerImageView = (ImageView) findViewById(R.id.iv_retailer_image);
 		signatureImageView = (ImageView) findViewById(R.id.iv_retailer_sig_capture);

		shopImageView.setOnClickListener(this);
		signatureImageView.setOnClickListener(this);
		retailerImageView.setOnClickListener(this);
		identityImageView.setOnClickListener(this);
		addRetailerButton = (Button) findViewById(R.id.btnAddRetailer);
		addRetailerButton.setOnClickListener(this);
		
		ImageView closeBtn =(ImageView)findViewById(R.id.iv_back);
		// The back icon gets its own listener object, constructed with this activity.
		closeBtn.setOnClickListener(new AddRetailerCloseListener(Add_Retailer.this));


	}

	/**
	 * Copies every form input into both retailerJson and retailerModel and adds the location. If
	 * the network is up it shows progress and asks ApiClient for upload settings through
	 * getAWSInfo with an AddRetailerCallback; without a network nothing is sent and a toast is
	 * shown. A JSONException while filling the object is only logged.
	 */
	public void submitRetailer() {
		LocationService gps = new LocationService(this);

		// With no available location both coordinates stay 0 and are sent that way.
		double lat = 0, lng = 0;
		// check if GPS enabled
		if (gps.isLocationAvailable() == true) {
			lat = gps.getLatitude();
			lng = gps.getLongitude();
			Log.e("Value", "Lat" + lat);
			Log.e("Value", "Long" + lng);
		}
		try {
			retailerModel.setDsrId(AppPrefs.getDsrId(getApplicationContext()));
			retailerJson.put("dsr_id", 
					AppPrefs.getDsrId(getApplicationContext()));

			retailerModel.setShopName(shopNameField.getText().toString());
			retailerJson.put("shop_name", shopNameField.getText()
					.toString());
			retailerJson.put("first_name", firstNameField.getText()
					.toString());
			retailerModel.setRetailerName(firstNameField.getText().toString());

				retailerJson.put("middle_name", middleNameField.getText()
					.toString());
			retailerModel.setMiddleName(middleNameField.getText().toString());

				retailerJson
					.put("last_name", lastNameField.getText().toString());
			retailerModel.setLastName(lastNameField.getText().toString());

			retailerJson.put("email",emailField.getText()
					.toString());
			retailerModel.setRetailerEmail(emailField.getText().toString());
			
 			retailerJson.put("billing_code", billingCodeField.getText()
					.toString());
			retailerModel.setBillingCode(billingCodeField.getText().toString());

			retailerJson.put("date_of_birth", dobField.getText().toString());
			retailerModel.setDob(dobField.getText().toString());

			retailerJson.put("shop_size", shopSizeField.getText().toString());
			retailerModel.setShopSize(shopSizeField.getText().toString());


				retailerJson.put("shop_number", shopNumberField.getText()
					.toString());
			retailerModel.setShopNumber(shopNumberField.getText().toString());

					retailerJson.put("street", streetField.getText()
					.toString());
 			retailerModel.setStreet(streetField.getText().toString());

					retailerJson.put("locality", localityField.getText()
					.toString());
			retailerModel.setLocality(localityField.getText().toString());

					retailerJson.put("taluka", talukaField.getText()
					.toString());
			retailerModel.setTaluka(talukaField.getText().toString());

					retailerJson
					.put("town", townField.getText().toString());
			retailerModel.setTwon(townField.getText().toString());
				
					retailerJson.put("tehsil_name", tehsilField.getText()
					.toString());
			retailerModel.setTehsilName(tehsilField.getText().toString());


					retailerJson.put("district", districtField.getText()
					.toString());
			retailerModel.setDistrict(districtField.getText().toString());


					retailerJson.put("state", stateField.getText()
					.toString());
			retailerModel.setState(stateField.getText().toString());



					retailerJson.put("pincode", pincodeField.getText()
					.toString());
			retailerModel.setPincode(pincodeField.getText().toString());



					retailerJson.put("near_dealer_name", nearDealerNameInput.getText()
					.toString());
			retailerModel.setNearDealerName(nearDealerNameInput.getText().toString());

			retailerJson.put("mobile", mobileField.getText()
					.toString());
			retailerModel.setMobile(mobileField.getText().toString());
					retailerJson.put("total_sale", totalSaleField.getText()
							.toString());
					retailerModel.setTotalSale(totalSaleField.getText().toString());
					retailerJson.put("identification_no", identityNumberField.getText()
							.toString());
					retailerModel.setIdentificationNo(identityNumberField.getText().toString());
					retailerJson.put("counter_sale", counterSaleField.getText()
							.toString());
					retailerModel.setCounterSale(counterSaleField.getText().toString());
					retailerJson.put("mechanic_name_1", mechanicName1Field.getText()
							.toString());
					retailerModel.setMechanicName1(mechanicName1Field.getText().toString());
					retailerJson.put("mechanic_name_2", mechanicName2Field.getText()
								.toString());
					retailerModel.setMechanicName2(mechanicName2Field.getText().toString());
					retailerJson.put("mechanic_number_1", mechanicNumber1Field.getText()
								.toString());
					retailerModel.setMechanicNumber1(mechanicNumber1Field.getText().toString());
					retailerJson.put("mechanic_number_2", mechanicNumber2Field.getText()
							.toString());
					retailerModel.setMechanicNumber2(mechanicNumber2Field.getText().toString());
					retailerJson.put("latitude", lat);
					retailerModel.setRetailerLatitude(String.valueOf(lat));
			retailerJson.put("longitude", lng);
			retailerModel.setRetailerLongitude(String.valueOf(lng));


			// The landline goes into the JSON only; no setter on the model is called for it here.
			retailerJson.put("landline",landlineField.getText().toString());
 			// The model's date is today in day-month-year order; it is not put into the JSON.
 			Date d = new Date();
			String s = new SimpleDateFormat("dd-MM-yyyy").format(d);
			retailerModel.setDate(s);
 			// Local file paths are stored for now; postRetailer overwrites them with the uploaded
 			// URLs.
 			retailerModel.setImageUrl(retailerImagePath);
			retailerModel.setShopPhoto(shopImagePath);
			retailerModel.setSignUrl(signaturePath);
		retailerModel.setIdentityUrl(idProofPath);
 			
			if (AmountFormatter
					.isNetworkAvailable(getApplicationContext())) {
				AmountFormatter.showProgress(Add_Retailer.this,
						"Please wait..");

				ApiClient.getInstance();
 				ApiClient.getService().getAWSInfo(new AddRetailerCallback(Add_Retailer.this));

			} else {
				Toast.makeText(
						getApplicationContext(),
						"please Connect to Internet to Add Retailers",
						Toast.LENGTH_SHORT).show();
			}
			Log.e("JSON", "jsonObject-----" + retailerJson.toString());
		} catch (JSONException e) {
			Log.e("JSONException", "Error while createing Json");
		}
	}

	/**
	 * Runs every check without stopping at the first failure, so all errors show at once and the
	 * result is false if any check failed. Because each failure may call requestFocus, the last
	 * call wins: with both state and shop name empty, focus ends on shop name. The four image
	 * paths are then checked with one toast each, and TextUtils.isEmpty treats the initial null
	 * signaturePath as empty.
	 */
	public boolean validateForm() {
		boolean success = true;
 		if (TextUtils.isEmpty(identityNumberField.getText().toString())) {
 			identityNumberField.setError("This field is required");
			success = false;
		} else {
 			totalSaleField.setError(null);
		}
		if (TextUtils.isEmpty(totalSaleField.getText().toString())) {
 			totalSaleField.setError("This field is required");
			success = false;
		} else {
 			totalSaleField.setError(null);
		}
		if (TextUtils.isEmpty(pincodeField.getText().toString())) {
 			pincodeField.setError("This field is required");
			success = false;
		} else {
 			pincodeField.setError(null);
		}
		if (TextUtils.isEmpty(stateField.getText().toString())) {
 			stateField.setError("This field is required");
			stateField.requestFocus();
			success = false;
		} else {
 			stateField.setError(null);
		}
		if (TextUtils.isEmpty(districtField.getText().toString())) {
  			districtField.setError("This field is required");
			districtField.requestFocus();
			success = false;
		} else {
  			districtField.setError(null);
		}
		if (TextUtils.isEmpty(townField.getText().toString())) {
  			townField.setError("This field is required");
			townField.requestFocus();
			success = false;
		} else {
  			townField.setError(null);
		}
		if (TextUtils.isEmpty(talukaField.getText().toString())) {
  			talukaField.setError("This field is required");
			talukaField.requestFocus();
			success = false;
		} else {
  			talukaField.setError(null);
		}
		if (TextUtils.isEmpty(tehsilField.getText().toString())) {
  			tehsilField.setError("This field is required");
			tehsilField.requestFocus();
			success = false;
		} else {
  			tehsilField.setError(null);
		}
		
		if (TextUtils.isEmpty(localityField.getText().toString())) {
  			localityField.setError("This field is required");
			streetField.requestFocus();
			success = false;
		} else {
  			localityField.setError(null);
		}
		if (TextUtils.isEmpty(streetField.getText().toString())) {
  			streetField.setError("This field is required");
			streetField.requestFocus();
			success = false;
		} else {
 			streetField.setError(null);
		}
		if (TextUtils.isEmpty(shopNumberField.getText().toString())) {
  			shopNumberField.setError("This field is required");
			shopNumberField.requestFocus();
			success = false;
		} else {
  			shopNumberField.setError(null);
		}
		if (TextUtils.isEmpty(shopNameField.getText().toString())) {
  			shopNameField.setError("This field is required");
			
			shopNameField.requestFocus();
			success = false;
		} else {
  			shopNameField.setError(null);
		}

		// Only the length is tested: an entry of exactly 10 characters passes, while a 5-character
		// one gets the invalid-number error.
		if (TextUtils.isEmpty(mobileField.getText().toString())) {
  			mobileField.setError("This field is required");
			mobileField.requestFocus();
			success = false;
		} else if (mobileField.getText().toString().length() ==10) {
  			mobileField.setError(null);
		}  else {
			mobileField.setError("Invalid Mobile number.!  Enter only 10 digit mobile munber");
			success = false;
		}
		if (TextUtils.isEmpty(firstNameField.getText().toString())) {
  			firstNameField.setError("This field is required");
			shopNameField.requestFocus();
			success = false;
		} else {
  			firstNameField.setError(null);
		}
		if (TextUtils.isEmpty(idProofPath)) {
			Toast.makeText(getApplicationContext(),
					"please add ID proof Image", Toast.LENGTH_SHORT).show();
			success = false;
		}
		if (TextUtils.isEmpty(retailerImagePath)) {
			Toast.makeText(getApplicationContext(),
					"please add Retailer Image", Toast.LENGTH_SHORT).show();
			success = false;
		}
		if (TextUtils.isEmpty(shopImagePath)) {
			Toast.makeText(getApplicationContext(),
					"please add Shop Image", Toast.LENGTH_SHORT).show();
			success = false;
		}
		if (TextUtils.isEmpty(signaturePath)) {
			Toast.makeText(getApplicationContext(),
					"please take Retailer signature",
					Toast.LENGTH_SHORT).show();
			success = false;
		
		} 
		
		return success;
	}

	/**
	 * Opens a date dialog preset to today; the chosen date is handled by an
	 * AddRetailerDateListener built with this activity.
	 */
	public void showDatePicker() {
		Calendar mcurrentDate = Calendar.getInstance();
		int mYear = mcurrentDate.get(Calendar.YEAR);
		int mMonth = mcurrentDate.get(Calendar.MONTH);
		int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog mDatePicker = new DatePickerDialog(Add_Retailer.this,
				new AddRetailerDateListener(this), mYear, mMonth, mDay);
		mDatePicker.show();
	}

	/**
	 * Rejects request codes that use the upper 16 bits: the mask -65536 is 0xFFFF0000, so 2, 12,
	 * 13 and 14 pass while 65536 throws. -1, which starts an activity without expecting a result,
	 * is let through.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (requestCode != -1 && (requestCode & -65536) != 0) {
			throw new IllegalArgumentException(
					"Can only use lower 16 bits for requestCode");
		}
		super.startActivityForResult(intent, requestCode);
	}
}
