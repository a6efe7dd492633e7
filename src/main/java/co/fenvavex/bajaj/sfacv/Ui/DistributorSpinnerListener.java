/*
 * Spinner selection handler for RetailerOrderHistory. Position 0 sets its loading flag, and any
 * other position only logs the current status filter. In both cases the order data is rebound
 * afterwards.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DistributorSpinnerListener implements AdapterView.OnItemSelectedListener {

	final RetailerOrderHistory history;

	DistributorSpinnerListener(RetailerOrderHistory history) {
		this.history = history;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		Log.e("item", "Position -=-=-=--=- " + position);
		if (position == 0) {
			history.loading = true;
		} else {
			Log.e("setOnItemSeletener", "DDDDDDff--Distributor--"
					+ history.statusFilter);
		}
		history.bindOrderData();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
