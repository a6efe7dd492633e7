/*
 * Click handler that opens the report screen's to-date picker, and it refreshes nothing itself.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReportRefreshListener implements View.OnClickListener {

	final DeshboardReportCurrentMonthActivity activity;

	ReportRefreshListener(DeshboardReportCurrentMonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.showToDatePicker();
	}
}
