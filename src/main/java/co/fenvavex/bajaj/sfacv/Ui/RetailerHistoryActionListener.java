/*
 * Click handler tied to one retailer when it is created; a click asks the adapter's owning screen
 * to confirm a call to that retailer's mobile number.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.NewRetailer;

class RetailerHistoryActionListener implements View.OnClickListener {
    final NewRetailerHistory.RetailerHistoryAdapter historyAdapter;

    final NewRetailer retailer;

    RetailerHistoryActionListener(NewRetailerHistory.RetailerHistoryAdapter adapter, NewRetailer retailer) {
        this.historyAdapter = adapter;
        this.retailer = retailer;
    }

    public void onClick(View view) {
        historyAdapter.owner.showCallConfirmation(retailer.getMobile());
    }
}
