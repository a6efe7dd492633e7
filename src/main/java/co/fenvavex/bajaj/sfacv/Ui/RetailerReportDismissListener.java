/*
 * Click handler for the retailer report screen that dismisses the Dialog supplied when it was
 * built; clicking it has no other effect.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class RetailerReportDismissListener implements View.OnClickListener {
    final RetailerReportActivity activity;
    final Dialog dialog;

    RetailerReportDismissListener(RetailerReportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
