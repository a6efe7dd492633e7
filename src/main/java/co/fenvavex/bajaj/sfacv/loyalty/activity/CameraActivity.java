package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import app.util.AppUtils;

import co.fenvavex.bajaj.sfacv.R;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OCR capture screen: shows the camera preview, takes a picture on Capture and returns the coupon
 * text read from it (extra "text"), like the barcode scanner returns a scanned code.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

	Camera camera;
	/**
	 * Set by the Capture button; the picture is taken after the next successful focus.
	 */
	boolean captureRequested = false;
	Camera.ShutterCallback shutterCallback;
	Camera.PictureCallback rawCallback;
	Camera.PictureCallback jpegCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera);

		SurfaceView preview = (SurfaceView) findViewById(R.id.cameraPreview);
		preview.getHolder().addCallback(this);

		jpegCallback = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// decodeByteArray returns null for data it cannot decode; that is handled like a
				// picture with no text.
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				String text = bitmap == null ? "" : readText(bitmap);
				if (text.length() == 0) {
					AppUtils.showToast(CameraActivity.this, "No text found, please try again");
					// The preview stops when a picture is taken, so it is restarted for another
					// try while the screen stays open.
					camera.startPreview();
					return;
				}
				Intent result = new Intent();
				result.putExtra("text", text);
				setResult(RESULT_OK, result);
				finish();
			}
		};

		findViewById(R.id.btnCapture).setOnClickListener(new CaptureHandler(this));
	}

	/**
	 * Reads the picture's text blocks top to bottom, left to right; a block in the coupon form
	 * ("CODE-10pt") wins, otherwise all blocks are joined by new lines.
	 */
	String readText(Bitmap bitmap) {
		// A recognizer is built per picture and released in finally, even when detect throws or
		// nothing is found.
		TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
		try {
			// When the recognizer cannot run on the device yet, the result is empty and the user
			// sees the retry toast.
			if (!recognizer.isOperational()) {
				return "";
			}
			SparseArray<TextBlock> items = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
			List<TextBlock> blocks = new ArrayList<TextBlock>();
			for (int i = 0; i < items.size(); i++) {
				blocks.add(items.valueAt(i));
			}
			Collections.sort(blocks, new BarcodePointComparator(this));
			StringBuilder all = new StringBuilder();
			for (TextBlock block : blocks) {
				String value = block.getValue().trim();
				// The first block in reading order containing both "-" and "pt" is returned alone,
				// and later blocks are ignored.
				if (value.contains("-") && value.contains("pt")) {
					return value;
				}
				// New lines go only between values, e.g. blocks "A" and "B" give "A\nB".
				all.append(all.length() > 0 ? "\n" : "").append(value);
			}
			return all.toString();
		} finally {
			recognizer.release();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() gives the first back-facing camera or null if there is none; either
			// failure lands in the catch, which releases whatever was opened.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
			AppUtils.showToast(this, "Camera not available");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releasing here frees the device camera once the surface is gone; camera is null
		// afterwards, so CaptureHandler ignores taps.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
