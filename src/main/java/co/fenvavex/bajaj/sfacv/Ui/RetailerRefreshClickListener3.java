/*
 * Click handler that opens the retailer list's day picker through showDayPicker(); it runs no
 * refresh by itself.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class RetailerRefreshClickListener3 implements View.OnClickListener {
    final Retailer_list_view activity;

    RetailerRefreshClickListener3(Retailer_list_view activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showDayPicker();
    }
}
