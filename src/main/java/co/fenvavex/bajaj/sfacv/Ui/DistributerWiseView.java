/*
 * Tab screen that hosts child activities inside the TabHost of the retailer_tab_view layout, each
 * tab started by an explicit intent. The Report and Outstanding tabs both show the same child
 * activity, and Order opens first.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import co.fenvavex.bajaj.sfacv.R;

public class DistributerWiseView extends TabActivity implements
		View.OnClickListener {
	TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailer_tab_view);

		// TabActivity looks up the TabHost by the framework id, so the layout must use
		// android.R.id.tabhost.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		Intent intent1 = new Intent().setClass(this, OutSanding_View.class);
		TabHost.TabSpec tab1 = tabHost.newTabSpec("Order");
		tab1.setIndicator("Order");
		tab1.setContent(intent1);

		Intent intent2 = new Intent().setClass(this,
				OutStanding_Child_View.class);
		TabHost.TabSpec tab2 = tabHost.newTabSpec("Outstanding");
		tab2.setIndicator("Outstanding");
		tab2.setContent(intent2);

		Intent intent3 = new Intent().setClass(this,
				OutStanding_Child_View.class);
		TabHost.TabSpec tab3 = tabHost.newTabSpec("Report");
		tab3.setIndicator("Report");
		tab3.setContent(intent3);

		// The order of addTab calls sets the tab indices: Order is 0, Report is 1 and Outstanding
		// is 2.
		tabHost.addTab(tab1);
		tabHost.addTab(tab3);
		tabHost.addTab(tab2);
		tabHost.setCurrentTab(0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_start:

			break;
		// Starts a new copy of this activity with the intent and extras it was launched with. This
		// copy stays in the back stack.
		case R.id.iv_syn:
			Intent passIntent = getIntent();
			startActivity(passIntent);
		default:
			break;
		}
	}
}
