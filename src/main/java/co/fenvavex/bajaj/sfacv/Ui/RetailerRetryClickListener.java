/*
 * Click handler that opens the retailer screen's day picker on tap, the same action the reload
 * button takes.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class RetailerRetryClickListener implements View.OnClickListener {

    final Retailer_list_view retailerView;

    RetailerRetryClickListener(Retailer_list_view retailer_list_view) {

        retailerView = retailer_list_view;
    }

    @Override
    public void onClick(View view) {
        retailerView.showDayPicker();
    }
}
