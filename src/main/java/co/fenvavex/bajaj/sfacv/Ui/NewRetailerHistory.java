package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.NewRetailer;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Third tab of the day close: the retailers enrolled on the stored order date, with their upload
 * status. A row offers a call, an e-mail and the retailer's image full size.
 */
public class NewRetailerHistory extends Activity {

	ArrayList<NewRetailer> retailers;
	RetailerHistoryAdapter adapter;
	ListView retailerList;
	TextView emptyView;

	/**
	 * Refills the list in place, because the adapter holds this same ArrayList. Replacing the
	 * field instead would leave the adapter showing the old list.
	 */
	private void loadRetailers() {
		RetailerDatabase retailerDatabase = new RetailerDatabase(getApplicationContext());
		retailers.clear();
		// As in the other day-close tabs, the list is for the stored order date, not the "date"
		// extra of the tab intent.
		String date = AppPrefs.getOrderDate(this);
		retailers.addAll(retailerDatabase.getNewRetailersByDate(date));
		adapter.notifyDataSetChanged();
		// The "no retailers" text shows only when the date has zero entries.
		emptyView.setVisibility(retailers.size() > 0 ? View.GONE : View.VISIBLE);
		Log.e("List", "New retailers " + retailers.size());
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newretailer_history);

		// The list must exist before the adapter is built. Loading waits for onResume, so the list
		// is read again each time the tab comes back.
		retailers = new ArrayList<NewRetailer>();
		retailerList = (ListView) findViewById(R.id.lvNewRetailer);
		emptyView = (TextView) findViewById(R.id.tvNoRetailer);
		adapter = new RetailerHistoryAdapter(this, retailers);
		retailerList.setAdapter(adapter);
	}

	/**
	 * Asks before dialling; the confirm button opens the dialer with the number.
	 */
	void showCallConfirmation(String phone) {
		// A blank or whitespace-only number never opens the dialog.
		if (phone == null || phone.trim().length() == 0) {
			Toast.makeText(this, "No phone number", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through Call or Cancel.
		builder.setMessage("Call " + phone + "?").setCancelable(false)
				.setPositiveButton("Call", new RetailerDialPhoneListener(this, phone))
				.setNegativeButton("Cancel", new NewRetailerCancelListener(this));
		builder.create().show();
	}

	void sendEmail(String email) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		// The chooser is started inside the try, so an ActivityNotFoundException ends in a toast
		// rather than a crash.
		try {
			startActivity(Intent.createChooser(intent, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the stored image (a local file until the day close uploads it) in a dialog.
	 */
	void showFullImageDialog(String imagePath) {
		// The dialog opens only for a path naming an existing local file. A null path or a missing
		// file shows the toast.
		if (imagePath == null || !new File(imagePath).exists()) {
			Toast.makeText(this, "No image", Toast.LENGTH_SHORT).show();
			return;
		}
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.newretailer_image_dialog);
		((ImageView) dialog.findViewById(R.id.ivFullImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		dialog.show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event finishes the screen. Repeats from a held key go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadRetailers();
	}

	/**
	 * Binds new retailers to newretailer_history_row views; owner and activity are the same
	 * screen.
	 */
	public class RetailerHistoryAdapter extends BaseAdapter {

		final NewRetailerHistory owner;
		final NewRetailerHistory activity;
		ArrayList<NewRetailer> items;

		public RetailerHistoryAdapter(NewRetailerHistory activity, ArrayList<NewRetailer> items) {
			this.owner = activity;
			this.activity = activity;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position in the list, not a retailer key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every text, colour and listener below must be set on each
			// bind. A reused view still carries the previous retailer's values.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.newretailer_history_row, parent, false);
			}
			NewRetailer retailer = items.get(position);
			((TextView) convertView.findViewById(R.id.tvShopName)).setText(retailer.getShopName());
			((TextView) convertView.findViewById(R.id.tvRetailerName)).setText(retailer.getRetailerName());
			((TextView) convertView.findViewById(R.id.tvRetailerMobile)).setText(retailer.getMobile());
			TextView status = (TextView) convertView.findViewById(R.id.tvRetailerStatus);
			// "pending" retailers wait for the day-close sync; any other status was uploaded.
			if ("pending".equals(retailer.getStatus())) {
				status.setText("Not Submitted");
				status.setTextColor(getResources().getColor(R.color.DarkOrange));
			} else {
				status.setText("Submitted");
				status.setTextColor(getResources().getColor(R.color.LimeGreen));
			}
			// New listeners are built on every bind so each one captures this row's retailer, not
			// that of the view's earlier use.
			convertView.findViewById(R.id.tvRetailerCall).setOnClickListener(new RetailerHistoryActionListener(this, retailer));
			convertView.findViewById(R.id.tvRetailerEmail).setOnClickListener(new RetailerHistoryClickListener(this, retailer));
			convertView.findViewById(R.id.ivRetailerImage).setOnClickListener(new RetailerHistoryViewClickListener(this, retailer));
			return convertView;
		}
	}
}
