/*
 * Click handler from the retailer report screen that dismisses the Dialog given to its
 * constructor, whichever view it is attached to.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class RetailerReportCloseDialogListener implements View.OnClickListener {
    final RetailerReportActivity activity;
    final Dialog dialog;

    RetailerReportCloseDialogListener(RetailerReportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
