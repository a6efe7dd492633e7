/*
 * Click handler on the current-month dashboard report that only asks the activity to show its
 * from-date picker.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReportMonthClickListener2 implements View.OnClickListener {
    final DeshboardReportCurrentMonthActivity activity;

    ReportMonthClickListener2(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFromDatePicker();
    }
}
