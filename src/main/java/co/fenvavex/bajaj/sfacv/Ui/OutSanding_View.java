/*
 * Tab container activity that hides the layout's top bar and hosts two tabs, each running its own
 * activity: OutStanding_Child_View under Outstanding and DO_Details_View under DO Details. Each
 * tab spec gets its indicator and content intent before it is added to the TabHost.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import co.fenvavex.bajaj.sfacv.R;

/*
 * This class is having two tabs Outstanding and DO Details
 */
@SuppressWarnings("deprecation")
public class OutSanding_View extends TabActivity{
	TabHost tabHost;
	RelativeLayout topBar;
	
	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outsanding_view);
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost); 
		topBar = (RelativeLayout) findViewById(R.id.rlTopBar);
		// GONE keeps the top bar in the layout but lets it take no space.
		topBar.setVisibility(View.GONE);
		
		// Tab for Outstanding
		Intent oustandingIntent = new Intent().setClass(this, OutStanding_Child_View.class);
		TabSpec oustandingSpec = tabHost.newTabSpec("Outstanding");
		oustandingSpec.setIndicator("Outstanding");
		oustandingSpec.setContent(oustandingIntent);

		// Tab for DO Details
		Intent dodetailsIntent = new Intent().setClass(this, DO_Details_View.class);
		TabSpec dodetailsSpec = tabHost.newTabSpec("DO Details");
		dodetailsSpec.setIndicator("DO Details");
		dodetailsSpec.setContent(dodetailsIntent);

		
		tabHost.addTab(oustandingSpec); 
		tabHost.addTab(dodetailsSpec); 

		// Index 0 is the Outstanding tab because it was added first.
		tabHost.setCurrentTab(0);

	}
}
