/*
 * Click handler for a retailer row's phone action: if the row's contact text is not empty, it asks
 * the adapter to call the retailer's phone; otherwise it shows a toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

import app.model.RetailerObject;

class RetailerCallClickListener implements View.OnClickListener {
    final Retailer_list_view.RetailerAdapter parentAdapter;
    final RetailerObject retailerItem;
    final Retailer_list_view.RetailerAdapter.ViewHolder holder;

    RetailerCallClickListener(Retailer_list_view.RetailerAdapter adapter, Retailer_list_view.RetailerAdapter.ViewHolder holder, RetailerObject object) {
        this.parentAdapter = adapter;
        this.holder = holder;
        this.retailerItem = object;
    }

    public void onClick(View v) {
        // The check uses the on-screen contactView text, not the phone value in RetailerObject, so
        // an empty field shows the toast even if the object holds a number.
        if (this.holder.contactView.getText().length() > 0) {
            this.parentAdapter.callRetailer(this.retailerItem.getRetailerPhone());
        } else {
            Toast.makeText(this.parentAdapter.activity, "Ph number not available", Toast.LENGTH_SHORT).show();
        }
    }
}
