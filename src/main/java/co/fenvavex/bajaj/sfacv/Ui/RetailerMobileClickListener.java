/*
 * Click handler for a retailer row's mobile action; like RetailerCallClickListener, it dials
 * getRetailerPhone, and it differs only in the toast text shown when no number appears.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

import app.model.RetailerObject;

class RetailerMobileClickListener implements View.OnClickListener {
    final Retailer_list_view.RetailerAdapter parentAdapter;
    final RetailerObject retailerItem;
    final Retailer_list_view.RetailerAdapter.ViewHolder holder;

    RetailerMobileClickListener(Retailer_list_view.RetailerAdapter adapter, Retailer_list_view.RetailerAdapter.ViewHolder holder, RetailerObject object) {
        this.parentAdapter = adapter;
        this.holder = holder;
        this.retailerItem = object;
    }

    public void onClick(View v) {
        // The check uses the on-screen contactView text, so an empty field shows the toast even if
        // the object holds a number.
        if (this.holder.contactView.getText().length() > 0) {
            this.parentAdapter.callRetailer(this.retailerItem.getRetailerPhone());
        } else {
            Toast.makeText(this.parentAdapter.activity, "Mobile number not available", Toast.LENGTH_SHORT).show();
        }
    }
}
