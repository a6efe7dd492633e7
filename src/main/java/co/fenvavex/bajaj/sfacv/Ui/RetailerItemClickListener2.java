/*
 * Click handler that passes the row's retailer email address to the adapter's sendEmail, with no
 * check for an empty address here.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.RetailerObject;

class RetailerItemClickListener2 implements View.OnClickListener {
    final Retailer_list_view.RetailerAdapter parentAdapter;
    final RetailerObject retailerItem;

    RetailerItemClickListener2(Retailer_list_view.RetailerAdapter adapter, RetailerObject object) {
        this.parentAdapter = adapter;
        this.retailerItem = object;
    }

    public void onClick(View v) {
        this.parentAdapter.sendEmail(this.retailerItem.getRetailerEmail());
    }
}
