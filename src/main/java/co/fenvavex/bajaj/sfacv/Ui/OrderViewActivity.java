/*
 * Shows the stored cart as an editable order list with a running total, and either saves it on the
 * device as a pending order or sends it to the server. onCreate loads the cart from OrderHistoryDb
 * into cartItems, which the adapter displays, and into a separate list, orderItems, that is
 * submitted. It also builds orderId from the user's id plus date and time codes. placeOrder
 * reloads orderItems and, when online, requests upload info through ApiClient. OrderSubmitTask
 * posts orderItems as JSON; on status "1" it records the order with submitOrder, clears the cart
 * and closes. For "dsr" users a retailer signature file, held in signPath, is required.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.Adapter.AlternatePartsAdapter;
import co.fenvavex.bajaj.sfacv.Adapter.PartsAdapter;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.BasePermissionActivity;
import app.gps.ImageUploader;
import app.gps.LocationService;
import app.model.Cart;
import app.model.OrderCheck;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.model.PartKit;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.FinalOrderDb;
import app.storage.ItemsDetailsDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderViewActivity extends BasePermissionActivity {

	RecyclerView recyclerView;
	/**
	 * cartItems is the list the adapter shows and search replaces; orderItems is a separate copy
	 * that submitOrder and OrderSubmitTask read.
	 */
	ArrayList<Cart> orderItems, cartItems;
	AlternatePartsAdapter cartAdapter;
	TextView tvClearCart, totalAmount, tv_total_text, discountView;
	private TextView tvRetailerSign;
	EditText searchField;
	/**
	 * Category, locality, associate and focus flags for the current retailer, read by
	 * validateFilters.
	 */
	private OrderCheck orderFilters;
	OrderHistoryDb cartHelper;
	FinalOrderDb cartDatabase;
	/**
	 * Both start at 0 and are overwritten only when LocationService reports a location, so an
	 * order placed without a fix carries 0.0 or the last value read.
	 */
	double lat = 0.00;
	double lng = 0.00;
	LocationService locationService;
	private ImageView ivRetailerSign;
	/**
	 * Stays null when the user type is neither "dsr" nor "retailer", because onCreate assigns it
	 * only for those two types.
	 */
	String orderId;
	String uploadKey;
	/**
	 * Passed, together with uploadKey, to ImageUploader when a dsr signature is uploaded.
	 */
	String uploadHost = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_view);
		// Request code 20 is passed with these permissions; onPermissionsGranted has no body, so
		// granting them triggers nothing here.
		super.checkPermissions(new String[] { Manifest.permission.CALL_PHONE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA }, R.string.accept,
				20);

		cartHelper = new OrderHistoryDb(this);
		cartDatabase = new FinalOrderDb(this);
		locationService = new LocationService(this);
		searchField = (EditText) findViewById(R.id.etSearch);
		recyclerView = (RecyclerView) findViewById(R.id.listViewOrder);
		cartItems = new ArrayList<Cart>();
		// The stored cart replaces the empty list just created; getAllItems reads OrderHistoryDb.
		cartItems = cartHelper.getAllItems();
		orderItems = new ArrayList<Cart>();

		// orderItems gets its own list object, so clearing one of the two lists later does not
		// empty the other.
		orderItems.addAll(cartItems);
		Log.e("Order", "Order list :: " + cartItems.toString());

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this,
				LinearLayout.VERTICAL, false));

		// The adapter keeps this list object, so clearing cartItems in place also empties the list
		// on screen once notifyDataSetChanged runs.
		cartAdapter = new AlternatePartsAdapter(OrderViewActivity.this,
				cartItems);
		recyclerView.setAdapter(cartAdapter);
		cartAdapter.notifyDataSetChanged();

		tvClearCart = (TextView) findViewById(R.id.tvClearCart);
		totalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tv_total_text = (TextView) findViewById(R.id.tv_total_text);
		discountView = (TextView) findViewById(R.id.tvDiscount);
		tvRetailerSign = (TextView) findViewById(R.id.tvRetailerSign);
		ivRetailerSign = (ImageView) findViewById(R.id.ivRetailerSign);
		discountView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDiscountDialog();
			}

		});
		String type = AppPrefs.getType(this);

		// Only dsr users capture a retailer signature; validateOrder also requires it only for
		// them.
		if ("dsr".equals(type)) {
			tvRetailerSign.setVisibility(View.VISIBLE);
		} else
			tvRetailerSign.setVisibility(View.GONE);
		tvRetailerSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSignatureCapture();
			}
		});
		// A quantity or line change reported by the adapter re-sums the total from the adapter's
		// items.
		cartAdapter.setItemClickListener(new ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				showItemPopup(position);

			}

			@Override
			public void onItemChanged(int position) {
				updateTotal();
			}
		});

		findViewById(R.id.ivHome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						finish();

					}

				});

		// Loaded for the retailer id stored in AppPrefs at creation time; later changes to that id
		// are not picked up.
		orderFilters = new RetailerDatabase(this).getOrderCheck(AppPrefs
				.getRid(this));
		Log.e("OrderCkeck", "-===--==-====-=-=-=-=-=- "
				+ orderFilters.toString());

		this.findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						finish();
					}

				});
		this.findViewById(R.id.tvAddItem).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

							// The cart lives in OrderHistoryDb, so finishing here and reopening
							// this screen reloads any items added from the category screen.
							startActivity(new Intent(OrderViewActivity.this,
									CategoryActivity.class));

							finish();

					}

				});
		this.findViewById(R.id.btnPlaceOrder).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

							// Sending starts only when validateOrder passes: a non-empty cart, all
							// quantities above zero and, for dsr, a signature.
							if (validateOrder()) {

						     placeOrder();

							}

					}

				});
		tvClearCart.setVisibility(orderItems.size() > 0 ? View.VISIBLE
				: View.GONE);
		tvClearCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirmClearCart();

			}

		});
		findViewById(R.id.ivSave).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
							if (validateOrder()) {
								// Saving writes the order locally with status "pending" through
								// submitOrder and needs no network. It uses orderItems as loaded
								// in onCreate.
								submitOrder("pending");

								Toast toast = Toast.makeText(
										getApplicationContext(),
										"Order Saved Successfully ", 1);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								finish();
							}

					}

				});

				// The id is "O", then the user's id, then currentDateCode and currentTimeCode. For
				// example, user id 42 at 09:05:07 gives "O42" + yyyyMMdd digits + "90507".
				if (AppPrefs.getType(this).equals("dsr")) {
					orderId = "O" + AppPrefs.getDsrId(this) + currentDateCode() + currentTimeCode();
					Log.e("OrderID Retailer", "else---" + orderId);
				}
				if (AppPrefs.getType(this).equals("retailer")) {
					orderId = "O" + AppPrefs.getRid(this) + currentDateCode() + currentTimeCode();
					Log.e("OrderID Retailer", "else---" + orderId);
					
				}
		// search implementation
		findViewById(R.id.ivSearch).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						String strSearch = searchField.getText().toString()
								.trim();
						// A blank or whitespace-only query does nothing; clearing the field is
						// handled by the TextWatcher below.
						if (!TextUtils.isEmpty(strSearch)) {

							String query = searchField.getText().toString();
							query = "%" + query + "%";

							PartsDatabase partdatabase = new PartsDatabase(
									OrderViewActivity.this);
							partdatabase.openReadable();
							// cartItems now points to a new filtered list, which is handed to the
							// adapter with setData; orderItems is not filtered.
							cartItems = searchCartItems(
									query);
							partdatabase.closeDatabase();
							cartAdapter.setData(cartItems);
							cartAdapter.notifyDataSetChanged();
						}
					}
				});
		searchField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the field is emptied, cartItems is reloaded with the full persisted cart and
				// the adapter is reset to it.
				if (TextUtils.isEmpty(s)) {

					String query = searchField.getText().toString();
					query = "%" + query + "%";

					cartItems = cartHelper.getAllItems();
					cartAdapter.setData(cartItems);
					cartAdapter.notifyDataSetChanged();
				}
			}
		});
		updateTotal();
	}

	/**
	 * Cart lines whose part number matches a LIKE pattern such as "%12%" (case ignored).
	 */
	ArrayList<Cart> searchCartItems(String pattern) {
		// Strips every "%" and lowercases, so "%12%" becomes "12", which matches "A123" or "a12b"
		// by substring.
		String text = pattern.replace("%", "").toLowerCase();
		ArrayList<Cart> found = new ArrayList<Cart>();
		// Always searches the full stored cart, not the currently shown list, so successive
		// searches don't narrow each other.
		ArrayList<Cart> all = cartHelper.getAllItems();
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).getProductId() != null
					&& all.get(i).getProductId().toLowerCase().contains(text)) {
				found.add(all.get(i));
			}
		}
		return found;
	}

	/**
	 * Linear scan of cartItems for the first line whose product id equals partNumber ignoring
	 * case; returns null when none matches.
	 */
	Cart findItemByPartNumber(String partNumber) {
		Cart item = null;
		for (int i = 0; i < cartItems.size(); i++) {
			if (cartItems.get(i).getProductId().equalsIgnoreCase(partNumber)) {
				item = cartItems.get(i);
				break;
			}
		}
		return item;
	}

	/**
	 * Looks up the cart line's alternate part in PartsDatabase, returns without a dialog when it
	 * isn't found, and hands the product and the cart line to OrderConfirmListener on Confirm.
	 */
	private void showAlternatePartDialog(final Cart cartItem) {
		PartsDatabase db = new PartsDatabase(OrderViewActivity.this);
		db.openReadable();
		Product product = db.getPart(cartItem.getAlternatePart());
		db.closeDatabase();
		if (product == null)
			return;
		AlertDialog.Builder alertDialogEdit = new AlertDialog.Builder(this);

		alertDialogEdit.setMessage("The Part : "
				+ cartItem.getProductId() + " is Old parts, New parts is available : \nPart Number :  "
				+ product.getId() + "\nPart Name :  " + product.getName()
				+ "\nPart MRP  :  " + product.getUnitPrice()
				+ "\nDo you want to order new parts ?");
		alertDialogEdit.setTitle("Alternate Part");

		alertDialogEdit.setPositiveButton("Confirm",
				new OrderConfirmListener(this, product, cartItem));

		alertDialogEdit.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});
		alertDialogEdit.show();
	}

	/**
	 * Sends the order to urls[0] off the main thread and, on the main thread, turns the server
	 * reply into success or failure handling.
	 */
	class OrderSubmitTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			AmountFormatter.hideProgress(OrderViewActivity.this);
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject obj = new JSONObject(result.toString());

					String output = obj.getString("status");
					if (output.equals("1")) {

						totalAmount.setVisibility(View.GONE);
						tv_total_text.setVisibility(View.INVISIBLE);
						// submitOrder must run before orderItems is cleared, since it copies those
						// lines and the total text into the local order history.
						submitOrder("OPEN");
						cartItems.clear();
						orderItems.clear();
						cartAdapter.notifyDataSetChanged();
						Toast toast = Toast
								.makeText(getApplicationContext(),
										"Order Success", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						// Empties the stored cart, so the items don't come back the next time this
						// screen opens.
						new OrderHistoryDb(getApplicationContext())
								.clearItems();
						finish();
					} else {

						Toast toast = Toast
								.makeText(
										getApplicationContext(),
										"Order Failed ,  Server is not responding! ",
										Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

					}

				} catch (Exception e) {

					 Toast toast = Toast.makeText(getApplicationContext(),
							 "Order Failed ,  Server is not responding! ",
							 Toast.LENGTH_LONG);
					 toast.setGravity(Gravity.CENTER, 0, 0);
					 toast.show();

				}

			} else {

				Toast toast = Toast.makeText(getApplicationContext(),
						"Order Failed ,  Server is not responding! ",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			AmountFormatter.showProgress(OrderViewActivity.this,
					"Submitting order.....");
		}

		@Override
		protected String doInBackground(String... urls) {

			try {
				if (locationService.isLocationAvailable()) {

					lat = locationService.getLatitude();

					lng = locationService.getLongitude();
					Log.e("Value", "Lat" + lat);
					Log.e("Value", "Long" + lng);
				}

				Date date = new Date();
				SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat s1 = new SimpleDateFormat("HH:mm:ss");

				String timestamp = s.format(date);
				String timestamp1 = s1.format(date);

				BasicHttpParams httpParams = new BasicHttpParams();

				HttpClient httpClient = new DefaultHttpClient(httpParams);

				HttpPost httpPost = new HttpPost(urls[0]);
				httpPost.setHeader("Content-Type", "application/json");
				try {
					// For dsr users whose signPath isn't already an http address, the local
					// signature file is uploaded and signPath takes the uploader's return value.
					// Any failure is swallowed and signPath keeps its previous value.
					if("dsr".equalsIgnoreCase(AppPrefs.getType(getApplicationContext())) && !signPath.startsWith("http")) {
						
						ImageUploader uploader = new ImageUploader(uploadHost, uploadKey);
						signPath = uploader.upload(orderId, signPath, true);
						
					}
				

				} catch (Exception e) {

					e.toString();

				}
				try {

					JSONObject jsonObject = new JSONObject();

					JSONArray jsonArray = new JSONArray();

					// Each line sends its subtotal, quantity and part number as stored in the
					// Cart, without conversion.
					for (int i = 0; i < orderItems.size(); i++) {

						Cart objItem = orderItems.get(i);

						JSONObject cartItem = new JSONObject();

						cartItem.put("line_total", objItem.getOrderItemSubtotal());
						cartItem.put("qty", objItem.getOrderItemQty());
						cartItem.put("part_number", objItem.getProductId());
						jsonArray.put(cartItem);

					}
					// The dsr branch fills dsr_id, with the stored id after a leading space,
					// leaves distributor_id null and sets order_placed_by 2. The other branch
					// sends the distributor id, a null dsr_id and order_placed_by 1.
					if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {

						jsonObject.put("date",
								timestamp + " " + timestamp1 + "");
						jsonObject.put("retailer_id",
								AppPrefs.getRid(getApplicationContext()));
						jsonObject.put("dsr_id", " "
								+ AppPrefs.getDsrId(getApplicationContext()));
						jsonObject.put("distributor_id", null);
						jsonObject.put("order_items", jsonArray);
						jsonObject.put("order_id", orderId);
						jsonObject.put("latitude", lat);
						jsonObject.put("longitude", lng);
						jsonObject.put("retailer_sign_url", signPath);
						jsonObject.put("order_placed_by", 2);
					} else {

						jsonObject.put("date",
								timestamp + " " + timestamp1 + "");
						jsonObject.put("retailer_id",
								AppPrefs.getRid(getApplicationContext()));
						jsonObject.put("dsr_id", null);
						jsonObject.put("distributor_id",
								AppPrefs.getDid(getApplicationContext()));

						jsonObject.put("order_items", jsonArray);
						jsonObject.put("order_id", orderId);
						jsonObject.put("latitude", lat);
						jsonObject.put("longitude", lng);
						jsonObject.put("retailer_sign_url", signPath);
						jsonObject.put("order_placed_by", 1);

					}
					// The server receives a JSON array holding this single order object.
					JSONArray finalArray = new JSONArray();
					finalArray.put(jsonObject);
					StringEntity se = new StringEntity(finalArray.toString());
					Log.e("jason Object", finalArray.toString());
					se.setContentEncoding(HTTP.UTF_8);
					se.setContentType("application/json");
					httpPost.setEntity(se);

					// Handles what is returned from the page

					Log.i("Http Post", httpPost.toString());

					HttpResponse httpResponse = httpClient.execute(httpPost);

					InputStream inputStream = httpResponse.getEntity()
							.getContent();
					String res = readStream(inputStream);
					System.out.println("res--  " + res);
					int code = httpResponse.getStatusLine().getStatusCode();
					System.out.println("code-- " + code);
					Log.e("kkkkkkkkkkkkkkkk", " GGGGGG------------------------"
							+ res + "");
					return res;

				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("JSON r", "JSON ------" + e.toString());
					return null;
				}

			}

			catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

	}

	@Override
	public void onPermissionsGranted(int requestCode) {
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 3 is the request code that openSignatureCapture uses for CaptureSignature.
		if (requestCode == 3) {
			try {
				Log.e("REQUEST_TAKE_ST_SIGN",
						"REQUEST_TAKE_ST_SIGN : "
								+ data.getStringExtra("Signature"));
				// The "Signature" extra is a file name under the external storage SFA/Signature
				// folder. If data is null, the call throws and the catch below only logs it.
				File dir = new File(android.os.Environment.getExternalStorageDirectory() + "/SFA/Signature/"
						+ data.getStringExtra("Signature"));
				if (dir.exists()) {
					Log.e("REQUEST_TAKE_ST_SIGN",
							"exists : " + dir.getAbsolutePath());
					// signPath is set only when the file exists; otherwise it keeps any earlier
					// signature, while the preview is hidden.
					signPath = dir.getAbsolutePath();
					Bitmap bitmap = BitmapFactory.decodeFile(dir
							.getAbsolutePath());
					ivRetailerSign.setVisibility(View.VISIBLE);
					ivRetailerSign.setImageBitmap(bitmap);
				} else {
					ivRetailerSign.setVisibility(View.GONE);
					Log.e("REQUEST_TAKE_ST_SIGN",
							" not exists : " + dir.getAbsolutePath());
				}
				// Repeats the existence check and replaces the full-size preview with a bitmap
				// scaled to 55 dp.
				loadSignature(data.getStringExtra("Signature"));
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	public void openSignatureCapture() {
		try {
			Intent intent = new Intent(OrderViewActivity.this,
					CaptureSignature.class);
			intent.putExtra("Signature", "ST");
			intent.putExtra("REQUEST", 3);
			// Result code 3 is checked in onActivityResult; the "REQUEST" extra carries the same
			// value to the capture screen.
			startActivityForResult(intent, 3);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	final void showItemPopup(final int position) {
		try {
			PartsDatabase helper = new PartsDatabase(this);
			helper.openReadable();

			Cart item = cartItems.get(position);
			// Kits are read by the tapped line's product id, and the database is closed before the
			// dialog is built. A position outside cartItems throws and is only logged.
			final ArrayList<PartKit> parts = helper.getKits(item.getProductId());

			helper.closeDatabase();

			final Dialog listDialoug = new Dialog(OrderViewActivity.this);
			listDialoug.requestWindowFeature(Window.FEATURE_NO_TITLE);
			listDialoug.setContentView(R.layout.layout_popup);
			PartsAdapter customAdapter = new PartsAdapter(
					OrderViewActivity.this, parts);
			ListView list = (ListView) listDialoug
					.findViewById(R.id.listViewPopup);
			TextView tvTitle = (TextView) listDialoug.findViewById(R.id.title);
			tvTitle.setText("Item# : " + item.getProductId());
			TextView dismiss = (TextView) listDialoug
					.findViewById(R.id.btnCancel);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();
			dismiss.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listDialoug.dismiss();

				}
			});
			listDialoug.setCancelable(true);
			listDialoug.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Checks the four flags in a fixed order and toasts only the first one that is missing. For
	 * example, category added but locality missing shows the locality message.
	 */
	final boolean validateFilters() {
		boolean ok = true;
		String message = "ok";
		if (!orderFilters.getCategoryAdded()) {
			message = "Please Add Some Parts From Category";
			ok = false;
		} else if (!orderFilters.getLocalityAdded()) {
			ok = false;
			message = "Please Add Some Parts From Locality";
		} else if (!orderFilters.getAssociateAdded()) {
			ok = false;
			message = "Please Add Some Parts From Associate";
		} else if (!orderFilters.getFocusAdded()) {
			ok = false;
			message = "Please Add Some Parts From Focus";
		}

		if (!ok) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}

		return ok;
	}

	/**
	 * Applied to the discount EditText in showDiscountDialog.
	 */
	private InputFilter discountInputFilter = new ActivityNameInputFilter(this);

	/**
	 * Null until a signature file is found; it also ends up in each history row's discount field
	 * through submitOrder.
	 */
	private String signPath;
	String allowedSymbols = ".@~#^|$%&*!+-(){}[]:;?'=/_";

	final boolean validateOrder() {
		boolean ok = false;
		try {
			ArrayList<Cart> order = cartAdapter.getItems();
			boolean valid;

			if (order.size() > 0) {
				valid = true;
				for (int i = 0; i < order.size(); i++) {
					// An empty or non-positive quantity makes the order invalid without any
					// message, and a non-numeric one throws into the catch, which also leaves ok
					// false.
					if (TextUtils.isEmpty(order.get(i).getOrderItemQty())
							|| Float.parseFloat(order.get(i).getOrderItemQty()) <= 0) {
						valid = false;
					}
				}
			} else {

				Toast.makeText(this, "Add some parts to place order",
						Toast.LENGTH_SHORT).show();
				valid = false;
			}

			// A missing dsr signature overrides everything else: ok stays false even when the cart
			// is valid.
			if ("dsr".equalsIgnoreCase(AppPrefs.getType(this))
					&& TextUtils.isEmpty(signPath)) {
				Toast.makeText(this, "Take Retailer Sign!",
						Toast.LENGTH_SHORT).show();
			} else {
				ok = valid;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return ok;
	}
 


	final void confirmClearCart() {

		// Nothing is removed unless the user confirms with "Clear".
		AlertDialog.Builder alertDialogEdit = new AlertDialog.Builder(this);

		alertDialogEdit.setMessage("Do you want to clear your cart..?");
		alertDialogEdit.setTitle("Confirmation");

		alertDialogEdit.setPositiveButton("Clear",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The persisted cart, cartItems and orderItems are cleared here, and the
						// adapter is refreshed.
						cartHelper.clearItems();
						cartItems.clear();
						orderItems.clear();
						tvClearCart.setVisibility(View.GONE);
						cartAdapter.notifyDataSetChanged();
					}

				});

		alertDialogEdit.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});
		alertDialogEdit.show();

	}

	/**
	 * Reads the whole stream as text, adding "\n" after every line, including the last. An
	 * IOException mid-read returns what was read so far, and the stream is closed either way.
	 */
	private static String readStream(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();

	}

	private String currentTimeCode() {
		Calendar now = Calendar.getInstance();
		int hours = now.get(Calendar.HOUR_OF_DAY);
		int minutes = now.get(Calendar.MINUTE);
		int seconds = now.get(Calendar.SECOND);
		// Packs the time as decimal digits HHmmss, without leading zeros on the hour. For example,
		// 09:05:07 gives 9*10000 + 5*100 + 7 = 90507, and 14:30:00 gives 143000.
		String timeCode = String.valueOf(hours * 10000 + minutes * 100
				+ seconds);
		Log.w("TIME:", timeCode);
		return timeCode;
	}

	private String currentDateCode() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = (now.get(Calendar.MONTH) + 1);
		int day = now.get(Calendar.DAY_OF_MONTH);
		// Packs the date as yyyyMMdd digits. For example, month 3 and day 7 add 300 + 7 = 307 to
		// the year times 10000.
		String dateCode = String.valueOf(year * 10000 + month * 100 + day);
		Log.w("DATE:", dateCode);
		return dateCode;
	}
	
	private void showNoInternetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Internet not available you can order later \n" +
						"Do you want to continue")
				.setCancelable(false)
				.setPositiveButton("Cancel",new OrderDialogCancelListener(this))
				.setNegativeButton("Continue",new OrderClearDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	final void showDiscountDialog() {

		AlertDialog.Builder alertDialogEdit = new AlertDialog.Builder(this);
		final EditText edt = new EditText(this);
		// Input passes through discountInputFilter; the entered text is handed to
		// DiscountDialogClickListener on Confirm.
		edt.setFilters(new InputFilter[] { discountInputFilter });
		edt.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		alertDialogEdit.setMessage("Enter discount amount");
		alertDialogEdit.setTitle("Discount");
		alertDialogEdit.setView(edt);
		alertDialogEdit.setPositiveButton("Confirm",
				new DiscountDialogClickListener(this, edt));

		alertDialogEdit.setNegativeButton("Cancel",
				new OrderViewCloseDialogListener(this));
		alertDialogEdit.show();

	}

	/**
	 * Sums the parsed subtotals of the adapter's current items, skipping empty ones. For example,
	 * "120.5", "" and "30" give 150.5. If a subtotal isn't numeric, the exception leaves the text
	 * unchanged and returns the partial sum.
	 */
	public float updateTotal() {
		float total = 0;
		try {
			ArrayList<Cart> items = cartAdapter.getItems();
			for (int i = 0; i < items.size(); i++) {
				if (!TextUtils.isEmpty(items.get(i).getOrderItemSubtotal())) {
					total += Float.parseFloat(items.get(i)
							.getOrderItemSubtotal());
				}
			}
			tv_total_text.setVisibility(View.VISIBLE);
			totalAmount.setVisibility(View.VISIBLE);
			// This formatted text is what submitOrder later stores as the order's total price.
			totalAmount.setText(AmountFormatter.format(total + ""));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "NO Value" + e);
		}
		return total;
	}

	/**
	 * Displays the signature scaled to fit 55 by 55 dp and stores its path in signPath; the
	 * formatted date is only logged. A missing file changes nothing.
	 */
	private void loadSignature(String fileName) {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String after = sdf.format(date);
		File dir = new File(android.os.Environment.getExternalStorageDirectory() + "/SFA/Signature/"
				+ fileName);
		Log.v("log_tag", "After: " + after);
		if (dir.exists()) {
			ivRetailerSign.setVisibility(View.VISIBLE);
			signPath = dir.getAbsolutePath();
			ivRetailerSign.setImageBitmap(AmountFormatter
					.decodeScaledBitmap(dir.getAbsolutePath(),
							AmountFormatter.toPixels(this, 55.0F),
							AmountFormatter.toPixels(this, 55.0F)));
		}
	}

	/**
	 * Records orderItems locally as order history with the given status: "pending" from the save
	 * button, "OPEN" after the server accepts the order. Any exception stops the remaining steps
	 * and is only logged.
	 */
	void submitOrder(final String orderStatus) {

		try {
			String rid = AppPrefs.getRid(this);
			String rname = AppPrefs.getRetailerName(this);
			String dname = AppPrefs.getDistributorName(this);
			if (locationService.isLocationAvailable()) {

				lat = locationService.getLatitude();

				lng = locationService.getLongitude();
				Log.e("Value", "Lat" + lat);
				Log.e("Value", "Long" + lng);
			}

			Date date = new Date();
			SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
			SimpleDateFormat s1 = new SimpleDateFormat("HH:mm:ss");

			String a_date = s.format(date);
			String a_time = s1.format(date);
			int hours, mins;
			Calendar calendar = Calendar.getInstance();
			hours = calendar.get(Calendar.HOUR_OF_DAY);
			mins = calendar.get(Calendar.MINUTE);

			Log.v(" L_time ", "*" + a_time);

			ItemsDetailsDatabase detailDB = new ItemsDetailsDatabase(this);
			OrderHistoryDb2 historyDB = new OrderHistoryDb2(this);
			RetailerDatabase retailerDB = new RetailerDatabase(this);
			// One OrderHistoryItem per cart line, all under the same orderId.
			for (int i = 0; i < orderItems.size(); i++) {
				Cart item = orderItems.get(i);
				OrderHistoryItem objItem = new OrderHistoryItem();
				objItem.setOrderId(orderId);
				objItem.setOrderItemId(item.getProductId());
				objItem.setOrderItemName(item.getOrderItemName());
				objItem.setOrderItemQty(item.getOrderItemQty());
				objItem.setOrderItemUnitprice(item.getOrderItemUnitprice());
				objItem.setOrderItemSubtotal(item.getOrderItemSubtotal());
				objItem.setDiscount(signPath);
				historyDB.insertOrderItem(objItem);

			}

			// The retailer is marked visited and its stored order-check flags are deleted,
			// whatever the order status.
			retailerDB.updateRetailerVisited(true, AppPrefs.getRid(this));
		    retailerDB.deleteOrderCheck(AppPrefs.getRid(this));
			OrderHistory objOrder = new OrderHistory();
			// A header row is written only for "dsr" or "retailer" users; for any other type only
			// the line rows above are stored.
			if (AppPrefs.getType(this).equals("dsr")) {

				objOrder.setStatus(orderStatus);
				objOrder.setOrderId(orderId);
				objOrder.setDsrId(AppPrefs.getDsrId(this));
				objOrder.setRetailerId(rid);
				objOrder.setRetailerName(rname);
				objOrder.setDate(a_date);
				objOrder.setTotalPrice(totalAmount.getText().toString());
				// The quantity stored is the number of lines, not the sum of quantities: three
				// lines of five units each give "3".
				objOrder.setTotalQty(String.valueOf(orderItems.size()));
				objOrder.setOrderBy("dsr");
				objOrder.setTime(a_time);
				objOrder.setLat(String.valueOf(lat));
				objOrder.setLong(String.valueOf(lng));
				objOrder.setRetailerSign(signPath);
				OrderHistoryDb2 objOrderHistoryDb = new OrderHistoryDb2(this);
				objOrderHistoryDb.insertOrder(objOrder);

			}
			if (AppPrefs.getType(this).equals("retailer")) {

				objOrder.setStatus(orderStatus);
				objOrder.setOrderId(orderId);
				objOrder.setDistributorId(AppPrefs.getDid(this));
				objOrder.setRetailerId(rid);
				objOrder.setDate(a_date);
				objOrder.setDistributorName(AppPrefs.getDistributorName(this));
				objOrder.setTotalPrice(totalAmount.getText().toString());
				objOrder.setTotalQty(String.valueOf(orderItems.size()));
				objOrder.setOrderBy("retailer");
				objOrder.setRetailerSign(signPath);
				OrderHistoryDb2 objOrderHistoryDb = new OrderHistoryDb2(this);
				objOrderHistoryDb.insertOrder(objOrder);

			}

			// Runs last, after the history rows and retailer updates are written.
			new PartsDatabase(this).resetProductFields();
		} catch (Exception e) {
			Log.e("Exception", "Final" + e);
			e.printStackTrace();
		}

	}
	
	/**
	 * Does nothing at all when no network is available. If a network exists but the internet can't
	 * be reached, it offers the dialog from showNoInternetDialog instead.
	 */
	final void placeOrder() {
		Log.e("'Order :; "," D ----------"+ AppConfig.ApiEndpoints.placeOrderUrl+AppPrefs.getDsrId(this)+"/");
		try {
		
			if (AmountFormatter.isNetworkAvailable(this)) {
				if (AmountFormatter.isInternetReachable(getApplicationContext())) {
				// Clears the previous list first, then takes a fresh copy of the stored cart, so a
				// search filter on screen doesn't limit what is sent.
				orderItems.clear();
					orderItems = cartHelper.getAllItems();
					// An empty stored cart starts no request and shows no message.
					if (orderItems.size() > 0) {
						AmountFormatter.showProgress(OrderViewActivity.this,
								"Please wait..");

						ApiClient.getInstance();
						// The progress dialog shown above is hidden in
						// OrderSubmitTask.onPostExecute.
						ApiClient.getService()
								.getAWSInfo(new OrderViewCallback(OrderViewActivity.this));
					}
				} else{
					
					
					showNoInternetDialog();
				}
				
			}
		}
		
		catch (Exception e) {
			Log.d("Testing", "Error" + e);
		}

	}


}
