/*
 * Records a payment collection against one invoice passed in the launching intent. The payment can
 * be a cash amount, a first cheque typed into the form with a photo, and any number of extra
 * cheques held in chequeList and shown through ChequeAdapter. Submit runs calculateBalance, which
 * totals cash and cheques and rejects totals above the invoice balance; with a network it asks
 * ApiClient for upload credentials through InvoiceSecretCallback, and without one it offers a
 * dialog. InvoiceUploadTask uploads each cheque photo with ImageUploader and posts one JSON
 * payload; only a status of 1 swaps in the uploaded paths and calls saveCollection to write to
 * InvoiceDatabase. Camera captures use request code 100, and the static chequeCaptureMode flag
 * decides whether the photo goes to the form preview or to the list cheque at selectedChequeIndex.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.DividerItemDecoration;
import org.solovyev.android.views.llm.LinearLayoutManager;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.ImageUploader;
import app.gps.LocationService;
import app.model.Cheque;
import app.model.Invoice;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.Adapter.ChequeAdapter;
import co.fenvavex.bajaj.sfacv.R;

public class Invoicewise_Collection_view extends FragmentActivity implements View.OnClickListener {
	EditText chequeAmountEdit, chequeNumberEdit, bankNameField,cashAmountEdit;
	ImageView cashCheckModeView, cameraButton;
	/**
	 * Index into chequeList that applyChequeImage writes a captured photo path to; an out-of-range
	 * value makes the capture a no-op for the list.
	 */
	public int selectedChequeIndex;
	/**
	 * Credentials handed to ImageUploader inside InvoiceUploadTask; the username starts empty and
	 * the password stays null until assigned.
	 */
	String uploadUsername = "", uploadPassword;
	Invoice invoice;
	ProgressBar progressBar;
	TextView invoiceNumberView, amountView, paymentTotalView, invoiceDateView;
	RecyclerView recyclerView;
	ChequeAdapter chequeAdapter;
	private ImageView previewImage, addChequeButton;
	Button submitButton;
	/**
	 * Invoice balance left after the last accepted submit; calculateBalance shows it in
	 * paymentTotalView, and it stays 0 until a submit passes the limit check.
	 */
	float balance = 0;
	LinearLayout formLayout, dynamicLayout;
	private Uri imageUri;
	private String imageFilePath;
	/**
	 * Local path of the form cheque's photo, set by loadPreviewImage; an empty value means there
	 * is no form cheque, which decides the payment_mode sent and whether saveCollection stores
	 * that cheque.
	 */
	String chequeImagePath = "";
	String specialCharacters = "@~#^|$%&*!+-(){}[]:;?'=/_";
	/**
	 * One filter instance shared by the cheque amount, cheque number and bank name fields.
	 */
	private InputFilter chequeFilter = new InvoiceInputFilter(this);
	private ProgressBar spinnerProgressBar;
	ArrayList<Cheque> chequeList;
	/**
	 * Cash plus form cheque plus list cheques from the last calculateBalance; it is sent as
	 * collected_amount and added onto the stored totals in saveCollection.
	 */
	float collectedAmount = 0, pendingAmount = 0;
	/**
	 * Scales by the screen's physical horizontal density (xdpi) over the 160 dpi baseline, so 200
	 * dp on a 320 xdpi screen gives 400 px.
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * Picks the smaller of the height and width ratios so neither side drops much below the
	 * request; a 4000x3000 image asked for at 400x400 gives round(7.5)=8 and round(10)=10, and 8
	 * is returned. It stays 1 when the image already fits.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int requestWidth, int requestHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > requestHeight || width > requestWidth) {
			int heightRatio = Math.round((float) height
					/ (float) requestHeight);
			int widthRatio = Math.round((float) width / (float) requestWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * The first decode only fills outWidth and outHeight without allocating pixels; the second
	 * decode uses the computed sample size to load a reduced bitmap.
	 */
	public static Bitmap decodeSampledBitmap(String filName, int requsetWidth,
			int requestHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filName, options);

		options.inSampleSize = calculateInSampleSize(options, requsetWidth,
				requestHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filName, options);
	}

	/**
	 * In the shown code this runs only after the server accepts the upload, with status "done", so
	 * the stored records reflect what was sent.
	 */
	void saveCollection(String status) {
		LocationService gpsTracker = new LocationService(getApplicationContext());
		double latitude = gpsTracker.getLatitude();
		double longitude = gpsTracker.getLongitude();
		InvoiceDatabase invoiceDB = new InvoiceDatabase(this);
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		String currentTime = format.format(date);
		invoice.setCollectionDate(currentTime);
		try {
			// Adds this collection to the stored totals; stored "500" plus 300 collected gives
			// "800.0". If either stored value fails to parse, for example when it is empty, both
			// fields are overwritten with this collection's amount alone.
			invoice.setCollectedAmount(String.valueOf(collectedAmount
					+ Float.parseFloat(invoice.getCollectedAmount())));
			invoice.setRemarks(String.valueOf(collectedAmount
					+ Float.parseFloat(invoice.getRemarks())));
		} catch (Exception e) {
			invoice.setRemarks(String.valueOf(collectedAmount));
			invoice.setCollectedAmount(String.valueOf(collectedAmount));
			e.printStackTrace();
		}
		invoice.setCash(cashAmountEdit.getText().toString());
		// Cheque total covers the form cheque plus every list cheque, from computeTotalPaid.
		invoice.setCheque(computeTotalPaid());
		invoice.setDsrId(AppPrefs.getDsrId(this));
		// Balance is invoice amount minus the cumulative collected amount just set, so 1000 minus
		// 800.0 is stored as "200.0".
		invoice.setInvoiceBalance(String.valueOf(Float.parseFloat(invoice
				.getInvoiceAmount())-Float.parseFloat(invoice.getCollectedAmount())));
		invoice.setInvoiceStatus(status);
		invoice.setLatitude(String.valueOf(latitude));
		invoice.setLongitude(String.valueOf(longitude));
		Log.e("Invoice Before Update", "IN -------------" + invoice.toString());
		invoiceDB.updateInvoice(invoice,true);
		Log.e("Invoice After Update", "IN -------------" + invoice.toString());

		// Cheque 1
		if (!TextUtils.isEmpty(chequeImagePath)) {
			
				Cheque cheque = new Cheque();
				cheque.setChequeImageUri(chequeImagePath);
				cheque.setInvoiceId(invoice.getInvoiceId());
				cheque.setChequeBank(bankNameField.getText().toString());
				cheque.setChequeNumber(chequeNumberEdit.getText().toString());
				cheque.setChequeAmount(chequeAmountEdit.getText().toString());
				cheque.setStatus(status);
				cheque.setChequeDate(currentTime);
				invoiceDB.saveCheque(cheque);
				Log.e("First Cheque", "-------" + cheque.toString());
		}

		
		// Reads the cheque list back from the adapter, which holds the uploaded image paths set in
		// onPostExecute.
		chequeList = chequeAdapter.getCheques();
		Log.e("DDDDDDDDDDDDDDDDDD", "chequeArrayList---"
				+ chequeList.toString());
		for (int i = 0; i < chequeList.size(); i++) {
			Cheque c = chequeList.get(i);
			// List cheques without a photo are skipped, so rows added but never photographed are
			// not saved.
			if (!TextUtils.isEmpty(c.getChequeImageUri())) {
				c.setInvoiceId(invoice.getInvoiceId());
				c.setStatus(status);
				c.setChequeDate(currentTime);
				invoiceDB.saveCheque(c);
				Log.e("InsertIn DB", "Cheque-----" + c.toString());

			}
		}

		// Marks the retailer held in AppPrefs as visited once the collection is saved.
		new RetailerDatabase(this).updateRetailerVisited(true,
				AppPrefs.getRid(this));
		Log.e("DDDDDDDDDDDDDDDDDD",
				"AllInvoices---" + invoiceDB.getAllCheques().toString());
		
	}

	/**
	 * Returns null when the SFA folder cannot be created, and also for any type other than 1.
	 * Callers check for that result before use.
	 */
	public static File createImageFile(int type) {
		File mediaFile = null;
		String mediaStorageDir = Environment.getExternalStorageDirectory()
				.toString();
		File folder = new File(mediaStorageDir, "SFA");
		if (!folder.exists()) {
			if (!folder.mkdirs()) {
				Log.d("SFA", "Oops! Failed create SFA directory");
				return null;
			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		// type 1 is an image
		if (type == 1) {
			mediaFile = new File(folder.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg");

		}

		return mediaFile;
	}

	/**
	 * Checked in onCreate, where a device without a camera makes the activity finish.
	 */
	private boolean hasCamera() {
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA))
			return true;
		else
			return false;
	}

	private void showNoInternetDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("No Internet,Do You want to continue");
		alertDialog.setPositiveButton("Confirm",
				new InvoicewisePendingDialogListener(this));
		alertDialog.setNegativeButton("Cancel", new InvoicewiseCancelListener(
				this));
		alertDialog.show();

	}

	/**
	 * Uses imageFilePath, which getImageUri set before the capture started. chequeCaptureMode is
	 * cleared on both paths so the next capture defaults to the form preview.
	 */
	private void applyChequeImage() {
		if (selectedChequeIndex < 0 || selectedChequeIndex >= chequeList.size()) {
			chequeCaptureMode = false;
			return;
		}
		Cheque cheque = chequeList.get(selectedChequeIndex);
		cheque.setChequeImageUri(imageFilePath);
		chequeList.set(selectedChequeIndex, cheque);
		chequeAdapter.refresh();

		chequeCaptureMode = false;
	}

	/**
	 * onPreExecute reads the form fields and location on the UI thread, doInBackground uploads
	 * photos and posts the payload, and onPostExecute applies the result back on the UI thread.
	 */
	class InvoiceUploadTask extends AsyncTask<String, Void, String> {
		private String cashAmount;

		private String chequeNumber;
		private String chequeBank, chequeAmount;
		private HttpClient httpClient;
		LocationService gpsTracker;
		double latitude = 0, longitude = 0;

		/**
		 * Array holding a single invoice object, sent as the uploadcollection text part.
		 */
		JSONArray payload;
		private String uploadedChequePath;
		/**
		 * Maps a chequeList index to its uploaded path; it is filled in the background and only
		 * read in onPostExecute.
		 */
		private final HashMap<Integer, String> uploadedListPaths = new HashMap<Integer, String>();

		@Deprecated
		@Override
		protected String doInBackground(String... params) {

			try {
				Log.e("FF", "kjddddddddddddd");
				String responseString = null;
				HttpPost httpPost = new HttpPost(params[0]);
				httpClient = new DefaultHttpClient();
				// Connect timeout of 10*60*1000 = 600000 ms, ten minutes; only the connection
				// phase is limited here.
				HttpConnectionParams.setConnectionTimeout(
						httpClient.getParams(), 10 * 60 * 1000);
				
				MultipartEntityBuilder builder = MultipartEntityBuilder.create();

				// Array For Invoice Details
				payload = new JSONArray();
				// Entry For Invoice Details
				JSONObject invoiceDetails = new JSONObject();
				Date date = new Date();
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String formattedDate = df.format(date);
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				String currentTime = format.format(date);
				invoiceDetails.put("invoice_id", invoice.getInvoiceId());
				invoiceDetails.put("retailer_id", AppPrefs.getRid(Invoicewise_Collection_view.this));
				invoiceDetails.put("collected_amount", collectedAmount);
				invoiceDetails.put("collected_cash", cashAmount);
				// Time goes to the minute with seconds fixed at ":01", in the form yyyy-MM-dd
				// HH:mm:01.
				invoiceDetails.put("payment_date", formattedDate + " "
						+ currentTime + ":01");
				// Coordinates stay 0 unless onPreExecute found a location.
				invoiceDetails.put("latitude", latitude);
				invoiceDetails.put("longitude", longitude);
				// A non-numeric DSR id throws here, is caught by the general handler, and the task
				// returns null.
				invoiceDetails.put("dsr_id",
						Integer.parseInt(AppPrefs.getDsrId(Invoicewise_Collection_view.this)));

				ImageUploader imageUploader = null;
				// Photos go under "<dsrId>/<invoice id field>", using getId rather than
				// getInvoiceId.
				String uploadFolder = AppPrefs.getDsrId(getApplicationContext())
						+ "/" + invoice.getId();
				JSONArray chequeDetails = new JSONArray();
// Cheque 1
				if (!TextUtils.isEmpty(chequeImagePath)) {
					// One uploader is created lazily and reused for every photo in this run.
					imageUploader = new ImageUploader(uploadUsername,uploadPassword);
					JSONObject chequeDetail = new JSONObject();
					// The uploaded path is kept apart, and chequeImagePath takes it only once the
					// server accepts the collection.
					uploadedChequePath = imageUploader.upload(uploadFolder,
							chequeImagePath, false);
					chequeDetail.put("cheque_amount", chequeAmount);
					chequeDetail.put("cheque_number", chequeNumber);
					chequeDetail.put("cheque_bank", chequeBank);
					chequeDetail.put("cheque_image_url", uploadedChequePath);
					chequeDetails.put(chequeDetail);
				}
				
// Extra Cheques
				for (int i = 0; i < chequeList.size(); i++) {
					JSONObject chequeDetail = new JSONObject();
					Cheque cheque = chequeList.get(i);
					if (!TextUtils.isEmpty(cheque.getChequeImageUri())) {
						// Created here when the form had no cheque photo but a list cheque has
						// one.
						if (imageUploader == null) {
							imageUploader = new ImageUploader(uploadUsername, uploadPassword);
						}
						
						String upload_path = imageUploader.upload(uploadFolder,
								cheque.getChequeImageUri(), false);
						chequeDetail.put("cheque_amount",
								cheque.getChequeAmount());
						chequeDetail
								.put("cheque_number", cheque.getChequeNumber());
						chequeDetail.put("cheque_bank", cheque.getChequeBank());
						chequeDetail.put("cheque_image_url", upload_path);
						// The adapter's cheque is pointed at the uploaded path once the server
						// accepts the collection.
						uploadedListPaths.put(i, upload_path);
						chequeDetails.put(chequeDetail);
					}
				}
				// Later checks overwrite earlier ones: cash only gives 1, form cheque photo only
				// gives 2, both give 3, and with neither the key is absent. List cheques do not
				// affect the mode.
				if (!TextUtils.isEmpty(cashAmount)) {
					invoiceDetails.put("payment_mode", 1);
				}
				if (!TextUtils.isEmpty(chequeImagePath)) {
					invoiceDetails.put("payment_mode", 2);
				}
				if (!TextUtils.isEmpty(cashAmount)
						&& !TextUtils.isEmpty(chequeImagePath)) {
					invoiceDetails.put("payment_mode", 3);
				}
				invoiceDetails.put("cheque_details", chequeDetails);
				payload.put(invoiceDetails);
				Log.e("MultipartEntityBuilder",
						"MultipartEntityBuilder --------"
								+ invoiceDetails.toString());
				Log.e("MultipartEntityBuilder", "Arrar --------"
						+ payload.toString());
				// Add Payload
				builder.addTextBody("uploadcollection", payload.toString(), ContentType.create(
						"text/plain", MIME.UTF8_CHARSET));

				httpPost.setEntity(builder.build());

				ActivityManager manager = (ActivityManager) Invoicewise_Collection_view.this
						.getSystemService(ACTIVITY_SERVICE);
				int memoryClass = manager.getMemoryClass();
				// getMemoryClass is in megabytes; below 25 a garbage collection is requested
				// before the request is sent.
				if (memoryClass < 25) {
					System.gc();
				}

				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity responseEntity = response.getEntity();
				// Any exception or OutOfMemoryError below makes the method return null, which
				// onPostExecute reports as no server connection.
				responseString = EntityUtils.toString(responseEntity, "UTF-8");
				return responseString;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("JSON", "---" + e);
				AmountFormatter.hideProgress(getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", "---" + e);
				AmountFormatter.hideProgress(getApplicationContext());
			} catch (OutOfMemoryError e) {
				Log.e("OutOfMemoryError", "---" + e);
				AmountFormatter.hideProgress(getApplicationContext());
				System.gc();

			} finally {
				// Runs on every path, releasing the client's connections whether the post
				// succeeded or not.
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
			return null;
		}

		
		@Override
		protected void onPostExecute(String result) {
			// Null means the post failed before a response body was read.
			if (result == null) {
				AmountFormatter.hideProgress(getApplicationContext());
				Toast.makeText(Invoicewise_Collection_view.this,
						"Not able to connect server ", Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					AmountFormatter.hideProgress(getApplicationContext());
					JSONObject object = new JSONObject(result);
					// Paths are swapped before saveCollection so the database stores the uploaded
					// locations instead of local files. Any other status shows the server message
					// and leaves local data unchanged for another submit.
					if (object.getInt("status") == 1) {
						if (!TextUtils.isEmpty(chequeImagePath)) {
							chequeImagePath = uploadedChequePath;
						}
						for (Integer index : uploadedListPaths.keySet()) {
							chequeAdapter.setImageUri(index, uploadedListPaths.get(index));
						}
						saveCollection("done");
						Toast.makeText(Invoicewise_Collection_view.this,
								"" + object.getString("message"),
								Toast.LENGTH_SHORT).show();
						onBackPressed();
					} else {
						Toast.makeText(Invoicewise_Collection_view.this,
								"" + object.getString("message"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			Log.e("onPostExecute", "Response :: ------" + result);
		}

		/**
		 * Form values are snapshotted here on the UI thread because doInBackground must not read
		 * the views. A failure here hides the progress and finishes the activity.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				AmountFormatter.showProgress(Invoicewise_Collection_view.this,
						"Please wait updating.....");
				Log.e("FF", "onPreExecute");
				gpsTracker = new LocationService(getApplicationContext());
				if (gpsTracker.isLocationAvailable()) {
					latitude = gpsTracker.getLatitude();
					longitude = gpsTracker.getLongitude();
					Log.e("Value", "Lat" + latitude);
					Log.e("Value", "Long" + longitude);
				}
				Log.e("FF", "canGetLocation");
				chequeAmount = chequeAmountEdit.getText().toString();
				chequeNumber = chequeNumberEdit.getText().toString();
				chequeBank = bankNameField.getText().toString();
				cashAmount = cashAmountEdit.getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
				AmountFormatter.hideProgress(getApplicationContext());
				Toast.makeText(Invoicewise_Collection_view.this,
						"GPS Location could not found", Toast.LENGTH_SHORT)
						.show();
				finish();
				Log.e("GPS", ";;;;;" + e);
			}
		}
	}

	/**
	 * Static, so it persists across activity instances; set true before a capture meant for a list
	 * cheque.
	 */
	public static boolean chequeCaptureMode;
	/**
	 * Sums the non-empty list cheque amounts plus the form cheque amount; list amounts 200 and 300
	 * with a form amount of 500 give "1000.0". An empty form amount returns the list total alone.
	 */
	private String computeTotalPaid() {
		float amount = 0;
		String totalPaid=null;
		for (int i = 0; i < chequeList.size(); i++) {
			if (!TextUtils.isEmpty(chequeList.get(i).getChequeAmount())) {
				amount += Float.parseFloat(chequeList.get(i).getChequeAmount());
			}
		}
		if (!TextUtils.isEmpty(chequeAmountEdit.getText().toString())) {
			totalPaid = String.valueOf(amount+Float.parseFloat(chequeAmountEdit.getText()
					.toString()));
		}else{
			
			totalPaid = String.valueOf(amount);
		}
		
		return totalPaid;

	}

	/**
	 * Replaces the entry without refreshing chequeAdapter; index must lie within chequeList.
	 */
	public void setChequeAt(int index, Cheque cheque) {
		chequeList.set(index, cheque);
	}

	public void showFullImage(String uri) {
		try {
			Dialog dialog = new Dialog(this);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = layoutInflater.inflate(
					R.layout.custom_fullimage_dialog, null);
			ImageView dialienceImage = (ImageView) dialogView
					.findViewById(R.id.fullimage);

			BitmapFactory.decodeFile(uri);
			// Decodes at roughly 200 dp square through decodeSampledBitmap; any failure, such as
			// an empty path, is only logged and no dialog appears.
			dialienceImage.setImageBitmap(decodeSampledBitmap(uri,
					dpToPx(this, 200), dpToPx(this, 200)));

			dialog.setContentView(dialogView);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Uri getImageUri(int type) {
		Uri fileUri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File file =  createImageFile(type);
			if (file == null) {
				return null;
			}
			imageFilePath = file.getAbsolutePath();
			
			fileUri = FileProvider.getUriForFile(Invoicewise_Collection_view.this, getApplicationContext().getPackageName(), file);
			
		}
		else{
			File file = createImageFile(type);
			if (file == null) {
				return null;
			}
			fileUri = Uri.fromFile(file);
			imageFilePath = fileUri.getPath();
		}
       return fileUri;
		
	}

	/**
	 * EXTRA_OUTPUT makes the camera write to the prepared file, so onActivityResult reads
	 * imageFilePath and ignores the returned intent data; 100 is the request code it matches.
	 */
	public void openCamera() {
		Intent captureImageIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		imageUri = getImageUri(1);	
		if (imageUri == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(captureImageIntent, 100);

	}

	public void calculateBalance() {
		Log.e("Field", "fieldCalculate");
		try {
			// Needs at least a cash amount or a form cheque amount; list cheques alone are not
			// enough to submit.
			if(TextUtils.isEmpty(chequeAmountEdit.getText().toString())&&TextUtils.isEmpty(cashAmountEdit.getText().toString())){
				Toast.makeText(this, "Input Paid Amount", Toast.LENGTH_SHORT).show();
			}else{
				Log.e("TextUtils","cash not null");
			float invoiceBalance = Float.parseFloat(invoice.getInvoiceBalance());
			float cashAccepted = 0, chequeAccepted = 0;
			if (!cashAmountEdit.getText().toString().equals("")) {
				cashAccepted = Float.parseFloat(cashAmountEdit.getText()
						.toString());
			}
			if (!chequeAmountEdit.getText().toString().equals("")) {
				// The form cheque amount is parsed as a whole number while cash is parsed as a
				// float.
				chequeAccepted = Integer.parseInt(chequeAmountEdit.getText()
						.toString());
			}
			try {
				progressBar.setVisibility(View.VISIBLE);
				float amount = 0;
				for (int i = 0; i < chequeList.size(); i++) {
					if (!TextUtils.isEmpty(chequeList.get(i).getChequeAmount())) {
						amount += Float.parseFloat(chequeList.get(i).getChequeAmount());
					}
					Log.e("List",
							"Amount :: " + chequeList.get(i).getChequeAmount());
				}
				// With balance 1000, cash 300, form cheque 500 and list cheques 100, the collected
				// total is 900, which passes, and 100 is shown as the remaining balance; 1100
				// would show the toast and send nothing.
				collectedAmount = cashAccepted + chequeAccepted
						+ amount;
				if (collectedAmount > invoiceBalance) {
					Toast toast = Toast
							.makeText(
									getApplicationContext(),
									"Insert amount grater than Invoice amount ",
									Toast.LENGTH_SHORT);
					toast.show();
				} else {
					balance = invoiceBalance - collectedAmount;
					paymentTotalView.setText("" + String.valueOf(balance));
					// Only the credential request is made here; the upload itself uses
					// uploadUsername and uploadPassword.
					if (isNetworkAvailable()) {
						Log.e("Url", "URL ---- "
								+ AppConfig.ApiEndpoints.postCollectionUrl);
						ApiClient.getInstance();
						ApiClient.getService().getAWSInfo(
								new InvoiceSecretCallback(this));

					} else {
						showNoInternetDialog();
						// Duration 0 equals Toast.LENGTH_SHORT.
						Toast toast = Toast.makeText(Invoicewise_Collection_view.this,
								"No Internet", 0);
						toast.show();
					}

				}
				// Hides the progress bar after one second whether or not the amount was accepted.
				new Handler().postDelayed(new InvoicewiseHideProgressRunnable(this), 1000);
			} catch (Exception e) {
				Log.e("Exception", "Exception " + e.toString());
				e.printStackTrace();
			}
			// Formats with up to two decimals, so 100.0 shows as "100"; after a rejected amount
			// the previous balance, initially 0, is shown.
			paymentTotalView.setText(new DecimalFormat("##.##").format(balance));
		}}catch (Exception e) {
			e.printStackTrace();
			Log.d("Test1","Error"+e);
		
		}
	}

	/**
	 * Reports true also while a connection is still being set up.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();

	}

	public void loadPreviewImage() {
		try {
			previewImage.setVisibility(View.VISIBLE);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 8 reduces each side to an eighth, so a 4000x3000 photo previews at
			// 500x375.
			options.inSampleSize = 8;
			Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath,
					options);
			// Setting this marks the form cheque as having a photo, which the upload and save
			// steps check.
			chequeImagePath = imageFilePath;

			previewImage.setImageBitmap(bitmap);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				// The static flag decides whether the photo belongs to a list cheque or to the
				// form cheque.
				if (chequeCaptureMode) {
					applyChequeImage();
				} else {
					loadPreviewImage();
				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(),
						"User cancelled image capture", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			calculateBalance();
			break;
		case R.id.imgPreview:
			showFullImage(chequeImagePath);
			break;
		// A new list row is allowed only once the form cheque amount is filled; its empty fields
		// are skipped by the isEmpty checks in totals, upload and save until the adapter fills
		// them.
		case R.id.btnAdd:
			if (!TextUtils.isEmpty(chequeAmountEdit.getText().toString())) {
				Cheque cheque = new Cheque();
				cheque.setChequeAmount("");
				cheque.setChequeImageUri("");
				cheque.setChequeNumber("");
				cheque.setChequeBank("");
				cheque.setInvoiceId("");
				chequeList.add(cheque);
				chequeAdapter.refresh();
			} else {
				Toast.makeText(this, "Pleese enter cheque details",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.iv_camera:
			openCamera();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outstanding_child_view);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// The launching intent must carry a Serializable "Invoice" extra, since it is dereferenced
		// just below.
		invoice = (Invoice) getIntent().getSerializableExtra("Invoice");

		spinnerProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		spinnerProgressBar.getIndeterminateDrawable().setColorFilter(
				-13434676,
				android.graphics.PorterDuff.Mode.MULTIPLY);
		
		TextView tv_tittle_bar = (TextView) findViewById(R.id.tv_tittle_bar);
		tv_tittle_bar.setText(AppPrefs.getRetailerName(this));
		recyclerView = (RecyclerView) findViewById(R.id.dynamicList);
		invoiceDateView = (TextView) findViewById(R.id.tvInvoiceDate);
		invoiceDateView.setText("" + invoice.getInvoiceDate());

		dynamicLayout = (LinearLayout) findViewById(R.id.dynamic);
		formLayout = (LinearLayout) findViewById(R.id.linearLayoutForm);
		invoiceNumberView = (TextView) findViewById(R.id.tv_invoice_number);
		paymentTotalView = (TextView) findViewById(R.id.tv_payment_total);
		amountView = (TextView) findViewById(R.id.tv_amount);

		invoiceNumberView.setText(invoice.getInvoiceId());
		amountView.setText(AmountFormatter.formatAmount(invoice
				.getInvoiceBalance()));
		chequeAmountEdit = (EditText) findViewById(R.id.et_cheque_payment_mode);
		// setFilters replaces the field's existing filters with chequeFilter alone.
		chequeAmountEdit.setFilters(new InputFilter[] { chequeFilter });
		chequeAmountEdit.setLongClickable(false);
		chequeAmountEdit.setTextIsSelectable(false);
		cashAmountEdit = (EditText) findViewById(R.id.et_cash_payment_mode);
		cashAmountEdit.setLongClickable(false);
		cashAmountEdit.setTextIsSelectable(false);
		chequeNumberEdit = (EditText) findViewById(R.id.et_cheque_payment_mode_no);
		chequeNumberEdit.setFilters(new InputFilter[] { chequeFilter });
		chequeNumberEdit.setLongClickable(false);
		chequeNumberEdit.setTextIsSelectable(false);
		bankNameField = (EditText) findViewById(R.id.et_cheque_payment_mode_bankName);
		bankNameField.setFilters(new InputFilter[] { chequeFilter });
		bankNameField.setLongClickable(false);
		bankNameField.setTextIsSelectable(false);
		submitButton = (Button) findViewById(R.id.btn_submit);
		previewImage = (ImageView) findViewById(R.id.imgPreview);
		cameraButton = (ImageView) findViewById(R.id.iv_camera);
        
		cashCheckModeView = (ImageView)findViewById(R.id.iv_cash_check_mode);
		
		submitButton.setOnClickListener(this);
		// The two amount fields are registered too, but onClick has no case for them, so their
		// clicks do nothing.
		chequeAmountEdit.setOnClickListener(this);
		cashAmountEdit.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		previewImage.setOnClickListener(this);

		addChequeButton = (ImageView) findViewById(R.id.btnAdd);
		addChequeButton.setOnClickListener(this);

		chequeList = new ArrayList<>();

		recyclerView.setHasFixedSize(true);

		org.solovyev.android.views.llm.LinearLayoutManager layoutManager = new org.solovyev.android.views.llm.LinearLayoutManager(
				this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView
				.addItemDecoration(new DividerItemDecoration(
						this, null));
		
		// The adapter gets the same list instance that chequeList refers to here.
		chequeAdapter = new ChequeAdapter(this, chequeList);
	
		recyclerView.setAdapter(chequeAdapter);
		chequeAdapter.refresh();
		
		
		ImageView buttonBack = (ImageView) findViewById(R.id.iv_back);
		buttonBack.setOnClickListener(new InvoiceFinishClickListener(this));

		if (!hasCamera()) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Your device doesn't support camera",
					Toast.LENGTH_LONG).show();
			finish();
		}

		// Both amount fields get text watchers, one class for each field.
		chequeAmountEdit
				.addTextChangedListener(new ChequeNumberWatcher(this));
		cashAmountEdit
		.addTextChangedListener(new InvoiceSearchWatcher(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes at once; repeated key events from holding the key fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Restores the capture target so onActivityResult can still find the file if the activity was
	 * recreated while the camera was open.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// get the file url
		imageUri = savedInstanceState.getParcelable("file_uri");
		imageFilePath = savedInstanceState.getString("file_path");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match those read in onRestoreInstanceState.
		outState.putParcelable("file_uri", imageUri);
		outState.putString("file_path", imageFilePath);
	}
}
