/*
 * Dialog button handler on the current-month report screen that cancels the dialog, which also
 * fires any cancel listener attached to it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class ReportDialogCancelListener implements DialogInterface.OnClickListener {
    final DeshboardReportCurrentMonthActivity reportActivity;

    ReportDialogCancelListener(DeshboardReportCurrentMonthActivity reportActivity) {
        this.reportActivity = reportActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
