/*
 * Opens the phone dialer with a retailer's number after the call confirmation is accepted.
 * ACTION_DIAL only fills in the number; the user still places the call.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RetailerDialPhoneListener implements DialogInterface.OnClickListener {

    final NewRetailerHistory history;

    final String phone;

    RetailerDialPhoneListener(NewRetailerHistory NewRetailerHistory, String s) {
        this.history = NewRetailerHistory;
        this.phone = s;
    }

    public void onClick(DialogInterface dialog, int id) {
        try {
            // Removes hyphens, plus signs, dots, carets, colons and commas, so "12-34.56" becomes
            // "123456"; spaces and parentheses stay.
            String Number = phone.replaceAll("[\\-\\+\\.\\^:,]", "");
            Intent dial = new Intent(Intent.ACTION_DIAL);

            dial.setData(Uri.parse("tel:" + Number));
            history.startActivity(dial);
        } catch (Exception e) {
            // Any failure, such as no app handling the intent, is shown as a toast with the
            // exception text.
            Toast.makeText(history, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
