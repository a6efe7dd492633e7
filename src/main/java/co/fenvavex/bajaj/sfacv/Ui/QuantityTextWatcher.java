package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one quantity field of the saved-order item view and recalculates the row prices and
 * the total after every change.
 */
class QuantityTextWatcher implements TextWatcher {
	final DayClose_OrderItemView view;

	QuantityTextWatcher(DayClose_OrderItemView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Only afterTextChanged acts, since the other two callbacks see the text mid-change; every
	 * edit, even clearing the field, lands here.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		view.recalculatePrices();
	}
}
