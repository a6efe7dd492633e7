/*
 * Handles the server reply to a back-order removal started by BackOrderAdapter. On status 1 it
 * removes the part from the local database and from the adapter's list, then refreshes the list.
 * The server's message is shown whether or not the status is 1. Every path hides the progress
 * dialog.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.widget.Toast;

import app.gps.AmountFormatter;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class RemoveBackOrderCallback implements Callback<JsonObject> {
    final int position;
    final BackOrderAdapter outer;

    RemoveBackOrderCallback(BackOrderAdapter outer, int position) { 
        this.outer = outer;
        this.position = position;

    }
    @Override
    public void success(JsonObject arg0, Response arg1) {
        try {
            AmountFormatter.hideProgressDialog(outer.activity);
            // A reply without status or message makes get return null and the next call throw; the
            // catch logs it and no toast is shown.
            int responseCode = arg0.get("status").getAsInt();
            if (responseCode == 1) {
                // The database delete reads the part number from backOrders before the entry is
                // removed; reversing the two would delete the wrong part.
                outer.dbHelper.deleteBackOrder(outer.userId,
                        outer.backOrders.get(position).getPartNumber());
                outer.backOrders.remove(position);
                // Redraws the rows so their delete listeners get the shifted positions.
                outer.notifyDataSetChanged();

            }
            String message = arg0.get("message").getAsString();
            Toast.makeText(outer.activity, "" + message, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) { 
            AmountFormatter.hideProgressDialog(outer.activity);
            e.printStackTrace();
        }

    }
    @Override
    public void failure(RetrofitError arg0) {
        // Network or HTTP errors are logged and the dialog hidden; the list is kept and no message
        // is shown.
        arg0.printStackTrace();
        AmountFormatter.hideProgressDialog(outer.activity);

    }

}
