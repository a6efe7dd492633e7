/*
 * Activity for the Create PO tab that shows its layout and hands the add-item text's clicks to a
 * PartsSearchClickListener given this activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

public class RetailerOldPOActivity extends Activity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retaileroldpo_activity);
		
		((TextView) findViewById(R.id.tvAddItem)).setOnClickListener(new PartsSearchClickListener(this));
	}
}
