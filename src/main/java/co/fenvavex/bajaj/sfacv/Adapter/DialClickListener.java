/*
 * Opens the phone dialer for a contact row, reading the number from the adapter's phones list when
 * tapped.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class DialClickListener implements View.OnClickListener {
    final int position;
    final CodeContactAdapter outer;

    DialClickListener(CodeContactAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // A number that is empty or a single space shows a toast; other blank forms, such as
            // two spaces, fall through to dialing.
            if (outer.phones.get(position).toString().equalsIgnoreCase(" ")
                    || outer.phones.get(position).toString().equalsIgnoreCase("")) {
                Toast.makeText(outer.activity, "Number not available", Toast.LENGTH_SHORT).show();
            } else {
                // ACTION_DIAL only fills in the dialer; the user still has to start the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + outer.phones.get(position).toString()));
                outer.activity.startActivity(phoneIntent);
            }
        } catch (Exception e) {
            // Any failure, such as a null entry or no app to handle the intent, is only logged.
            e.printStackTrace();
        }
    }
}
