package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the dialer for the stored phone number when the dialog button is pressed.
 */
class DialPhoneClickListener2 implements DialogInterface.OnClickListener {
    final Get_Map_List.RetailerAdapter parent;

    final String phoneNumber;

    DialPhoneClickListener2(Get_Map_List.RetailerAdapter adapter, String s) {
        parent = adapter;
        phoneNumber = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            // Parsing as a long rejects non-digit text, and that failure is shown as a toast. The
            // original text is dialed, so leading zeros are kept.
            long l = Long.parseLong(phoneNumber);
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse((new StringBuilder()).append("tel:").append(phoneNumber).toString()));
            parent.activity.startActivity(intent);
        } catch (Exception exception) {
            Toast.makeText(parent.activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
