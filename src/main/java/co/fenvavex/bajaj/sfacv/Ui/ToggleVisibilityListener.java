/*
 * Click handler that switches the search field between VISIBLE and GONE. An INVISIBLE field
 * becomes VISIBLE, because every state other than VISIBLE maps there.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

	final OrderViewActivity activity;

	ToggleVisibilityListener(OrderViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchField
				.setVisibility(activity.searchField.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
	}
}
