/*
 * Opens the phone dialer with the retailer's number filled in when the bound view is clicked, or
 * shows a toast when the number is empty. The adapter supplies the activity used both to start the
 * dialer and as the toast context.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.model.RetailerObject;

class CallClickListener implements View.OnClickListener {

    final RetailerObject contact;
    final ContactListAdapter contactListAdapter;

    CallClickListener(ContactListAdapter adapter, RetailerObject contact) {
        contactListAdapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // Any exception thrown while building or starting the intent, such as
        // ActivityNotFoundException when no app handles ACTION_DIAL, is printed and swallowed so
        // the click cannot crash the list.
        try {
            if (!TextUtils.isEmpty(contact.getRetailerPhone())) {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + contact.getRetailerPhone()));
                contactListAdapter.activity.startActivity(callIntent);
            } else {
                Toast.makeText(contactListAdapter.activity, "Number not available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after either branch and after a caught exception, so the "Call" toast appears on
        // every click.
        Toast.makeText(contactListAdapter.activity, "Call", Toast.LENGTH_SHORT).show();
    }
}
