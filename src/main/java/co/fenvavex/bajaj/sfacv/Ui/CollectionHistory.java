package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import app.model.Invoice;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import co.fenvavex.bajaj.sfacv.Adapter.InvoiceHistoryAdapter;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class CollectionHistory extends Activity {

	private static Context appContext;
	ArrayList<Invoice> items;
	InvoiceHistoryAdapter adapter;
	RecyclerView collectionList;
	String date;

	private void loadCollections() {
		InvoiceDatabase idb = new InvoiceDatabase(getApplicationContext());
		items.clear();
		date = AppPrefs.getOrderDate(this);
		items.addAll(idb.getInvoicesByCollectionDate(date));
		adapter.notifyDataSetChanged();
		Log.e("List", "Size" + items.toString());
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collectionhistory);
		appContext = getApplicationContext();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			date = extras.getString("date");
		}
		date = AppPrefs.getOrderDate(this);
		items = new ArrayList<Invoice>();
		collectionList = (RecyclerView) findViewById(R.id.collectionList);
		collectionList.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		collectionList.setLayoutManager(mLayoutManager);
		adapter = new InvoiceHistoryAdapter(this, items);
		collectionList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_view, menu);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		Log.e("Get", "Outstanding");
		super.onResume();
		loadCollections();
	}
	
}
