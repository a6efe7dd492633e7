package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReportMonthClickListener implements View.OnClickListener {

	private final DeshboardReportCurrentMonthActivity activity;

	ReportMonthClickListener(DeshboardReportCurrentMonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToDatePicker();
	}

}
