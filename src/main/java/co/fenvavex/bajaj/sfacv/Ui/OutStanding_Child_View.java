/*
 * Activity that lists outstanding invoices and shows their total pending amount. Each onResume
 * empties the list and starts OutstandingLoadTask, which reads invoices from InvoiceDatabase in
 * the background into its own list, choosing the query by the login type stored in AppPrefs. Back
 * on the UI thread the task copies that list into outstandingItems, the list the RecyclerView's
 * OutstandingAdapter was built on, refreshes the adapter and writes the summed balances to the
 * total label. onCreate must run first, since it creates the list, adapter and views the task
 * uses.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Adapter.OutstandingAdapter;
import app.model.Invoice;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.gps.AmountFormatter;

import java.util.ArrayList;

/*
 * This class shows outstanding details
 */
public class OutStanding_Child_View extends FragmentActivity implements View.OnClickListener{

	
	/**
	 * Shared with the adapter, which was built on this instance, so loads clear and refill it
	 * instead of assigning a new list.
	 */
	ArrayList<Invoice> outstandingItems;
	TextView totalPendingAmount;
	RecyclerView invoiceList;
	OutstandingAdapter adapter;
	
	
	/**
	 * This method is loading Outstanding data
	 */
	public void loadOutstandingData(){
		new OutstandingLoadTask().execute();		
	}
	
	
/*
 * (non-Javadoc)
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outstanding_report_view);
		
		invoiceList = (RecyclerView) findViewById(R.id.rcl_invoice);
		totalPendingAmount = (TextView) findViewById(R.id.tv_total_pending_amount);
		
		((TextView)findViewById(R.id.tv_amount)).setText("Amount");
		((TextView)findViewById(R.id.tv_first_qtr)).setText("<=30(Days)");
		((TextView)findViewById(R.id.tv_first_second)).setText("31-60(Days)");
		((TextView)findViewById(R.id.tv_first_third)).setText("61-90(Days)");
		((TextView)findViewById(R.id.tv_first_fourth)).setText(">=90(Days)");
		
		outstandingItems = new ArrayList<Invoice>();
		invoiceList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		invoiceList.setLayoutManager(layoutManager);
		
		adapter = new OutstandingAdapter(this,outstandingItems);
		invoiceList.setAdapter(adapter);
		// Shows the empty list until the first load finishes.
		adapter.refresh();

		Button btnBulkUpload = (Button) findViewById(R.id.btnBulkUpload);
		btnBulkUpload.setOnClickListener(new BulkUploadClickListener(this));

	}
	
	

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	//handling back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the activity; repeats from a held key fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			 this.finish();
			   return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		// Emptied on every resume; the task started next refills it and refreshes the adapter when
		// it finishes.
		outstandingItems.clear();
		Log.e("Get", "Outstanding");
		loadOutstandingData();
		super.onResume();
	}

	
	
	/*
	 * class for loading  Outstanding  details
	 */
	private class OutstandingLoadTask extends
			AsyncTask<String, Void, String> {
		float amount = 0;
		/**
		 * Invoices read in the background; copied into the adapter's list on the UI thread.
		 */
		ArrayList<Invoice> loaded = new ArrayList<Invoice>();

		@Override
		protected String doInBackground(String... params) {
			try {
				String userType = AppPrefs
						.getType(OutStanding_Child_View.this.getApplicationContext());
				// Logins typed "dsr" see only invoices for the stored retailer id; every other
				// login type sees all invoices.
				if (userType.equals("dsr")) {
					// for all invoices in Outstanding tab for DSR Login
					String rid = AppPrefs
							.getRid(OutStanding_Child_View.this.getApplicationContext());
					InvoiceDatabase db = new InvoiceDatabase(
							OutStanding_Child_View.this.getApplicationContext());
					Log.e("Retailer", "ID------" + rid);
					// This fills the task's own list; the adapter's list is updated and refreshed
					// later in onPostExecute.
					loaded.addAll(db.getInvoicesByRetailer(rid));
					Log.e("List", "Size" + loaded.toString());
				} else {
					// for other logins showing all outstanding details
					InvoiceDatabase db = new InvoiceDatabase(
							OutStanding_Child_View.this.getApplicationContext());
					String did = AppPrefs
							.getDid(OutStanding_Child_View.this.getApplicationContext());
					// Each load fills its own list, which replaces the adapter's list in onPostExecute.
					loaded.addAll(db.getAllInvoices());
					Log.e("List", "Size" + loaded.toString());
				}

			} catch (Exception exception) {
				// A failure is only logged, and whatever was added to loaded before it is still
				// shown.
				Log.d("Post Method", "Error" + exception);
			}
			return "";

		}

		@Override
		protected void onPostExecute(String string) {
			int i = 0;
			String strTempValue = "";
			// Runs on the UI thread, so the shared list is replaced here rather than in
			// doInBackground.
			outstandingItems.clear();
			outstandingItems.addAll(loaded);
			adapter.refresh();
			float totAmount = 0.0f;
			try {
				// Sums balances as floats and skips empty ones: balances "100.5", "" and "49.5"
				// give 150.0, which AmountFormatter then formats for display.
				for (i = 0; i < outstandingItems.size(); i++) {
					strTempValue = outstandingItems.get(i).getInvoiceBalance();
					if (!TextUtils.isEmpty(strTempValue)) {
						totAmount += Float.parseFloat(strTempValue);
					}
				}

				totalPendingAmount.setText(
						"" + AmountFormatter.format(String.valueOf(totAmount)));

			} catch (Exception ex) {
				// A non-numeric balance stops the sum and leaves the total text as it was.
				ex.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
		}
	}

}
