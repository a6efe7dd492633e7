/*
 * Click handler on the sales-return parts screen that asks it to fetch invoice ids.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReturnPartsClickListener implements View.OnClickListener {
    final AddSelesReturnPartsActivity activity;

    ReturnPartsClickListener(AddSelesReturnPartsActivity addsellsreturnpartsactivity) {
        activity = addsellsreturnpartsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchInvoiceIds();
    }
}
