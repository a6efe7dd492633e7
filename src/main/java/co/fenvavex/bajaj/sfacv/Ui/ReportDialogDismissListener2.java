/*
 * Click listener for a view in a report dialog. A tap dismisses the dialog given at construction,
 * closing it without triggering its cancel listener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class ReportDialogDismissListener2 implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity reportActivity;
    final Dialog dialog;

    ReportDialogDismissListener2(DeshboardReportCurrentMonthActivity reportActivity, Dialog dialog) {
        this.reportActivity = reportActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
