package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

/**
 * Flash button of the scanner: switches the torch on or off.
 */
class FlashClickListener implements View.OnClickListener {
	final Qrscanner scanner;

	FlashClickListener(Qrscanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onClick(View v) {
		// The torch state is kept by Qrscanner, not by this listener.
		scanner.toggleTorch();
	}
}
