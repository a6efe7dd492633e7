/*
 * Shows the contact details of the retailer whose id is held in preferences and offers actions on
 * them. onCreate binds the views, loads the retailer from RetailerDatabase, fills the fields and
 * routes all five buttons to onClick. From there a tap starts parts search, asks before calling a
 * phone or mobile number, opens a mail app with the shown address, or starts map navigation from
 * the current location to the retailer's stored coordinates.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;

import app.gps.LocationService;
import app.model.RetailerObject;
import app.storage.AppPrefs;
import app.storage.RetailerDatabase;

public class Retailer_Details_View extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{
	
	RetailerObject retailer;
	Button startButton;
	ImageView emailButton,navigationButton;
	TextView titleView;
	TextView descView, customerView, addressView, contactView,phoneView, mobileView,emailView;
	ImageView phoneButton, mobileButton;

	public void sendEmail(String mailTo) {
		
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse( "mailto:" + Uri.encode( mailTo )));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "DSR Report from");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "");
		
		startActivity(Intent.createChooser(emailIntent, "Send email via..."));
		
	}

	/**
	 * Does nothing when LocationService reports no location. Otherwise it builds a maps URL from
	 * the current position to the given one and first aims it at the Google Maps activity. It then
	 * falls back to any app that views the URL, and finally shows a toast.
	 */
	public void openNavigation(String latitude, String longitude) {

		LocationService locationService = new LocationService(this);

		if (locationService.isLocationAvailable()) {
			String lat2,lng2;
			lat2 = String.valueOf(locationService.getLatitude());
			lng2 = String.valueOf(locationService.getLongitude());
			// Destination strings are parsed and turned back into text, so latitude "10.50"
			// becomes 10.5; a value that is not a number makes parseDouble throw a
			// NumberFormatException, which is not caught here.
			String uri = "http://maps.google.com/maps?saddr=" + lat2 + ","
					+ lng2 + "&daddr=" + Double.parseDouble(latitude) + ","
					+ Double.parseDouble(longitude);

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				try {
					Intent unrestrictedIntent = new Intent(
							Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(unrestrictedIntent);
				} catch (ActivityNotFoundException innerEx) {
					Toast.makeText(this,
							"Please install a maps application",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void confirmCall(String mobile) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be dismissed by back or outside taps. The button labelled Continue
		// carries DialPhoneListener with the number, and the one labelled Cancel carries
		// CallCancelListener.
		builder.setMessage(
				"Calling Number " + mobile + "\nDo you want to continue")
				.setCancelable(false)
				.setPositiveButton("Cancel", new CallCancelListener(this))
				.setNegativeButton("Continue", new DialPhoneListener(this,mobile));
		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_start:
			startActivity(new Intent(getApplicationContext(),PartsSearchActivity.class));
			break;
		case R.id.imv_ph_nm:
			// An empty number field skips the call prompt entirely.
			String phoneNumber = phoneView.getText().toString();
			if (!phoneNumber.equals(""))
				confirmCall(phoneNumber);
			break;
		case R.id.imv_mobile:
			String mobileNumber = mobileView.getText().toString();
			if (!mobileNumber.equals(""))
				confirmCall(mobileNumber);

			break;

		case R.id.imv_email_symbol_input:
			// Mail is addressed to whatever the field shows, even when it is empty.
			sendEmail(emailView.getText().toString());

			break;

		case R.id.imv_navigation:
			// String.valueOf of a number is never empty, so the else branch runs only if these
			// getters return an empty string; a null retailer shows the same message.
			if (retailer == null) {
				Toast.makeText(this, "Lat Long Not Available", Toast.LENGTH_LONG)
						.show();
				break;
			}
			String lat = String.valueOf(retailer.getRetailerLatitude());
			String lng = String.valueOf(retailer.getRetailerLongitude());
			Log.e("Lat Long", "---" + lat + "---" + lng);
			if (!lat.equals("") && !lng.equals("")) {
				openNavigation(lat, lng);
			} else {
				Toast.makeText(this, "Lat Long Not Available", Toast.LENGTH_LONG)
						.show();
			}
			break;

		}

	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailer_details_view);
		
		startButton = (Button) findViewById(R.id.btn_start);
		phoneButton = (ImageView) findViewById(R.id.imv_ph_nm);
		mobileButton = (ImageView) findViewById(R.id.imv_mobile);
		emailButton = (ImageView) findViewById(R.id.imv_email_symbol_input);
		navigationButton = (ImageView) findViewById(R.id.imv_navigation);

		titleView = (TextView) findViewById(R.id.tv_tittle_bar);
		descView = (TextView) findViewById(R.id.tv_desc_txt);
		customerView = (TextView) findViewById(R.id.tv_customer_txt);
		addressView = (TextView) findViewById(R.id.tv_address_txt);
		contactView = (TextView) findViewById(R.id.tv_contact_txt);
		phoneView = (TextView) findViewById(R.id.tv_ph_number);
		mobileView = (TextView) findViewById(R.id.tv_mobile_number);
		emailView = (TextView) findViewById(R.id.tv_email_id);
		
		RetailerDatabase dbHelper = new RetailerDatabase(this);
		// The retailer is chosen by the id in preferences; when none is found the fields stay as
		// laid out and navigation only shows a message on tap.
		retailer = dbHelper.getRetailer(AppPrefs.getRid(this));
		
		// Listeners are set whether or not a retailer was found.
		startButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		mobileButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		navigationButton.setOnClickListener(this);


		if (retailer != null) {
			
			// Prefixing "" makes a null name show as the text "null" rather than leaving the view
			// unchanged.
			titleView.setText("" + retailer.getRetailerName());
			contactView.setText("" + retailer.getRetailerName());
			addressView.setText("" + retailer.getRetailerAddress());
			phoneView.setText(retailer.getRetailerPhone());
			mobileView.setText(retailer.getRetailerPhone());
			emailView.setText(retailer.getRetailerEmail());
		}
		
		
		((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new FinishActivityClickListener(this));

	}

}
