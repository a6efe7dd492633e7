package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.model.RetailerObject;

/**
 * Opens a mail app addressed to a retailer from a contact row.
 */
class EmailClickListener implements View.OnClickListener {

    final RetailerObject contact;
    final ContactListAdapter contactListAdapter;

    EmailClickListener(ContactListAdapter adapter, RetailerObject contact) {
        contactListAdapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        try {
            // A null or empty address only shows a toast.
            if (!TextUtils.isEmpty(contact.getRetailerEmail())) {
                // ACTION_SENDTO with a mailto URI is offered only to apps that handle mail. The
                // address is percent-encoded before it goes into the URI.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + Uri.encode(contact.getRetailerEmail())));
                // The chooser appears every time, even when a default mail app is set.
                contactListAdapter.activity.startActivity(Intent.createChooser(emailIntent, "Send email via..."));
            } else {
                Toast.makeText(contactListAdapter.activity, "Email not available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failure to start the mail app is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
