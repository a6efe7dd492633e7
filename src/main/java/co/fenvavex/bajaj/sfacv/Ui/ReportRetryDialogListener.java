/*
 * Dialog button handler on the report screen that starts a new report sync task. Each tap uses a
 * fresh task instance, because an AsyncTask can run only once.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

class ReportRetryDialogListener implements DialogInterface.OnClickListener {
    final DeshboardReportCurrentMonthActivity reportActivity;

    ReportRetryDialogListener(DeshboardReportCurrentMonthActivity reportActivity) {
        this.reportActivity = reportActivity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        reportActivity.new ReportSyncTask().execute();
    }
}
