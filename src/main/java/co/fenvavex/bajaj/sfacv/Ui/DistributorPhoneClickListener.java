package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

import app.model.Collection;

/**
 * Call action of one distributor row. The adapter is kept for callNumber and for its activity,
 * which hosts the toast when no number is stored.
 */
class DistributorPhoneClickListener implements View.OnClickListener {
	
	final DistributorListView.DistributorAdapter distributorList;
	final Collection distributor;
	
	DistributorPhoneClickListener(DistributorListView.DistributorAdapter distributorList, Collection distributor) {
		this.distributorList = distributorList;
		this.distributor = distributor;
	}
	
	@Override
	public void onClick(View v) {
		// The amount field carries the landline number here (column _DISTRIBUTORPhno); an empty
		// or missing value shows the toast instead of dialling.
		if(distributor.getAmount() != null && distributor.getAmount().length() > 0){
			distributorList.callNumber(distributor.getAmount());
		}
		else {
			Toast.makeText(distributorList.activity, "Phone number not available", Toast.LENGTH_SHORT).show();
		}
	}
}
