/*
 * Tab screen titled with the name extra from its launching intent, hosting child activities in a
 * TabHost. Two tabs, Order and Outstanding, are added, and Order is selected first. The back image
 * is wired to this activity's onClick, which finishes the activity; the sync case restarts it with
 * its own intent.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

public class DistributorTabview extends TabActivity implements View.OnClickListener{
	TabHost tabHost;
	TextView titleView;
	ImageView backButton;
	
	String name;
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributortabview);
        
        Bundle extras = getIntent().getExtras();
        // Without extras, name stays null and the title view is given null text, which shows an
        // empty title.
        if (extras != null) {
        name = extras.getString("name");
        }
        tabHost=(TabHost)findViewById(android.R.id.tabhost);
        titleView = (TextView)findViewById(R.id.tv_tittle_bar);
        titleView.setText(name);
        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        
        Intent intent1=new Intent().setClass(this, ActivityOrder.class);
        TabHost.TabSpec tab1=tabHost.newTabSpec("Order");
        tab1.setIndicator("Order");
        tab1.setContent(intent1);
        
       // Outstanding
        
        Intent intent2=new Intent().setClass(this, OutStanding_Child_View.class);
        TabHost.TabSpec tab2=tabHost.newTabSpec("Outstanding");
        tab2.setIndicator("Outstanding");
        tab2.setContent(intent2);
        
        Intent intent3=new Intent().setClass(this, DeshboardReportCurrentMonthActivity.class);
        TabHost.TabSpec tab3=tabHost.newTabSpec("Reports");
        tab3.setIndicator("Reports");
        tab3.setContent(intent3);
      
        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        // Index 0 is Order because it was added first.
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
		// Starts a new copy of this activity with the same intent and extras, leaving this one in
		// the back stack.
		case R.id.iv_syn:
			Intent passIntent = getIntent();
			startActivity(passIntent);
		default:
			break;
		}
	}
   
}
