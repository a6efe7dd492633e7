/*
 * Click handler for a distributor row that reads the row item's getMode value as a contact number
 * and passes it to the adapter's sendEmail.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.Collection;

class DistributorClickListener implements View.OnClickListener {
	final DistributorListView.DistributorAdapter adapter;
	final Collection item;

	DistributorClickListener(DistributorListView.DistributorAdapter adapter, Collection item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		String contactNo = item.getMode();
		this.adapter.sendEmail(contactNo);

	}
}
