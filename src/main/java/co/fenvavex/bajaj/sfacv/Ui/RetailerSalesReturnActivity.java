/*
 * Lists the sales returns stored locally and uploads the ones still pending to the server.
 * refreshList reloads both the full list and the pending list from RetailerDatabase, rebinds the
 * ListView, and shows the blinking sync icon only while pending entries exist. It runs from
 * selectFilter, onResume and after a successful upload. SubmitSalesReturnTask posts a snapshot of
 * the pending list as a JSON array and, when the reply carries status 1, marks exactly that
 * snapshot as sent in the database.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.model.SalesReturn;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;

public class RetailerSalesReturnActivity extends android.support.v7.app.AppCompatActivity {

	ListView salesReturnList;
	SalesReturnAdapter adapter;
	RetailerDatabase dbHelper;
	ArrayList<SalesReturn> salesReturns;
	/**
	 * Returns not yet sent; the list is refilled on every refreshList and copied by
	 * SubmitSalesReturnTask before an upload.
	 */
	ArrayList<SalesReturn> pendingSales;
	int filterType = 1;
	private ImageView syncIcon;
	/**
	 * JSON built for the latest upload; it is written on the task's background thread.
	 */
	private JSONArray payloadArray;

	/**
	 * Reads the whole stream as text with an 8192-char buffer and the platform default charset,
	 * appending a newline after each line, so "a\r\nb" comes back as "a\nb\n"; on an IOException
	 * the text read so far is returned, and the stream is closed in every case.
	 */
	private static String readStream(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
		String line = null;
		StringBuilder sb = new StringBuilder();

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
	 * Maps the four radio button ids to filter codes 1 to 4; an id that matches none of them
	 * leaves filterType unchanged, and the list is refreshed either way.
	 */
	public void selectFilter(int id) {

		switch (id) {
		case R.id.rbAll:
			filterType = 1;
			break;
		case R.id.rbSaleReturn:
			filterType = 2;
			break;
		case R.id.rbSWC:
			filterType = 3;
			break;

		case R.id.rbTDC:
			filterType = 4;
			break;
		}

		refreshList();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retailer_sales_return);
		dbHelper = new RetailerDatabase(this);
		salesReturnList = (ListView) findViewById(R.id.lvSaleReturn);
		salesReturns = new ArrayList<SalesReturn>();
		pendingSales = new ArrayList<SalesReturn>();
		ImageView addButton = (ImageView) findViewById(R.id.ivAdd);
		addButton.setOnClickListener(new SalesReturnClickListener(this));

		syncIcon = (ImageView) findViewById(R.id.ivSync);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
		// The sync icon blinks from the start; refreshList decides whether it is visible.
		syncIcon.startAnimation(animation);
		syncIcon.setOnClickListener(new SalesReturnClickListener2(this));

		// Sets the initial filter and fills the list for the first time; onResume refreshes it
		// again right after.
		selectFilter(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("resume", "Onresu");
		refreshList();
	}

	public void refreshList() {

		// salesReturns is refilled in place and a new adapter is made on each call; the adapter
		// copies the list, so later changes reach the screen only through another refresh.
		salesReturns.clear();
		salesReturns.addAll(dbHelper.getSaleReturns());
		adapter = new SalesReturnAdapter(this, salesReturns);
		salesReturnList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		Log.e("reloadData", "Dfdf " + salesReturns.toString());

		pendingSales.clear();
		pendingSales.addAll(dbHelper.getPendingSaleReturns());

		// The sync icon is shown only while returns are waiting to be sent
		if (pendingSales.size() > 0) {
			syncIcon.setVisibility(View.VISIBLE);
		} else {
			syncIcon.setVisibility(View.GONE);
		}
		Log.e("pendingSalesList", "pendingSalesList -- "
				+ pendingSales.toString());
	}

	public class SalesReturnAdapter extends ArrayAdapter {

		Activity activity;
		ArrayList<SalesReturn> items;

		public SalesReturnAdapter(Activity activity,
				ArrayList<SalesReturn> salesReturns) {
			super(activity, android.R.layout.simple_list_item_1, salesReturns);
			this.activity = activity;
			// Rows come from this private copy and getCount reads its size, so the list passed to
			// super is not what drives the rows.
			items = new ArrayList<SalesReturn>();
			items.addAll(salesReturns);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			SalesReturn salesReturn = items.get(position);
			Log.e("Adpater'", salesReturn.toString());
			LayoutInflater inflater = activity.getLayoutInflater();
			ViewHolder vh;
			// A new row is inflated and its views cached in a ViewHolder only when no recycled
			// view is offered; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.layout_list_item_sales_return, null);
				vh = new ViewHolder();
				vh.partIdView = (TextView) convertView
						.findViewById(R.id.tvPartId);
				vh.invoiceView = (TextView) convertView
						.findViewById(R.id.tvInvoiceId);
				vh.descView = (TextView) convertView
						.findViewById(R.id.tvPartDsc);
				vh.reasonView = (TextView) convertView
						.findViewById(R.id.tvReason);
				vh.removeIcon = (ImageView) convertView
						.findViewById(R.id.ivRemove);
				convertView.setTag(vh);

			} else {
				vh = (ViewHolder) convertView.getTag();

			}
			vh.partIdView.setText("Part Id : " + salesReturn.getPartId());
			vh.descView.setText("Description : "
					+ salesReturn.getPartDescription());
			vh.invoiceView.setText("Invoice No. : "
					+ salesReturn.getInvoiceId());

			// Reason codes: 1 is wrong part, 2 is excess part, 3 is shortage; any other code sets
			// no text, so a recycled row keeps the reason it last showed.
			if (salesReturn.getReason() == 1) {
				vh.reasonView.setText("Reason  : Wrong Part");
			} else if (salesReturn.getReason() == 3) {
				vh.reasonView.setText("Reason  : Shortage ");
			} else if (salesReturn.getReason() == 2) {
				vh.reasonView.setText("Reason  : Excess Part ");
			}

			// A new listener is made on every bind because recycled rows change item and position.
			vh.removeIcon.setOnClickListener(new RemoveItemClickListener(this,
					salesReturn, position));

			return convertView;
		}

		private class ViewHolder {
			TextView partIdView;
			TextView invoiceView;
			TextView descView;
			TextView reasonView;
			ImageView removeIcon;
		}

	}

	/**
	 * Uploads pending returns. onPreExecute snapshots them and shows progress, doInBackground
	 * posts them and returns the raw reply (or null on any exception), and onPostExecute hides
	 * progress and acts on the reply.
	 */
	class SubmitSalesReturnTask extends AsyncTask<String, Void, String> {

		private ArrayList<SalesReturn> sentSales;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The same snapshot is what updateSaleReturnStatus receives on success, so returns
			// added while the upload runs stay pending.
			sentSales = new ArrayList<SalesReturn>(pendingSales);
			AmountFormatter.showProgress(RetailerSalesReturnActivity.this,
					"Submitting Sale return ....");
		}

		@Override
		protected String doInBackground(String... params) {

			String res = null;
			try {
				String finalUrl;
				// The DSR id from preferences is appended straight after the base URL, with no
				// separator added.
				finalUrl = AppConfig.ApiEndpoints.salesReturnUrl
						+ AppPrefs
								.getDsrId(RetailerSalesReturnActivity.this
										.getApplicationContext());

				Log.e("URL", "url --" + finalUrl);
				BasicHttpParams httpParams = new BasicHttpParams();
				HttpClient httpclient = new DefaultHttpClient(httpParams);

				HttpPost request = new HttpPost(finalUrl);
				request.setHeader("Content-Type", "application/json");

				// A copy of pendingSales taken before the task started is sent, so refreshList
				// may run while this task is going.
				payloadArray = SalesReturn.toJsonArray(sentSales);
				Log.e("jsonArray", "jsonArray -- " + payloadArray.toString());

				StringEntity entity = new StringEntity(
						payloadArray.toString());
				entity.setContentEncoding("UTF-8");
				entity.setContentType("application/json");

				request.setEntity(entity);
				Log.i("Http Post", request.toString());

				HttpResponse response = httpclient.execute(request);

				// The body is read before the status code, which is only printed, so an error page
				// is returned and parsed like any other reply.
				res = readStream(response.getEntity().getContent());
				System.out.println("res--  " + res);

				int statusCode = response.getStatusLine().getStatusCode();
				System.out.println("code-- " + statusCode);

				Log.e("kkkkkkkkkkkkkkkk", " GGGGGG------------------------"
						+ res);

				return res;
			} catch (Exception e) {

				Log.e("JSON r", "JSON ------" + e.toString());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			AmountFormatter.hideProgress(RetailerSalesReturnActivity.this);
			Log.e("onPostExecute", " V --- " + result);
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject json = new JSONObject(result);
					// A reply of {"status":1} marks the snapshot as sent and refreshes; any other
					// status shows the reply's message. Text that is not JSON, or that lacks
					// status or message, throws and is only printed, with no toast.
					if (json.getInt("status") == 1) {

						dbHelper.updateSaleReturnStatus(sentSales);

						refreshList();

					} else {
						Toast.makeText(
								RetailerSalesReturnActivity.this
										.getApplicationContext(),
								json.getString("message"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A null or empty result, which includes every exception caught in doInBackground,
				// ends here.
				Toast.makeText(RetailerSalesReturnActivity.this
						.getApplicationContext(), "Server Not responding",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
}
