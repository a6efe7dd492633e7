/*
 * Click handler that asks the report screen to fetch selling-part value for the id from
 * AppPrefs.getDsrId. It uses the screen's period type and from and to date parameters as they
 * stand at click time.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.storage.AppPrefs;

class ReportSubmitListener implements View.OnClickListener {

	final DeshboardReportCurrentMonthActivity activity;

	ReportSubmitListener(DeshboardReportCurrentMonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.fetchSellingPartValue(AppPrefs.getDsrId(activity.getApplicationContext()), activity.periodType, activity.fromDateParam, activity.toDateParam);
		
	}
}
