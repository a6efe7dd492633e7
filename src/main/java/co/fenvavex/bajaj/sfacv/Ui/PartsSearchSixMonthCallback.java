package co.fenvavex.bajaj.sfacv.Ui;

import android.widget.Toast;

import c.c.d.z;

import app.gps.AmountFormatter;
import app.model.Product;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Stores the six-month average quantity in the part's remarks field.
 */
class PartsSearchSixMonthCallback implements Callback<z> {
    final PartsSearchActivity activity;
    final int index;

    PartsSearchSixMonthCallback(PartsSearchActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    public void success(z result, Response response) {
        try {
            Product partItem = (Product) this.activity.parts.get(this.index);
            // Empty prefix, so the toast shows only the server message.
            String msg = "";
            if (result.a("status").f() == 1) {
                partItem.setRemarks(result.a("ret_avg_six_month_qty").j());
            }
            this.activity.parts.set(this.index, partItem);
            this.activity.partsAdapter.c();
            // Progress is hidden only on a parsed success; the failure path leaves it showing.
            AmountFormatter.hideProgress(this.activity.getApplicationContext());
            if (result.d("message")) {
                Toast.makeText(this.activity, msg + result.a("message").j(), 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the approved flag is cleared and the row is redrawn.
     */
    public void failure(RetrofitError error) {
        error.printStackTrace();
        Product partItem = (Product) this.activity.parts.get(this.index);
        partItem.setApproved(false);
        this.activity.parts.set(this.index, partItem);
        this.activity.partsAdapter.c();
    }
}
