/*
 * Dialog button handler that strips some punctuation from a retailer phone number and opens the
 * system dialer with it. If no app can handle the dial intent, the exception text is shown as a
 * short toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class DialPhoneListener implements DialogInterface.OnClickListener {
	final String phone;
	final Retailer_Details_View view;
	
	DialPhoneListener(Retailer_Details_View view, String phone) {
		this.view = view;
		this.phone = phone;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent callIntent;
		try {
			// Removes only the characters - + . ^ : and , so spaces and brackets stay; "+91-98.76"
			// becomes "919876".
			String phoneNumber = phone.replaceAll("[\\-\\+\\.\\^:,]", "");
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
			callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:"+ phoneNumber));
			view.startActivity(callIntent);
		} catch (ActivityNotFoundException activityException) {
			Toast.makeText(view.getApplicationContext(), activityException.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
