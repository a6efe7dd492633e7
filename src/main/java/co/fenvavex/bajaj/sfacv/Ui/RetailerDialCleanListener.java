/*
 * Opens the dialer for a retailer phone number after stripping punctuation from it, showing any
 * launch error as a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RetailerDialCleanListener implements DialogInterface.OnClickListener {
    final Retailer_list_view.RetailerAdapter parentAdapter;
    final String phone;

    RetailerDialCleanListener(Retailer_list_view.RetailerAdapter adapter, String str) {
        this.parentAdapter = adapter;
        this.phone = str;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // The regex removes -, +, ., ^, : and commas, so "+12-345.67" dials "1234567"; spaces
            // and brackets are kept.
            this.parentAdapter.activity.startActivity(new Intent("android.intent.action.DIAL")
                .setData(Uri.parse("tel:"
                    + this.phone.replaceAll("[\\-\\+\\.\\^:,]", ""))));
        } catch (Exception e) {
            Toast.makeText(this.parentAdapter.activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
