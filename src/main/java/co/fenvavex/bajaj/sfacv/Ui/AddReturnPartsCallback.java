/*
 * Handles the invoice-list reply for the sales return screen: it hides the fetch progress on every
 * outcome, and on status 1 rebuilds the shared invoiceIdList and refreshes its adapter; otherwise
 * it shows the server message.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

import app.api.InvoiceListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AddReturnPartsCallback implements Callback<InvoiceListResponse> {
    final AddSelesReturnPartsActivity activity;

    AddReturnPartsCallback(AddSelesReturnPartsActivity activity) {
        this.activity = activity;
    }

    public void success(InvoiceListResponse invoiceListResponse, Response response) {
        this.activity.prgFetching.setVisibility(View.GONE);
        if (invoiceListResponse.getStatus() == 1) {
            // The placeholder goes in first so index 0 never maps to a real invoice, which the
            // invoice spinner listener depends on; two invoices, for example, land at positions 1
            // and 2.
            this.activity.invoiceIdList.clear();
            this.activity.invoiceIdList.add("Select Invoice id");
            this.activity.invoiceIdList.addAll(invoiceListResponse.getInvoiceNumber());
            this.activity.invoiceListAdapter.notifyDataSetChanged();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "" + invoiceListResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void failure(RetrofitError error) {
        this.activity.prgFetching.setVisibility(View.GONE);
    }
}
