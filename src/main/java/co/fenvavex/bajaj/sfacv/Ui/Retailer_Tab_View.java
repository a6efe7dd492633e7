/*
 * Tabbed retailer screen that shows the retailer's name in the title bar and hosts four child
 * activities as tabs: Order, Collection, Sale Return and Reports. The retailer arrives as the
 * serialized "objct" extra. Only the Order tab receives the retailer list position read from
 * AppPrefs, as the "listPosition" extra. Back clicks go to this activity's own onClick, while the
 * profile and sync images get their own listeners.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import app.storage.AppPrefs;
import app.model.RetailerObject;
import co.fenvavex.bajaj.sfacv.R;

public class Retailer_Tab_View extends TabActivity implements View.OnClickListener{
	ImageView backButton;
	RetailerObject retailer;
	Integer listPosition;
	TabHost th;
	TextView txtviewCustomTitle;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_syn:
			// Starts the same intent again, so a fresh copy of this screen opens with the same
			// retailer extra; this instance is not finished.
			startActivity(getIntent());
			break;
		case R.id.iv_back:
			Retailer_Tab_View.this.finish();
			break;
		case R.id.btn_start:
			break;
		default:
			break;
		}
 	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retailer_tab_view);
		// The extra must be present, because getRetailerName is called on it below with no null
		// check.
		retailer = (RetailerObject) getIntent().getSerializableExtra("objct");
		listPosition = AppPrefs.getRetailerPosition(this);
		th=(TabHost)findViewById(android.R.id.tabhost);
		txtviewCustomTitle = (TextView) findViewById(R.id.tv_tittle_bar);
		txtviewCustomTitle.setText(retailer.getRetailerName());
		backButton=(ImageView)findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		final ImageView profile=(ImageView)findViewById(R.id.iv_profile);
		profile.setOnClickListener(new ProfileClickListener(this));
		// attach preferences to intent
		Intent intent4 = new Intent().setClass(this, ActivityOrder.class);
		intent4.putExtra("listPosition", listPosition);
		TabHost.TabSpec tSpec = th.newTabSpec("Order");
		tSpec.setIndicator("Order");
		tSpec.setContent(intent4);
		Intent intent5 = new Intent().setClass(this, OutStanding_Child_View.class);
		TabHost.TabSpec tSpec1 = th.newTabSpec("Collection");
		tSpec1.setIndicator("Collection");
		tSpec1.setContent(intent5);
		Intent intent6 = new Intent().setClass(this, RetailerSalesReturnActivity.class);
		TabHost.TabSpec tSpec2 = th.newTabSpec("Sale Return");
		tSpec2.setIndicator("Sale Return");
		tSpec2.setContent(intent6);
		Intent intent7 = new Intent().setClass(this, RetailerReportActivity.class);
		TabHost.TabSpec tSpec3 = th.newTabSpec("Reports");
		tSpec3.setIndicator("Reports");
		tSpec3.setContent(intent7);
		// Tabs are added in this order, so index 0 in setCurrentTab selects the Order tab.
		th.addTab(tSpec);
		th.addTab(tSpec1);
		th.addTab(tSpec2);
		th.addTab(tSpec3);
		th.setCurrentTab(0);
		ImageView iv=(ImageView)findViewById(R.id.ivSync);
		iv.setOnClickListener(new SyncClickListener(this));
	}
}
