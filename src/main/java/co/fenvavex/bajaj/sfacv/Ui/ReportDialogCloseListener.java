/*
 * View click handler that dismisses the Dialog given with the RetailerReportActivity; dismiss,
 * unlike cancel, does not fire that dialog's cancel listener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class ReportDialogCloseListener implements View.OnClickListener {
    final RetailerReportActivity reportActivity;
    final Dialog dialog;

    ReportDialogCloseListener(RetailerReportActivity retailerReportActivity, Dialog dialog) {
        this.reportActivity = retailerReportActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
