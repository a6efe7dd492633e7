/*
 * Full-screen barcode scanner built on the ZXing embedded DecoratedBarcodeView. onCreate sets up
 * the view and hides the flash button on devices without a flash. It then hands the view to a
 * CaptureManager and starts decoding. Each lifecycle callback afterwards forwards to that manager.
 * The flash button's label follows the torch through the TorchListener callbacks, not through
 * toggleTorch.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import co.fenvavex.bajaj.sfacv.R;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class Qrscanner extends AppCompatActivity implements
		DecoratedBarcodeView.TorchListener {

	private CaptureManager captureManager;
	private DecoratedBarcodeView barcodeView;
	private Button flashButton;
	/**
	 * Records whether toggleTorch last switched the torch on. It starts false, so the first toggle
	 * turns the torch on.
	 */
	private boolean torchOn = false;

	/**
	 * Flips the torch, calling setTorchOff() when on and setTorchOn() when off, then inverts torchOn.
	 */
	public void toggleTorch() {
		if (torchOn) {
			barcodeView.setTorchOff();
		} else {
			barcodeView.setTorchOn();
		}
		torchOn = !torchOn;
	}

	/**
	 * Checks the camera-flash system feature. A false result makes onCreate hide the flash button.
	 */
	private boolean hasFlash() {
		return getApplicationContext().getPackageManager().hasSystemFeature(
				"android.hardware.camera.flash");
	}

	@Override
	public void onTorchOff() {
		// Called by the barcode view when the torch goes off, so the button now offers to turn it
		// on.
		flashButton.setText(R.string.turn_on_flashlight);
	}

	@Override
	public void onTorchOn() {
		flashButton.setText(R.string.turn_off_flashlight);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature has to be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // This will hide the
														// title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_qrscanner);
		barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
		barcodeView.setTorchListener(this);

		flashButton = (Button) findViewById(R.id.switch_flashlight);

		if (!hasFlash()) {
			flashButton.setVisibility(View.GONE);
		} else {
			flashButton.setOnClickListener(new FlashClickListener(this));
		}

		// The manager runs decoding on barcodeView. decode() starts scanning, and the scanned
		// result goes back to the calling activity through the manager.
		captureManager = new CaptureManager(this,
				barcodeView);
		captureManager.decode();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		captureManager.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The barcode view handles key presses first. Only keys it declines reach the default
		// handling.
		return barcodeView.onKeyDown(keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing and resuming the manager stops and restarts the camera together with the
		// activity.
		captureManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		captureManager.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the manager keep its own state across recreation, in addition to the activity's
		// state.
		captureManager.onSaveInstanceState(outState);
	}
}
