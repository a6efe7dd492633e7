/*
 * Click handler that ends the current-month dashboard report screen by calling finish on the
 * activity it was built with.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class DashboardFinishClickListener implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity activity;

    DashboardFinishClickListener(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
