/*
 * Click handler that closes the Add_Retailer screen by finishing the activity it was built with,
 * saving nothing first.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class AddRetailerCloseListener implements View.OnClickListener {
    final Add_Retailer activity;

    AddRetailerCloseListener(Add_Retailer add_Retailer) {
        this.activity = add_Retailer;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
