/*
 * Shows the items of one existing order, passed in the intent as "orderDetails", in a table built
 * in code, and lets the user edit quantities, add items from a search screen, take a new order
 * number and send the order to a server as JSON. loadItemsFromDb reads the order's rows, plus the
 * cart rows when returning from the add-item screen, into working lists. It then calls
 * showItemTable, addTableHeader and populateItemRows, which create one row per item and record
 * each row's view ids. Pricing, saving and posting later find those views again through the
 * recorded ids. Sending runs through submitOrder, SubmitOrderTask and postOrder, and a reply whose
 * status is "1" is stored locally by saveOrderItems.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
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
import org.json.JSONArray;
import org.json.JSONObject;

import app.gps.AppConfig;
import app.gps.LocationService;
import app.model.Cart;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.storage.AppPrefs;
import app.storage.FinalOrderDb;
import app.storage.ItemsDetailsDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.OrderNumberDatabase;
import co.fenvavex.bajaj.sfacv.R;

public class DayClose_OrderItemView extends FragmentActivity implements
		View.OnClickListener {
	Button autoApproveButton, submitButton;
	RelativeLayout totalAmountLayout, bottomLayout;
	ImageView backButton, editButton, newOrderButton;
	TextView totalAmountView, addItemView, totalTextView, orderNoView,
			orderStatusView;
	ArrayList<String> quantities, dbQuantities, itemNames, dbItemNames,
			deliveryDates, dbDeliveryDates;
	ArrayList<Float> unitPrices, dbUnitPrices;
	TableLayout orderTable;
	OrderHistory orderDetails;
	/**
	 * quantityFieldIds, priceViewIds, itemNameViewIds and removeButtonIds run parallel to
	 * itemNames. Entry i holds the view id of row i, and they are filled only by populateItemRows.
	 */
	private int[] quantityFieldIds;
	private int[] priceViewIds;
	private int[] itemNameViewIds;
	ProgressBar progressBar;
	/**
	 * Each row view's id is its base plus the row index. For example, row 3's quantity field gets
	 * 982301 + 3 = 982304 and its price view gets 682304.
	 */
	final int quantityIdBase = 982301;
	final int removeIdBase = 882301;
	final int spareIdBase = 782301;
	final int priceIdBase = 682301;
	final int nameIdBase = 582301;
	int[] removeButtonIds;
	/**
	 * Holds each row's quantity × unit price as computed when the row was built, and updateTotal
	 * sums it. recalculatePrices does not write to it.
	 */
	private float[] itemTotals = new float[0];
	boolean editMode = false;
	String orderStatus = "", orderId, savedOrderNo, savedId;
	/**
	 * runningTotal and totalAmount are rewritten by recalculatePrices, and hasInvalidItem by
	 * postOrder. Because they are static, every instance of this screen shares them.
	 */
	static float runningTotal;
	static boolean hasInvalidItem;
	static float totalAmount;
	/**
	 * Set before leaving for the add-item screen and read when it returns or this screen is
	 * created again.
	 * Because it is static, it survives finish() and the creation of a new activity.
	 */
	static boolean fromAddItem = false;
	AppPrefs retailerSession;
	AppPrefs userSession;
	/**
	 * Opened in loadItemsFromDb and closed at the end of that method, so it is not kept open
	 * between loads.
	 */
	OrderHistoryDb2 database;

	/**
	 * Converts a 24-hour clock reading to 12-hour text with a zero-padded minute. For example, (0,
	 * 5) gives "12:05 AM", (12, 30) gives "12:30 PM" and (13, 7) gives "1:07 PM".
	 */
	private String formatTime(int hr, int min) {
		String AM_PM = "AM";

		if (hr > 12) {
			hr = hr - 12;
			AM_PM = "PM";
		} else if (hr == 0)
			hr = hr + 12;
		else if (hr == 12)
			AM_PM = "PM";

		return hr + ":" + (min < 10 ? "0" + min : String.valueOf(min)) + " "
				+ AM_PM;
	}

	/**
	 * Reads the whole stream line by line and appends "\n" after every line, including the last.
	 * The stream is closed in finally, and an IOException while reading returns whatever text was
	 * read before it.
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

	/**
	 * Needs populateItemRows to have filled the id arrays first. True shows each row's "x" button,
	 * enables its quantity field and shows the add-item and bottom layouts. False hides the
	 * buttons with GONE and disables the fields, but it leaves addItemView as it was.
	 */
	private void setFieldsEditable(boolean fieldsEditable) {
		if (fieldsEditable) {
			for (int i = 0; i < removeButtonIds.length; i++) {
				((TextView) findViewById(removeButtonIds[i]))
						.setVisibility(View.VISIBLE);
				((EditText) findViewById(quantityFieldIds[i]))
						.setEnabled(true);
			}
			addItemView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
		if (!fieldsEditable) {
			for (int i = 0; i < removeButtonIds.length; i++) {
				((TextView) findViewById(removeButtonIds[i]))
						.setVisibility(View.GONE);
				((EditText) findViewById(quantityFieldIds[i]))
						.setEnabled(false);
			}
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the sent order locally under the current orderId. Location falls back to 0.0/0.0 when
	 * unavailable, and the date uses dd-MM-yyyy, unlike the yyyy-MM-dd sent by postOrder. Any
	 * exception is printed and ends the method.
	 */
	private void saveOrderItems(String status) {
		double la_Text = 0.0;
		double lo_Text = 0.0;

		try {
			LocationService locationService = new LocationService(this);

			if (locationService.isLocationAvailable()) {

				la_Text = locationService.getLatitude();
				lo_Text = locationService.getLongitude();

				Log.e("Value", "Lat" + la_Text);
				Log.e("Value", "Long" + lo_Text);
			}

			Date today = new Date();
			String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(today);
			Calendar c = Calendar.getInstance();
			String time = formatTime(c.get(Calendar.HOUR_OF_DAY),
					c.get(Calendar.MINUTE));
			Log.v(" L_time ", "*" + time);

			String quantity = "";
			float unitPrice;
			// create the object
			FinalOrderDb finalOrderDb = new FinalOrderDb(this);
			ItemsDetailsDatabase itemsDetailsDatabase = 
					new ItemsDetailsDatabase(this);
			int number = 0;

			// Only rows with a non-empty quantity are stored. number ends as the index of the last
			// such row, so dItem is that position rather than a count. If rows 0 and 2 are filled,
			// dItem is 3, and if none are filled, dItem is 1.
			for (int i = 0; i < quantityFieldIds.length; i++) {

				EditText quantityField = (EditText) DayClose_OrderItemView.this
						.findViewById(quantityFieldIds[i]);
				quantity = quantityField.getText().toString();

				if (!quantity.equals("")) {
					TextView priceView = (TextView) findViewById(priceViewIds[i]);
					TextView nameView = (TextView) findViewById(itemNameViewIds[i]);
					String priceTotal = priceView.getText().toString();
					String itemName = nameView.getText().toString();
					unitPrice = unitPrices.get(i);
					String unitPriceText = String.valueOf(unitPrice);

					// The name text has the form "code\nname", built in loadItemsFromDb, so the
					// item code is the part before the first newline. A name without a newline
					// makes substring throw, which skips the remaining rows and the final-order
					// insert.
					int index = itemName.indexOf("\n");
					String itemCode = itemName.substring(0, index);
					
					itemsDetailsDatabase
							.insertItemDetails(orderId, itemCode, itemName,
									quantity, unitPriceText, priceTotal);
					number = i;
				}
			}
			int dItem = number + 1;

			// Which columns are filled depends on the user type. "dsr" stores DSR and retailer
			// fields, "retailer" stores retailer and distributor fields, and any other type stores
			// no order header.
			if (AppPrefs.getType(this).equals("dsr")) {

				// insert order
				finalOrderDb
						.insertFinalOrder(orderId, AppPrefs.getDsrId(this),
								AppPrefs.getRetailerName(this), 
								AppPrefs.getRid(this),null,null, 
								dItem,totalAmountView.getText()
								.toString(), currentDate,
								time, "dsr", status, 
								String.valueOf(la_Text),
								String.valueOf(lo_Text));
				finalOrderDb.close();
				Log.e(" Insert data: ", "ID" + orderId + " Name "
						+ AppPrefs.getRetailerName(this) + " Itdem " + dItem
						+ "Price" + totalAmountView.getText().toString()
						+ " Insert date" + currentDate);
			}

			if (AppPrefs.getType(this).equals("retailer")) {

				// insert order
				finalOrderDb
						.insertFinalOrder(orderId, null, null,
								AppPrefs.getRid(this), 
								AppPrefs.getDistributorName(this), 
								AppPrefs.getDid(this),									   
								dItem, totalAmountView.getText().toString(),
								currentDate,time,"retailer", status,
								String.valueOf(la_Text), String.valueOf(lo_Text));         
				finalOrderDb.close();
				Log.e(" Insert data: ", "ID" + orderId + " Name "
						+ AppPrefs.getDistributorName(this) + " dItem " + dItem
						+ "Price" + totalAmountView.getText().toString()
						+ " Insert date" + currentDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the working lists from the stored items of orderDetails' order. It then appends the
	 * cart contents when fromAddItem is set, and builds the table if any items exist. An exception
	 * at any step is logged, and the table is not built.
	 */
	private void loadItemsFromDb() {
		ArrayList<OrderHistoryItem> items = null;
		try {
			database = new OrderHistoryDb2(this);
			items = database.getOrderItems(orderDetails.getOrderId());
			Log.e("Data From DB Day Close", "-----------" + items.size());
			
			dbItemNames = new ArrayList<String>();
			dbQuantities = new ArrayList<String>();
			dbDeliveryDates = new ArrayList<String>();
			dbUnitPrices = new ArrayList<Float>();
			
			// Each item's name entry is "id\nname", which is the form saveOrderItems and postOrder
			// split on. The delivery-date list takes getTax(). A failed unit-price parse is
			// printed and leaves dbUnitPrices one entry short.
			for (int i = 0; i < items.size(); i++) {

			   try{
				dbItemNames.add(items.get(i).getOrderItemId()+"\n"+ 
							items.get(i).getOrderItemName());
				dbQuantities.add(items.get(i).getOrderItemQty());
				dbDeliveryDates.add(items.get(i).getTax());
				dbUnitPrices
						.add(Float.parseFloat(items.get(i).getOrderItemUnitprice()));
				
			   }catch(Exception e){
				 e.printStackTrace();  
			   }
				
				Log.d("Get Data From DB", " Name " + dbItemNames.get(i)
						+ " QTY " + dbQuantities.get(i) + "ID" + savedId);
			} 
			
			// Cart items added on the add-item screen are appended after the order's own rows. The
			// screen then switches to edit mode, and the flag is cleared so that a later reload
			// does not append them again.
			if (fromAddItem){
			 editMode = true;
			 //fetch data first 
			 OrderHistoryDb database = 
					 new OrderHistoryDb(DayClose_OrderItemView.this);
			 ArrayList<Cart> items2 = database.getAllItems();
			 
			 for (int i = 0; i < items2.size(); i++) {
				 String id = items2.get(i).getProductId();

				 dbItemNames.add(items2.get(i).getProductId() + "\n" + items2.get(i).getOrderItemName());
				 dbQuantities.add(items2.get(i).getOrderItemQty());
				 dbDeliveryDates.add(items2.get(i).getOrderItemInsertDate());
				 try{
				  dbUnitPrices
					.add(Float.parseFloat(items2.get(i).getOrderItemUnitprice()));
				} catch(Exception e){
				    e.printStackTrace();	
				}
				Log.d("Get Data From DB", " ID " + id);
				
			 } 
			
			 fromAddItem = false;
			}
			// The OrderHistoryDb declared above exists only inside the if block, so this closes
			// the OrderHistoryDb2 field.
			database.close();
			
			// The working lists are replaced only when something was loaded. If nothing was loaded
			// on the first call, itemNames is still null, the next check throws, and the catch
			// below logs it without building a table.
			if (dbItemNames.size() > 0) {
				itemNames = new ArrayList<String>();
				quantities = new ArrayList<String>();
				deliveryDates = new ArrayList<String>();
				unitPrices = new ArrayList<Float>();
				itemNames.addAll(dbItemNames);
				quantities.addAll(dbQuantities);
				deliveryDates.addAll(dbDeliveryDates);
				unitPrices.addAll(dbUnitPrices);
			}
			if (itemNames.size() > 0) {
				showItemTable();
			}

		} catch (Exception e) {
			Log.d("Testing", "No data Add" + e);
		}
	}

	/**
	 * Sums itemTotals over as many rows as have ids. With "##.##", at most two decimals are shown
	 * and trailing zeros are dropped, so 12.50 shows as "12.5" and 3.456 as "3.46".
	 */
	private void updateTotal() {
		float total = 0;
		for (int i = 0; i < quantityFieldIds.length; i++) {
			total += itemTotals[i];
		}
		totalAmountView.setText(new DecimalFormat("##.##").format(total));
	}

	/**
	 * Any exception, including a null itemNames, is logged and leaves the table as it was.
	 */
	final void showItemTable() {
		try {
			if (itemNames.size() > 0) {
				addTableHeader();
				if (editMode == true) {

					setFieldsEditable(true);
				}
				totalTextView.setVisibility(View.VISIBLE);
			} else {
				totalTextView.setVisibility(View.GONE);
				totalAmountView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.d("TableView generator", "No data Add" + e);
		}
	}

	/**
	 * Deletes the final-order header and item details stored under savedId, and empties the cart
	 * table. Errors are printed and ignored.
	 */
	private void clearDbRecords() {
		try {
			FinalOrderDb finalOrderDb3 = new FinalOrderDb(getApplicationContext());
			finalOrderDb3.deleteOrder(savedId);
			OrderHistoryDb orderHistoryDb = new OrderHistoryDb(
					getApplicationContext());
			orderHistoryDb.clearItems();
			ItemsDetailsDatabase itemsDetailsDatabase2 = 
					new ItemsDetailsDatabase(getApplicationContext());
			itemsDetailsDatabase2.deleteItemsByOrder(savedId);
		} catch (Exception e) {
			e.printStackTrace();
	    }
      }

	/**
	 * Builds the header row and then the data rows. The "Items" cell spans two columns so that it
	 * covers the "x" button and item-name columns of each data row.
	 */
	private void addTableHeader() {
		orderTable.setColumnStretchable(0, true);
		orderTable.setColumnStretchable(1, true);
		orderTable.setColumnStretchable(2, true);
		orderTable.setColumnStretchable(3, true);
		orderTable.setColumnStretchable(4, true);
		orderTable.setColumnStretchable(5, true);
		orderTable.setColumnStretchable(6, true);
		orderTable.setColumnStretchable(7, true);

		android.widget.TableRow.LayoutParams headrowParam;
		TableRow headerRow;
		TextView headText;
		TextView headQuant, headPrice, headDelevery;
		headerRow = new TableRow(DayClose_OrderItemView.this);
		headText = new TextView(DayClose_OrderItemView.this);
		headQuant = new TextView(DayClose_OrderItemView.this);
		headDelevery = new TextView(DayClose_OrderItemView.this);
		headPrice = new TextView(DayClose_OrderItemView.this);
		headerRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		headerRow.setGravity(Gravity.CENTER);
		headerRow.setPadding(0, 0, 0, 0);
		headerRow.setBackgroundColor(Color.WHITE);
		headText.setText("Items");
		headText.setTextColor(Color.GRAY);
		headText.setTextSize(20);
		headText.setMaxLines(1);
		headText.setBackgroundColor(Color.WHITE);
		headrowParam = new TableRow.LayoutParams();
		headrowParam.span = 2;
		headText.setLayoutParams(headrowParam);
		headText.setGravity(Gravity.CENTER);
		headText.setHeight(60);

		headQuant.setText("QTY");
		headQuant.setTextColor(Color.GRAY);
		headQuant.setTextSize(20);
		headQuant.setMaxLines(2);
		headQuant.setBackgroundColor(Color.WHITE);
		headQuant.setLayoutParams(new TableRow.LayoutParams());
		headQuant.setGravity(Gravity.CENTER);
		headQuant.setHeight(60);

		headDelevery.setText("Delevery ");
		headDelevery.setTextColor(Color.GRAY);
		headDelevery.setTextSize(20);
		headDelevery.setMaxLines(2);
		headDelevery.setBackgroundColor(Color.WHITE);
		headDelevery.setLayoutParams(new TableRow.LayoutParams());
		headDelevery.setGravity(Gravity.CENTER);
		headDelevery.setHeight(60);

		headPrice.setText("Total Price");
		headPrice.setTextColor(Color.GRAY);
		headPrice.setTextSize(20);
		headPrice.setMaxLines(1);
		headPrice.setBackgroundColor(Color.WHITE);
		headrowParam = new TableRow.LayoutParams();
		headrowParam.span = 1;
		headPrice.setLayoutParams(headrowParam);
		headPrice.setGravity(Gravity.CENTER);
		headPrice.setHeight(60);

		headerRow.addView(headText);
		headerRow.addView(headQuant);
		headerRow.addView(headDelevery);
		headerRow.addView(headPrice);
		orderTable.addView(headerRow, new TableLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		populateItemRows();
	}

	/**
	 * Recomputes each row's price from its quantity field and dbUnitPrices, then shows the sum in
	 * the total view. For example, quantity "3" at unit price 12.5 gives 37.5. The price text is
	 * written without the rupee prefix that populateItemRows adds.
	 */
	final void recalculatePrices() {
		runningTotal = 0;
		totalAmount = 0;

		try {
			int quantityInt;
			for (int i = 0; i < quantityFieldIds.length; i++) {
				quantityInt = 0;
				TextView priceView = (TextView) DayClose_OrderItemView.this
						.findViewById(priceViewIds[i]);
				EditText quantityField = (EditText) findViewById(quantityFieldIds[i]);
				String quantity = quantityField.getText().toString();

				// An empty quantity clears the row's price text. A quantity of "0" leaves the old
				// price text in place and adds nothing to the total. Non-numeric text throws at
				// the first parse, and the outer catch stops the loop, so the total shows the rows
				// summed before it.
				if (!quantity.equals("")) {
					quantityInt = Integer.parseInt(quantity);
					if (quantityInt != 0) {
						try {
							quantityInt = Integer.parseInt(quantity);
						} catch (Exception e) {
							quantityInt = 0;
						}
						float unitPriceFloat = dbUnitPrices.get(i);
						float priceFloat = quantityInt * unitPriceFloat;
						runningTotal += priceFloat;
						priceView.setText(new DecimalFormat("##.##")
								.format(priceFloat));
					}
				} else {
					priceView.setText("");
				}

				// Assigned on every pass, so totalAmount holds the sum so far even when a later
				// row throws.
				totalAmount = runningTotal;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		totalAmountView.setText(new DecimalFormat("##.##")
				.format(totalAmount));
	}

	/**
	 * Computes the proposed order number and asks for confirmation. When a stored maximum exists,
	 * the new number is that maximum's digits followed by "1", so 45 becomes "451". Otherwise it
	 * is the user or retailer id followed by "1", parsed as an int.
	 */
	private void showNewOrderDialog() {

		try {
			OrderNumberDatabase database = new OrderNumberDatabase(
					DayClose_OrderItemView.this);
			if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {
				orderId = database.getMaxOrderNumber("dsr") > 0 ? (database
						.getMaxOrderNumber("dsr") + "1") : (""+ Integer
						.parseInt(MainViewActivity.userId + "1"));
			}

			if (AppPrefs.getType(getApplicationContext())
					.equals("retailer")) {
				orderId = database.getMaxOrderNumber("retailer") > 0 ? (database
						.getMaxOrderNumber("retailer") + "1") : (""
						+ Integer.parseInt(MainViewActivity.retailerId + "1"));
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(
					DayClose_OrderItemView.this);
			builder.setMessage(
					" It will be new order and order number " + orderId + "\n"
							+ "Do you want to continue")
					.setCancelable(false)
					.setPositiveButton(
							"Cancel",
							new DayCloseCancelListener(
									DayClose_OrderItemView.this))
					.setNegativeButton(
							"Continue",
							new DayCloseDismissListener(
									DayClose_OrderItemView.this));
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same "maximum followed by 1" rule as showNewOrderDialog, but only when a stored
	 * maximum exists. Otherwise orderId keeps its current value. The number is written to
	 * preferences and shown in place of the order status.
	 */
	private void generateOrderNumber() {

		OrderNumberDatabase database = new OrderNumberDatabase(
				DayClose_OrderItemView.this);
		if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {
			if (database.getMaxOrderNumber("dsr") > 0) {
				orderId = database.getMaxOrderNumber("dsr") + "1";
				userSession.setAopPrefsString(getApplicationContext(), ""+ orderId);
			}
		}

		if (AppPrefs.getType(getApplicationContext()).equals("retailer")) {
			if (database.getMaxOrderNumber("retailer") > 0) {
				orderId = database.getMaxOrderNumber("retailer") + "1";
				userSession.setAopPrefsString(getApplicationContext(), ""+ orderId);
			}
		}
		orderNoView.setText("" + orderId);
		orderStatusView.setVisibility(View.GONE);
	}

	private void submitOrder() {
		try {
			// The && skips the network check when GPS is off, and checkGpsEnabled has already
			// shown its settings dialog in that case. If the table was never built,
			// quantityFieldIds is null, and the resulting exception is only logged.
			if (checkGpsEnabled() && isNetworkAvailable()) {
				int len = quantityFieldIds.length;

				if (len > 0) {
					if (AppPrefs.getType(getApplicationContext()).equals(
							"dsr")) {

						new SubmitOrderTask()
								.execute(AppConfig.ApiEndpoints.placeOrderUrl
										+ AppPrefs.getDsrId(DayClose_OrderItemView.this));
					}

					if (AppPrefs.getType(getApplicationContext()).equals(
							"retailer")) {

						new SubmitOrderTask()
								.execute(AppConfig.ApiEndpoints.retailerPlaceOrderUrl
										+ AppPrefs.getRid(DayClose_OrderItemView.this));
					}

				} else {
					final Toast toast = Toast.makeText(getApplicationContext(),
							"No Items In the order", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		} catch (Exception e) {
			Log.d("Testing", "Error" + e);
		}

	}

	/**
	 * Called from SubmitOrderTask.doInBackground, so messages to the user are posted through
	 * runOnUiThread. Returns the response body, or null when nothing was sent or the request
	 * failed. The HTTP status code is only printed.
	 */
	public String postOrder(String urlD) {
		Date today = new Date();
		String currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(today);
		String dateFinord = currentDate;
		String totalPrice = totalAmountView.getText().toString();
		ArrayList<String> statuses = new ArrayList<String>();
		HttpClient httpClient;
		HttpPost httpPost;
		JSONObject jsonObject;
		JSONArray jsonArray;

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			httpClient = new DefaultHttpClient(httpParameters);
			httpPost = new HttpPost(urlD);
			httpPost.setHeader("Content-Type", "application/json");

			jsonObject = new JSONObject();
			jsonArray = new JSONArray();

			int quantityLength = quantityFieldIds.length;
			for (int i = 0; i < quantityLength; i++) {
				EditText quantityField = (EditText) findViewById(quantityFieldIds[i]);
				String quantityString = quantityField.getText().toString();

				// Each row with a non-zero quantity becomes one JSON item with sub_total,
				// unit_price, qty and part_number. sub_total is the price view's text as shown,
				// which can carry the rupee prefix. A zero or empty quantity marks the row invalid
				// and posts a toast.
				if (!quantityString.equals("")) {
					if (Integer.parseInt(quantityString) == 0) {
						statuses.add("invalid");
						runOnUiThread(new InvalidQuantityToast(
								DayClose_OrderItemView.this));

						continue;
					}
					TextView priceView = (TextView) findViewById(priceViewIds[i]);
					TextView nameView = (TextView) findViewById(itemNameViewIds[i]);
					String priceTotal = priceView.getText().toString();
					String itemName = nameView.getText().toString();
					float unitPriceFloat = unitPrices.get(i);

					JSONObject testJsonObject = new JSONObject();
					testJsonObject.put("sub_total", priceTotal.toString());
					testJsonObject.put("unit_price",
							String.valueOf(unitPriceFloat));
					testJsonObject.put("qty", quantityString.toString());
					int index = itemName.indexOf("\n");

					String itemCode = itemName.substring(0, index);
					testJsonObject.put("part_number", itemCode);
					jsonArray.put(testJsonObject);
					statuses.add("valid");
					continue;
				}
				statuses.add("invalid");
				runOnUiThread(new InvalidQuantityToast2(
						DayClose_OrderItemView.this));
			}
		} catch (Exception e) {
			Log.d("Test1", "InputStream", e);
			return null;
		}

		try {
			String response = null;
			int status = 0;
			boolean isInvalidItem = false;
			isInvalidItem = statuses.contains("invalid");
			hasInvalidItem = isInvalidItem;
			// A single invalid row blocks sending the whole order. Nothing is sent when no valid
			// rows exist or the total text is "" or "0". In those last two cases no message is
			// shown and null is returned.
			if (!hasInvalidItem) {
				if (jsonArray.length() > 0) {
					if (!(totalPrice.equals("") || totalPrice.equals("0"))) {
						jsonObject.put("order_items", jsonArray);
						jsonObject.put("total_price", totalPrice);
						jsonObject.put("date", dateFinord);
						jsonObject.put("retailer_id", AppPrefs.getRid(getApplicationContext()));
						// order_id is taken from the text of the order-number view, not from the
						// orderId field. The two differ after restoreOrderNumber shows a saved
						// number.
						jsonObject.put("order_id",orderNoView.getText().toString());
						Log.i("jason Object", jsonObject.toString());
						StringEntity entity = new StringEntity(jsonObject.toString());
						entity.setContentEncoding("UTF-8");
						entity.setContentType("application/json");
						httpPost.setEntity(entity);
						Log.i("Http Post", httpPost.toString());
						HttpResponse httpResponse = httpClient
								.execute(httpPost);
						InputStream inputStream = httpResponse.getEntity()
								.getContent();
						response = readStream(inputStream);
						System.out.println("res--  " + response);
						status = httpResponse.getStatusLine().getStatusCode();
						System.out.println("code-- " + status);

						return response;
					}
				}
			} else {
				runOnUiThread(new InvalidQuantityToastTask(
						DayClose_OrderItemView.this));
			}
		} catch (Exception e) {
			Log.d("Post Method", "Error" + e);
			runOnUiThread(new OrderFailedRunnable(DayClose_OrderItemView.this));
		}
		return null;
	}

	/**
	 * Runs generateOrderNumber on the UI thread before the task starts, since that method updates
	 * views, and then marks the order as coming from the add-item flow.
	 */
	class ResetOrderNumberTask extends AsyncTask<String, Void, String> {
		/**
		 * Holds a reference to the enclosing activity.
		 */
		final DayClose_OrderItemView outer = DayClose_OrderItemView.this;

		private ResetOrderNumberTask() {
		}

		@Override
		protected String doInBackground(String... args) {

			try {

				fromAddItem = true;
				runOnUiThread(new HideListRunnable(this));
			} catch (Exception e) {
				Log.d("Post Method", "Error" + e);
			}
			return null;
		}

		/**
		 * AsyncTask.execute calls this on the calling thread before returning. When started from
		 * onClick, the number is therefore regenerated before showNewOrderDialog runs.
		 */
		@Override
		protected void onPreExecute() {
			generateOrderNumber();
		}
	}

	/**
	 * Posts the order in the background and, when the server replies with status "1", stores it
	 * locally and posts OrderSuccessRunnable. A null or unparseable response throws, is logged and
	 * returns null, and no runnable is posted.
	 */
	class SubmitOrderTask extends AsyncTask<String, Void, String> {
		final DayClose_OrderItemView outer = DayClose_OrderItemView.this;

		private SubmitOrderTask() {
		}

		@Override
		protected String doInBackground(String... args) {
			String response;
			try {
				response = postOrder(args[0]);
				String status = new JSONObject(response.toString())
						.getString("status");
				if (status.equals("1")) {
					
					// Local records under savedId are cleared only when orderId is empty. The
					// order is then saved under the current orderId with status "done".
					if(orderId.length()==0){
					 clearDbRecords();
					}
					
					  saveOrderItems("done");
					  runOnUiThread(new OrderSuccessRunnable(this));
				      

				} else {
					runOnUiThread(new OrderFailedRunnable(outer));
				}
				return response;
			} catch (Exception e) {
				Log.d("Post Method", "Error" + e);
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns the provider state at once and does not wait for the dialog. Callers see false while
	 * the user is still choosing whether to open settings.
	 */
	public boolean checkGpsEnabled() {
		LocationManager manager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = manager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		if (!gpsEnabled) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("GPS is settings");
			builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
			builder.setPositiveButton("Settings",
					new LocationSettingsListener(DayClose_OrderItemView.this));
			builder.setNegativeButton("Cancel",
					new CancelClickListener(DayClose_OrderItemView.this));
			builder.show();
		}

		return gpsEnabled;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Returns false when there is no active network, and true while a connection is still
		// being set up.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Allocates the id and total arrays to the size of itemNames and then builds one row per item:
	 * an "x" button, the scrollable name, the quantity field and the price. Row views are disabled
	 * and hidden until setFieldsEditable(true) runs. Each quantity field and "x" button gets a
	 * listener bound to this activity.
	 */
	void populateItemRows() {
		totalAmountLayout.setVisibility(View.VISIBLE);
		orderStatusView.setText(" Status-" + orderStatus);
		quantityFieldIds = new int[itemNames.size()];
		removeButtonIds = new int[itemNames.size()];
		priceViewIds = new int[itemNames.size()];
		itemTotals = new float[itemNames.size()];
		itemNameViewIds = new int[itemNames.size()];

		for (int index = 0; index < itemNames.size(); index++) {

			TableRow row;
			ScrollView scroll;
			TextView itemView;
			EditText qtyField;
			TextView deleteButton;
			TextView priceView;

			int quantityFieldId;
			int deleteId;
			int priceId;
			int itemNameId;

			row = new TableRow(DayClose_OrderItemView.this);
			scroll = new ScrollView(DayClose_OrderItemView.this);
			itemView = new TextView(DayClose_OrderItemView.this);
			qtyField = new EditText(DayClose_OrderItemView.this);
			deleteButton = new TextView(DayClose_OrderItemView.this);
			priceView = new TextView(DayClose_OrderItemView.this);

			quantityFieldId = quantityIdBase + index;
			qtyField.setId(quantityFieldId);
			quantityFieldIds[index] = quantityFieldId;

			deleteId = removeIdBase + index;
			deleteButton.setId(deleteId);
			removeButtonIds[index] = deleteId;

			priceId = priceIdBase + index;
			priceView.setId(priceId);
			priceViewIds[index] = priceId;

			itemNameId = nameIdBase + index;
			itemView.setId(itemNameId);
			itemNameViewIds[index] = itemNameId;

			row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			row.setGravity(Gravity.CENTER);
			row.setBackgroundColor(Color.WHITE);

			qtyField.setText("" + quantities.get(index));
			qtyField.setInputType(InputType.TYPE_CLASS_NUMBER);
			qtyField.setLayoutParams(new TableRow.LayoutParams());
			qtyField.setEnabled(false);
			qtyField.setPadding(0, 10, 10, 0);
			qtyField.setWidth(50);
			qtyField.setGravity(Gravity.CENTER);
			qtyField.setHeight(80);

			itemView.setText(itemNames.get(index));
			itemView.setTextColor(Color.BLACK);
			itemView.setTextSize(12);
			itemView.setMaxLines(5);
			itemView.setPadding(10, 10, 20, 0);
			itemView.setBackgroundColor(Color.WHITE);
			itemView.setGravity(Gravity.LEFT);

			scroll.setBackgroundColor(Color.WHITE);
			scroll.setLayoutParams(new TableRow.LayoutParams());
			scroll.addView(itemView, new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 100));

			// A quantity that does not parse prices the row at 0. Otherwise the price is quantity
			// × unit price, so "4" at 25.0 shows "₹ 100".
			Float price = 0f;
			try {
				price = Float.parseFloat(quantities.get(index));
			} catch (Exception e) {
				e.printStackTrace();
			}
			float finalPrice = price * unitPrices.get(index);
			itemTotals[index] = finalPrice;

			Log.v(" Data ", "Price" + finalPrice);
			priceView.setText("\u20B9 " + new DecimalFormat("##.##")
					.format(finalPrice));
			priceView.setTextColor(Color.BLACK);
			priceView.setTextSize(12);
			priceView.setBackgroundColor(Color.WHITE);
			android.widget.TableRow.LayoutParams rowParam2 = new TableRow.LayoutParams();
			priceView.setPadding(10, 10, 10, 10);
			priceView.setLayoutParams(rowParam2);
			priceView.setGravity(Gravity.CENTER);
			priceView.setHeight(60);

			orderTable.addView(row, new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			deleteButton.setText("x");
			// INVISIBLE keeps the column's space, so rows line up with the header before edit
			// mode. setFieldsEditable(false) uses GONE instead.
			deleteButton.setVisibility(View.INVISIBLE);
			deleteButton.setTextColor(Color.RED);
			deleteButton.setTextSize(30);
			deleteButton.setPadding(10, 0, 20, 0);
			deleteButton.setBackgroundColor(Color.WHITE);
			deleteButton.setLayoutParams(new TableRow.LayoutParams());
			deleteButton.setGravity(Gravity.CENTER);
			deleteButton.setHeight(70);

			row.addView(deleteButton);
			row.addView(scroll);
			row.addView(qtyField);
			row.addView(priceView);
			// Called once per row, so each call sums the rows built so far. Later entries in
			// itemTotals are still 0.
			updateTotal();

			qtyField.addTextChangedListener(new QuantityTextWatcher(
					DayClose_OrderItemView.this));
			deleteButton.setOnClickListener(new DayCloseItemDeleteListener(
					DayClose_OrderItemView.this));

		}
	}

	/**
	 * Shows savedOrderNo in place of the order's own number when it is non-empty. Any exception,
	 * including a null savedOrderNo, is printed and ignored.
	 */
	void restoreOrderNumber() {
		try {
			if (!savedOrderNo.equals("")) {
				orderNoView.setText("" + savedOrderNo);
				orderStatusView.setVisibility(View.GONE);
				Log.e("Here Preferrnce", "work" + savedOrderNo);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 2 reloads the rows, but only when coming back from adding
		// items.
		if (requestCode == 2) {

			if (fromAddItem) {
				// The table is emptied first because loadItemsFromDb adds the header and every row
				// again. Without this, rows would appear twice and view ids would repeat.
				orderTable.removeAllViews();
				restoreOrderNumber();
				loadItemsFromDb();

			}

		} else if (resultCode == RESULT_CANCELED) {
			// Any other request code shows an image-capture message, chosen by whether the result
			// was RESULT_CANCELED.
			Toast.makeText(getApplicationContext(),
					"User cancelled image capture", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		// Edit and new-order both need a built table. A null itemNames throws here and is caught,
		// which shows "No Data".
		case R.id.iv_edit:
			try {
				if (itemNames.size() > 0) {
					editMode = true;
					setFieldsEditable(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				final Toast toast = Toast.makeText(getApplicationContext(),
						"No Data", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case R.id.iv_new_order:
			try {
				if (itemNames.size() > 0) {
					editMode = true;
					// Order matters. execute runs generateOrderNumber synchronously in
					// onPreExecute, the rows are then made editable, and showNewOrderDialog
					// recomputes orderId for its message.
					new ResetOrderNumberTask().execute();
					setFieldsEditable(true);
					showNewOrderDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				final Toast toast = Toast.makeText(getApplicationContext(),
						"No Data", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;

		// Clears the cart and opens the add-item screen. This screen stays open, and the static
		// flag tells onActivityResult to merge in the new items.
		case R.id.tv_add_item:

			fromAddItem = true;
			// The cart is emptied before searching, so on return loadItemsFromDb merges only the
			// items picked during this visit.
			OrderHistoryDb orderdb = new OrderHistoryDb(getApplicationContext());
			orderdb.clearItems();
			Intent intent = new Intent(getApplicationContext(),
					PartsSearchActivity.class);
			startActivityForResult(intent, 2);

			break;

		case R.id.btn_send_to_approv:
			submitOrder();

			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailerwise_order_view);
		// The intent must carry "orderDetails", because its order id is read below without a null
		// check.
		orderDetails = (OrderHistory) getIntent().getSerializableExtra(
				"orderDetails");

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(0xFF3300CC,
				android.graphics.PorterDuff.Mode.MULTIPLY);

		orderTable = (TableLayout) findViewById(R.id.tbl_order);
		totalAmountLayout = (RelativeLayout) findViewById(R.id.rl_total_amount);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);

		autoApproveButton = (Button) findViewById(R.id.btn_auto_approv);
		submitButton = (Button) findViewById(R.id.btn_send_to_approv);
		totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
		addItemView = (TextView) findViewById(R.id.tv_add_item);
		totalTextView = (TextView) findViewById(R.id.tv_total_text);

		orderNoView = (TextView) findViewById(R.id.tv_order_no);
		orderStatusView = (TextView) findViewById(R.id.tv_order_status);

		backButton = (ImageView) findViewById(R.id.iv_back);
		editButton = (ImageView) findViewById(R.id.iv_edit);
		newOrderButton = (ImageView) findViewById(R.id.iv_new_order);

		orderNoView.setText(orderDetails.getOrderId());
		// Sending for approval saves the edited order under this number unless a new one is made.
		orderId = orderDetails.getOrderId();
                                                                         
		// The static flag can still be set when this screen is created again. In that case the
		// saved number is shown, and loadItemsFromDb below also merges the cart rows.
		if(fromAddItem){
		 restoreOrderNumber();
		 Log.e("New Order","hi");	
		}
		
		newOrderButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addItemView.setOnClickListener(this);
		autoApproveButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		loadItemsFromDb();
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the first back-key event, so the hardware back key does not close the screen.
		// Leaving goes through the back icon. Repeated key events still reach the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

}
