/*
 * Click listener that dismisses the report dialog passed to its constructor. Unlike cancelling,
 * dismissing does not fire the dialog's cancel listener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class ReportDialogCloseListener2 implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity reportActivity;
    final Dialog dialog;

    ReportDialogCloseListener2(DeshboardReportCurrentMonthActivity reportActivity, Dialog dialog) {
        this.reportActivity = reportActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
