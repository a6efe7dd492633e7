/*
 * Dialog button handler that opens the phone dialer prefilled with a number held as a BigInteger,
 * showing any launch error as a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.math.BigInteger;

class DialerClickListener implements DialogInterface.OnClickListener {
    final MainViewActivity activity;
    final BigInteger number;

    DialerClickListener(MainViewActivity mainViewActivity, BigInteger bigInteger) {
        this.activity = mainViewActivity;
        this.number = bigInteger;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // ACTION_DIAL only fills in the dialer and needs no call permission; the number's
            // decimal form follows "tel:", and a thrown exception, such as having no dialer app,
            // is shown as its text.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + this.number));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.activity.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
