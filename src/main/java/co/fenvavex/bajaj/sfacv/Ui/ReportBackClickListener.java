/*
 * Click handler on the current-month dashboard report that asks the activity to show its sync
 * dialog; it does not finish the screen.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity activity;

    ReportBackClickListener(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSyncDialog();
    }
}
