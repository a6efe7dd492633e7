/*
 * Opens the phone dialer with the retailer's number filled in when the bound view is clicked, or
 * shows a toast when the number is empty. Unlike CallClickListener, there is no try/catch here, so
 * an exception from startActivity reaches the click dispatch.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.model.RetailerObject;

class PhoneClickListener implements View.OnClickListener {

    final RetailerObject contact;
    final ContactListAdapter contactListAdapter;

    PhoneClickListener(ContactListAdapter adapter, RetailerObject contact) {
        contactListAdapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" the same, so both show the "not available" toast.
        if (!TextUtils.isEmpty(contact.getRetailerPhone())) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + contact.getRetailerPhone()));
            contactListAdapter.activity.startActivity(callIntent);
        } else {
            Toast.makeText(contactListAdapter.activity, "Ph number not available", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the "Phone " toast appears on every click, including after
        // a dial.
        Toast.makeText(contactListAdapter.activity, "Phone ", Toast.LENGTH_SHORT).show();
    }
}
