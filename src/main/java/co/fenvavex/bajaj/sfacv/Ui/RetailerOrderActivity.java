/*
 * Tab container for retailer purchase orders that builds three tabs, Create PO, Pending PO and Old
 * PO, each hosting a child activity started from an Intent. The top bar layout is hidden. Back and
 * sync images route through onClick, where back finishes this screen and sync launches it again.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

public class RetailerOrderActivity extends TabActivity implements View.OnClickListener {
	TabHost tabHost;
	TextView titleBar;
	ImageView backButton,saveButton,syncButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();

			break;
			case R.id.btn_start:

				break;
			case R.id.iv_syn:
				// Launches this screen again from the Intent that started it; the current instance
				// is not finished here.
				startActivity(getIntent());
				break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailer_tab_view);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		titleBar=(TextView) findViewById(R.id.tv_tittle_bar);
		backButton = (ImageView) findViewById(R.id.iv_back);
		saveButton = (ImageView) findViewById(R.id.iv_save);
		syncButton = (ImageView) findViewById(R.id.iv_syn);
		syncButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		RelativeLayout rl=(RelativeLayout) findViewById(R.id.rlTopBar);
		rl.setVisibility(View.GONE);
		// The tag strings given to newTabSpec identify tabs within the host, so each must stay
		// distinct.
		TabHost.TabSpec createPo = tabHost.newTabSpec("Create PO");
		createPo.setIndicator("Create PO");
		Intent createPoIntent = new Intent().setClass(this,RetailerOldPOActivity.class);
		createPo.setContent(createPoIntent);

		TabHost.TabSpec pendingPO = tabHost.newTabSpec("Pending PO");

		pendingPO.setIndicator("Pending PO");
		Intent pendingPOIntent = new Intent().setClass(this,RetailerPendingPOActivity.class);
		pendingPO.setContent(pendingPOIntent);

		TabHost.TabSpec oldPO= tabHost.newTabSpec("Old PO");
		oldPO.setIndicator("Old PO");
		// Old PO uses the same child activity class as Pending PO, so both tabs show the same
		// layout.
		Intent oldPOIntent = new Intent().setClass(this,RetailerPendingPOActivity.class);
		oldPO.setContent(oldPOIntent);
		
		

		// Adding all TabSpec to TabHost
		tabHost.addTab(createPo);
		tabHost.addTab(pendingPO);
		tabHost.addTab(oldPO);
		// Index 0 is Create PO, the first tab added.
		tabHost.setCurrentTab(0);
	}
	
	
}
