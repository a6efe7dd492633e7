/*
 * Click listener that closes the report dialog held since construction by dismissing it, which
 * removes the dialog instead of only hiding it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class ReportDialogHideListener implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity reportActivity;
    final Dialog dialog;

    ReportDialogHideListener(DeshboardReportCurrentMonthActivity reportActivity, Dialog dialog) {
        this.reportActivity = reportActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
