package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;

import co.fenvavex.bajaj.sfacv.R;

/**
 * Activity that only shows the pending PO layout; the retailer tab host uses it for both the
 * Pending PO and Old PO tabs.
 */
public class RetailerPendingPOActivity extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retailerpendingpo_activity);

    }
}
