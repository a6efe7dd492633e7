/*
 * Click handler tied to one retailer when it is created; a click asks the adapter's owning screen
 * to show that retailer's image in a full-size dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.NewRetailer;

class RetailerHistoryViewClickListener implements View.OnClickListener {
    final NewRetailerHistory.RetailerHistoryAdapter historyAdapter;

    final NewRetailer retailer;

    RetailerHistoryViewClickListener(NewRetailerHistory.RetailerHistoryAdapter adapter, NewRetailer retailer) {
        this.historyAdapter = adapter;
        this.retailer = retailer;
    }

    public void onClick(View view) {
        historyAdapter.owner.showFullImageDialog(retailer.getImageUrl());
    }
}
