package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

import co.fenvavex.bajaj.sfacv.Adapter.AlternatePartsAdapter;

/**
 * Cart row callbacks of the order screen: a tapped row and a row whose values changed. The cart
 * adapter reports a tap by position only, so the row's view is passed on as null.
 */
abstract class ItemClickListener implements AlternatePartsAdapter.OnItemClickListener {

	public abstract void onItemClick(View view, int position);

	public abstract void onItemChanged(int position);

	@Override
	public void onItemClick(int position) {
		// Overrides of the two-argument form must accept a null view; only the position identifies
		// the tapped row.
		onItemClick(null, position);
	}
}
