/*
 * Dialog button handler that opens the dialer prefilled with the given number, using the adapter's
 * activity to start it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.math.BigInteger;

class DialPhoneClickListener implements DialogInterface.OnClickListener {
	final DistributorListView.DistributorAdapter adapter;
	final String phone;

	DialPhoneClickListener(DistributorListView.DistributorAdapter adapter, String phone) {
		this.adapter = adapter;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		try {
			// Parsing as a BigInteger throws for text that is not an optionally signed integer,
			// such as "98 76"; the catch then toasts the exception text and no dialer opens.
			BigInteger bi = new BigInteger(phone);
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + phone));
			this.adapter.activity.startActivity(callIntent);
		} catch (Exception e) {
			Toast.makeText(this.adapter.activity, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

}
