/*
 * A click here opens the from-date picker of the current-month report screen, whatever the class
 * name suggests.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReportBackListener implements View.OnClickListener {

	final DeshboardReportCurrentMonthActivity activity;

	ReportBackListener(DeshboardReportCurrentMonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.showFromDatePicker();
	}
}
