/*
 * Screen listing distributors that are read once from local storage in onCreate into a list
 * backing a BaseAdapter. Each row shows three fields of a Collection record and has three image
 * buttons. Their listeners are rebuilt on every getView call and receive the adapter and that
 * row's item. The adapter's sendEmail and callNumber helpers are available to those listeners. Row
 * taps go to DistributorItemClickListener, and the back image goes to ListCloseListener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Collection;
import app.storage.DistributorDb;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class DistributorListView extends AppCompatActivity implements View.OnClickListener {

	TextView titleBar;
	ImageView backButton;
	ListView listView;
	/**
	 * The adapter holds this same list by reference, so a change here followed by
	 * notifyDataSetChanged shows in the list.
	 */
	ArrayList<Collection> retailers;
	DistributorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_distributer_list);

		listView = (ListView) findViewById(R.id.retails_location_listview);
		listView.setItemsCanFocus(true);

		titleBar = (TextView) findViewById(R.id.tv_tittle_bar);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		retailers = new ArrayList<>();
		DistributorDb retailerdb = new DistributorDb(getApplicationContext());
		// Loaded synchronously during onCreate, and onResume does not reload it, so new records
		// appear only when the activity is recreated.
		retailers.addAll(retailerdb.getAllDistributors());
		adapter = new DistributorAdapter(this, retailers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DistributorItemClickListener(this));

		((ImageView) findViewById(R.id.iv_back))
				.setOnClickListener(new ListCloseListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main_view, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public class DistributorAdapter extends BaseAdapter {

		ArrayList<Collection> items;
		Activity activity;

		public DistributorAdapter(Activity activity,
				ArrayList<Collection> items) {
			super();
			this.activity = activity;
			this.items = items;
		}

		/**
		 * Opens the system chooser for a send intent addressed to one recipient, with a subject
		 * built from the app name string and an empty body.
		 */
		public void sendEmail(String emailto) {
			String[] to = { emailto };
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			email.putExtra(Intent.EXTRA_EMAIL, to);
			email.putExtra(
					Intent.EXTRA_SUBJECT,
					" DSR Report from "
							+ getResources().getString(R.string.app_name));
			email.putExtra(Intent.EXTRA_TEXT, "");

			startActivity(Intent.createChooser(email, "Email:"));

		}

		/**
		 * Asks before dialing. The positive button is labelled Cancel and goes to
		 * CancelDialogListener2, while the negative button, labelled Continue, passes the number
		 * to DialPhoneClickListener. Because of setCancelable(false), back or outside taps do not
		 * close the dialog.
		 */
		public void callNumber(String number) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(
					"Calling Number "
							+ number
							+ "\n"
							+ ""
							+ "Do you want to continue")
					.setCancelable(false)
					.setPositiveButton("Cancel",
							new CancelDialogListener2(this))
					.setNegativeButton("Continue",
							new DialPhoneClickListener(this, number));
			AlertDialog alert = builder.create();
			alert.show();

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowViewHolder holder;
			LayoutInflater inflater = activity.getLayoutInflater();

			// A row is inflated and its child views cached in a holder tag only when no recycled
			// view is given. Recycled rows reuse that tag, so the holder fields must match the row
			// layout ids.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.distributor_list_row,
						null);
				holder = new RowViewHolder();
				holder.locality = (TextView) convertView
						.findViewById(R.id.tvLocality);
				holder.retailName = (TextView) convertView
						.findViewById(R.id.tv_retail_name);
				holder.contact = (TextView) convertView
						.findViewById(R.id.tv_retail_contact);
				holder.phoneCallButton = (ImageView) convertView
						.findViewById(R.id.imv_ph_call);
				holder.mobileCallButton = (ImageView) convertView
						.findViewById(R.id.imv_mobile_call);
				holder.emailButton = (ImageView) convertView
						.findViewById(R.id.imv_email);

				convertView.setTag(holder);
			} else {
				holder = (RowViewHolder) convertView.getTag();
			}
			// Text comes from the item at this position: the retailer id fills the name, the
			// amount fills the contact and the date fills the locality.
			final Collection item = items.get(position);

			holder.retailName.setText(item.getRetailerId());
			holder.contact.setText(item.getAmount());
			holder.locality.setText(item.getDate());

			// Listeners are set on every bind, not only on inflation, because a recycled row must
			// point at its new item.
			holder.phoneCallButton
					.setOnClickListener(new DistributorPhoneClickListener(this,
							item));
			holder.mobileCallButton
					.setOnClickListener(new DistributorCallListener(this, item));
			holder.emailButton.setOnClickListener(new DistributorClickListener(
					this, item));

			return convertView;
		}

		private class RowViewHolder {
			TextView retailName;
			TextView locality;
			TextView contact;
			ImageView phoneCallButton;
			ImageView mobileCallButton;
			ImageView emailButton;

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Reached only by views registered with this activity, and the iv_back case takes no action.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:

			break;
		default:
			break;
		}
	}
}
