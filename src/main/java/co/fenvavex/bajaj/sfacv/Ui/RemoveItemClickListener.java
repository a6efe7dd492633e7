/*
 * Click handler that deletes one sales return from the database by id, removes it from the
 * adapter's list, then has the activity refresh.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import app.model.SalesReturn;

class RemoveItemClickListener implements View.OnClickListener {
	final RetailerSalesReturnActivity.SalesReturnAdapter adapter;
	final SalesReturn item;
	final int position;

	RemoveItemClickListener(RetailerSalesReturnActivity.SalesReturnAdapter adapter, SalesReturn item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((RetailerSalesReturnActivity) adapter.activity).dbHelper.deleteSaleReturn(this.item.getId());
		// position is fixed when the listener is made and must still index this item in items when
		// clicked.
		this.adapter.items.remove(this.position);
		((RetailerSalesReturnActivity) this.adapter.activity).refreshList();

	}
}
