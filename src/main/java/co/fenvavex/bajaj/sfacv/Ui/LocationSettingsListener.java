package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements
		DialogInterface.OnClickListener {

	private final DayClose_OrderItemView view;

	LocationSettingsListener(DayClose_OrderItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		view.startActivity(intent);

	}
}
