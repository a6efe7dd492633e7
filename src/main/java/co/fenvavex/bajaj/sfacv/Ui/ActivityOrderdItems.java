/*
 * Lists the items of the order whose id is stored in AppPrefs, shows their summed subtotal, and
 * lets the user copy them into the pending cart. onCreate reads the items from OrderHistoryDb2
 * into the list behind ItemsAdapter and totals them. The reorder button runs reorderAll, which
 * matches each item to a part in PartsDatabase and writes it to OrderHistoryDb before opening the
 * search and order-view screens.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.model.OrderHistoryItem;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;

import co.fenvavex.bajaj.sfacv.Adapter.ItemsAdapter;
import co.fenvavex.bajaj.sfacv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityOrderdItems extends Activity implements
		View.OnClickListener {

	RecyclerView orderList;
	ItemsAdapter adapter;
	ArrayList<OrderHistoryItem> items;
	String orderId = "", totalText = "";
	double subtotal = 0, tax = 0;
	int count = 0;
	TextView tvTotalAmount;
	TextView btnReOrder;
	ImageView ivNewOrder;
	/**
	 * Each item's id is looked up as a part id. Items with no matching part, or whose part is
	 * already in the cart, are skipped, so existing cart quantities are never overwritten. Added
	 * parts take the quantity from history, status "pending", today's date as dd-MM-yyyy, and the
	 * rid and did from AppPrefs.
	 */
	private void reorderAll() {

		if (items.size() > 0) {

			AmountFormatter
					.showProgress(this, "Please wait add product to your carts");
			PartsDatabase partsDb = new PartsDatabase(this);
			OrderHistoryDb orderDb = new OrderHistoryDb(this);
			partsDb.openWritable();

			Date date = new Date();
			String currentDate = new SimpleDateFormat("dd-MM-yyyy")
					.format(date);

			String rid = AppPrefs.getRid(this);
			String did = AppPrefs.getDid(this);

			for (int i = 0; i < items.size(); i++) {

				Product part = partsDb.getPartById(items.get(i)
						.getOrderItemId());

				if (part != null) {

					if (!orderDb.itemExists(part.getId())) {
						part.setQuantity(items.get(i).getOrderItemQty());
						orderDb.insertItem(part, currentDate, rid, did,
								"pending");
					}

				}

			}

			partsDb.closeDatabase();
			AmountFormatter.dismissProgress(this);

			// OrderViewActivity is started last, so it sits on top and going back from it reaches
			// PartsSearchActivity.
			Intent intent = new Intent(this, PartsSearchActivity.class);
			startActivity(intent);
			intent = new Intent(this, OrderViewActivity.class);
			startActivity(intent);

		} else {
			Toast.makeText(this, "No Product to Reorder!", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Empties items first, so a repeat call does not duplicate rows; the parameter selects the
	 * rows, while the log line prints the field.
	 */
	private void loadOrderItems(String orderId) {
		Log.e("Tag", "ID" + this.orderId);

		OrderHistoryDb2 orderDb = new OrderHistoryDb2(this);
		items.clear();
		items.addAll(orderDb.getOrderItems(orderId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReOrder:

			reorderAll();
			break;
		case R.id.iv_new_order:
			startActivity(new Intent(this, PartsSearchActivity.class));
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acvity_ordereditems);
		Bundle bundle = getIntent().getExtras();
		orderId =AppPrefs.getOrderId(this);
		((TextView) findViewById(R.id.tv_tittle_bar)).setText("Order#-" + orderId);
        ivNewOrder = (ImageView)findViewById(R.id.iv_new_order);
        ivNewOrder.setOnClickListener(this);

		tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		orderList = ((RecyclerView) findViewById(R.id.lv_order_items));
		btnReOrder = ((TextView) findViewById(R.id.btnReOrder));
		btnReOrder.setOnClickListener(this);

		orderList.setHasFixedSize(true);
		items = new ArrayList<>();
		loadOrderItems(orderId);


		// totalText is still empty here, so this blanks the label until the sum below replaces it.
		tvTotalAmount.setText(totalText);

		LinearLayoutManager llm = new LinearLayoutManager(this);
		orderList.setLayoutManager(llm);
		adapter = new ItemsAdapter(this, items);
		orderList.setAdapter(adapter);
		adapter.notifyDataSetChanged();


		float totaladdtion = 0;


		// Sums each item's subtotal string as a float: subtotals "120.50" and "79.5" give "Total :
		// 200.0". A subtotal that is null or not a number throws, which skips setText and leaves
		// the label blank.
		try {
			for (int i = 0; i < items.size(); i++) {
				String total = items.get(i).getOrderItemSubtotal();
				totaladdtion = Float.parseFloat(total) + totaladdtion;
			}

			tvTotalAmount.setText("Total : " + totaladdtion);

		} catch (Exception e) {
			e.printStackTrace();
		}
		//Title bar buttons
		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new FinishClickListener3(this));

	}

}
