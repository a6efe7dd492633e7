/*
 * Click handler that opens the retailer screen's sync dialog when its view is tapped.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class RetailerRefreshClickListener2 implements View.OnClickListener {

    final Retailer_list_view retailerView;

    RetailerRefreshClickListener2(Retailer_list_view retailer_list_view) {
        retailerView = retailer_list_view;
    }

    @Override
    public void onClick(View view) {
        retailerView.showSyncDialog();
    }
}
