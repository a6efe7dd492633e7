/*
 * Click handler that shows the retailer screen's day picker when its view is tapped.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class RetailerReloadClickListener implements View.OnClickListener {

    final Retailer_list_view retailerView;

    RetailerReloadClickListener(Retailer_list_view retailer_list_view) {
        retailerView = retailer_list_view;
    }

    @Override
    public void onClick(View view) {
        retailerView.showDayPicker();
    }
}
