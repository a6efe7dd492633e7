/*
 * Handles a click on a distributor row by dialling the distributor's remarks string through the
 * adapter's callNumber, or shows a short toast when that string is empty.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

import app.model.Collection;

class DistributorCallListener implements View.OnClickListener {
	
	final DistributorListView.DistributorAdapter distributorList;
	final Collection distributor;
	
	DistributorCallListener(DistributorListView.DistributorAdapter distributorList, Collection distributor) {
		this.distributorList = distributorList;
		this.distributor = distributor;
	}
	
	@Override
	public void onClick(View v) {
		// A zero-length remarks string counts as having no number, so nothing is dialled.
		if(distributor.getRemarks().length() > 0){
			distributorList.callNumber(distributor.getRemarks());
		}
		else {
			Toast.makeText(distributorList.activity, "Mobile number not available", Toast.LENGTH_SHORT).show();
		}
	}
}
