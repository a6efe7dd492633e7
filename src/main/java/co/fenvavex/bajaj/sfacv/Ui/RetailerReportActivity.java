/*
 * Shows the stored sales report of the retailer whose id is kept in preferences, for either the
 * current month or the current quarter, and opens popup lists behind four of its figures. onCreate
 * binds the views, styles the month tab as selected to match the initial period, and calls
 * loadReport, which fills the figures or hides the report block. The two tabs change the shared
 * period field and reload. Taps on the billed parts, zero billed, new retailer and top retailer
 * entries read the report field set by the last load and show a dialog built on layout_popup.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

import app.model.Report;
import app.model.RetailerObject;
import app.storage.AppPrefs;
import app.storage.ReportDbHelper;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.Adapter.ContactListAdapter;

/**
 * This Class is used To provide details of the sale done by a particular
 * retailer in the current month or quarter.
 */
public class RetailerReportActivity extends Activity implements View.OnClickListener {

	public boolean enabled = true;
	/**
	 * Lookup key for the report: "month" by default and for the month tab, "3 months" for the
	 * quarter tab; loadReport passes it to findReport unchanged.
	 */
	public String period = "month";
	java.util.ArrayList<Report> retailerList;
	LinearLayout bottomLayout, reportLayout;
	TextView monthButton, quarterButton;
	TextView mtrPerformanceText, salesValueText, collectionText,
			billedPcText, topSpqText, topSellingPvText, zeroBilledText,
			newRetailerText, topRetailerText;
	int reportCount = 0;
	/**
	 * Result of the latest loadReport; it is null when no report is stored for the retailer and
	 * period, and every detail dialog reads its ids from it.
	 */
	Report report;

	// To Initialize Views and set onclick Listener to views
	private void initViews() {

		LinearLayout llBilledPC, llNewRetailer, llTopRetailer, llzeroBilledRetailer, llMtdPerformance;

		// The five row layouts found here are only given the click listener; their taps reach
		// onClick by their ids.
		llBilledPC = (LinearLayout) findViewById(R.id.llBilledPC);
		llzeroBilledRetailer = (LinearLayout) findViewById(R.id.llzeroBilledRetailer);
		llNewRetailer =(LinearLayout) findViewById(R.id.llNewRetailer); 
		llTopRetailer = (LinearLayout) findViewById(R.id.llTopRetailer);
		llMtdPerformance = (LinearLayout) findViewById(R.id.llMtrPerformance);


		llBilledPC.setOnClickListener(this);
		llzeroBilledRetailer.setOnClickListener(this);
		llNewRetailer.setOnClickListener(this);
		llTopRetailer.setOnClickListener(this);
		llMtdPerformance.setOnClickListener(this);

		TextView tvBilledPC, tvTBilledPC, tvZeroBilled, tvTZeroBilled, tvNewRetailer, tvTNewRetailer, tvTopRetailer, tvTTopRetailer;
		tvBilledPC = (TextView) findViewById(R.id.tvBilledPC);
		tvTBilledPC = (TextView) findViewById(R.id.tvTBilledPC);
		tvZeroBilled = (TextView) findViewById(R.id.tvZeroBilledRetailer);
		tvTZeroBilled = (TextView) findViewById(R.id.tvTZeroBilledRetailer);
		tvNewRetailer = (TextView) findViewById(R.id.tvNewRetailer);
		tvTNewRetailer = (TextView) findViewById(R.id.tvTNewRetailer);
		tvTopRetailer = (TextView) findViewById(R.id.tvTopRetailer);
		tvTTopRetailer = (TextView) findViewById(R.id.tvTTopRetailer);

		tvBilledPC.setOnClickListener(this);
		tvTBilledPC.setOnClickListener(this);
		tvZeroBilled.setOnClickListener(this);
		tvTZeroBilled.setOnClickListener(this);
		tvNewRetailer.setOnClickListener(this);
		tvTNewRetailer.setOnClickListener(this);
		tvTopRetailer.setOnClickListener(this);
		tvTTopRetailer.setOnClickListener(this);

		// These fields reuse the ids of the clickable value views above, so the same view that
		// shows a count, such as tvBilledPC, also opens its detail dialog when tapped.
		mtrPerformanceText = (TextView) findViewById(R.id.tvMtrPerformance);
		salesValueText = (TextView) findViewById(R.id.tvSalesValue);
		collectionText = (TextView) findViewById(R.id.tvCollection);
		billedPcText = (TextView) findViewById(R.id.tvBilledPC);
		topSpqText = (TextView) findViewById(R.id.tvTopSPQ);
		topSellingPvText = (TextView) findViewById(R.id.tvTopSellingPV);
		zeroBilledText = (TextView) findViewById(R.id.tvZeroBilledRetailer);
		newRetailerText = (TextView) findViewById(R.id.tvNewRetailer);
		topRetailerText = (TextView) findViewById(R.id.tvTopRetailer);

	}

	/**
	 * Loads the stored report of the selected period from the database and
	 * shows it, or hides the report layout when there is none.
	 */

	public void loadReport() {

		// Checking from the database
		ReportDbHelper dbHelper = new ReportDbHelper(getApplicationContext());
		// A new helper is made on each call, and the lookup pairs the retailer id from AppPrefs
		// with the current period, so switching tabs fetches a different stored row.
		report = dbHelper.findReport(AppPrefs.getRid(this), period);
		// With a report, every figure is written as its getter returns it; without one, the whole
		// block is hidden and the figures from any earlier load stay in the hidden views.
		if (report != null) {
			reportLayout.setVisibility(View.VISIBLE);
			mtrPerformanceText.setText(report.getMtdPerformance());
			salesValueText.setText(report.getSalesValue());
			collectionText.setText(report.getCollections());
			billedPcText.setText(report.getBilledPartsCount());
			topSpqText.setText(report.getTopSellingPartsQty());
			topSellingPvText.setText(report.getTopSellingPartsValue());
			zeroBilledText.setText(report.getZeroBilledRetailers());
			newRetailerText.setText(report.getNewRetailersAddCount());
			topRetailerText.setText(report.getTopRetailer());
		} else {
			reportLayout.setVisibility(View.GONE);
		}

	}
	/**
	 * Lists the billed part ids as plain text rows, one per comma-separated entry, and shows a
	 * toast instead when the id string is empty or null; the title view keeps whatever the popup
	 * layout defines.
	 */
	public void showBilledPartsDialog() {
				final Dialog dialog = new Dialog(RetailerReportActivity.this);
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.layout_popup);
		        
		        if(!TextUtils.isEmpty(report.getBilledPartsIds()))
		    		{
		    		Log.e("getBilledPartsIds", "getBilledPartsIds - - - - -"+report.getBilledPartsIds());
		    			// Example: "A12,B7" gives two rows, A12 and B7; "A12," gives just A12
		    			// because String.split drops trailing empty entries, while ",A12" keeps an
		    			// empty first row.
		    			String[] ids =report.getBilledPartsIds().split(",");
			             
				        ArrayAdapter<String> dialogAdapter = new ArrayAdapter<String>(RetailerReportActivity.this, android.R.layout.simple_list_item_1, ids);
				        ListView lvResult = (ListView)dialog.findViewById(R.id.listViewPopup);
				 		TextView textTitle = (TextView)dialog.findViewById(R.id.title);
				 		TextView textCancle = (TextView) dialog.findViewById(R.id.btnCancel);
				        lvResult.setAdapter(dialogAdapter);
				        dialogAdapter.notifyDataSetChanged();
				        // The cancel text view receives a listener built with this activity and
				        // the dialog; setCancelable also lets the back key close the dialog.
				        textCancle.setOnClickListener(new RetailerReportDismissListener(RetailerReportActivity.this, dialog));
			        
				        dialog.setCancelable(true);
				        dialog.show();
			        
	    		}
		        else{
				Toast.makeText(RetailerReportActivity.this, "Ides Not Present", Toast.LENGTH_SHORT).show();
			}
	}
	
	/**
	 * Looks up full retailer records for the comma-separated new-retailer ids and lists them with
	 * ContactListAdapter under the title "New Retailer"; nothing happens when no report is loaded,
	 * and a toast shows when the ids are empty.
	 */
	public void showNewRetailerDialog() {
		if(report != null) {
			
			Log.e("report", "top report =-=-=- "+report.getNewRetailersAddIds());
			if(!TextUtils.isEmpty(report.getNewRetailersAddIds()))
    		{
    			Log.e("report", "report=-=-=- "+report.getNewRetailersAddIds());
    			
    			final Dialog dialog = new Dialog(RetailerReportActivity.this);
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.layout_popup);
		        
		        ArrayList<RetailerObject> retailerList;
		        
		        RetailerDatabase dbHelper = new RetailerDatabase(
    			RetailerReportActivity.this);
		        // The whole id string is handed to getRetailersByIds, which is left to split it.
		        retailerList = dbHelper.getRetailersByIds(report.getNewRetailersAddIds());
		        
		        ArrayAdapter<Report> dialogAdapter = new ContactListAdapter(RetailerReportActivity.this,retailerList);
		        ListView lvResult = (ListView)dialog.findViewById(R.id.listViewPopup);
		 		TextView textTitle = (TextView)dialog.findViewById(R.id.title);
		 		TextView textCancle = (TextView) dialog.findViewById(R.id.btnCancel);
		 		textTitle.setText("New Retailer");
		        lvResult.setAdapter(dialogAdapter);
		        dialogAdapter.notifyDataSetChanged();
		        textCancle.setOnClickListener(new ReportDialogDismissListener(this, dialog));
		        
		        dialog.setCancelable(true);
		        dialog.show();
    		}
    		else{
			Toast.makeText(RetailerReportActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
			}
		}
	
	}
	
	/**
	 * Works like showNewRetailerDialog on the top retailer ids, but sets no title, uses a
	 * different close listener, and does nothing at all, without a toast, when the ids are empty
	 * or no report is loaded.
	 */
	public void showTopRetailerDialog() {
		
		if(report != null) {
			Log.e("report", "Top -- report=-=-=- " + report.getTopRetailerIds());
    		
    		if(!TextUtils.isEmpty(report.getTopRetailerIds()))
    		{
    			Log.e("report", "report=-=-=- "+report.getTopRetailerIds());
    			final Dialog dialog = new Dialog(RetailerReportActivity.this);
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.layout_popup);
		        
		        ArrayList<RetailerObject> retailerList;
		        
		        RetailerDatabase dbHelper = new RetailerDatabase(
    			RetailerReportActivity.this);
		        retailerList = dbHelper.getRetailersByIds(report.getTopRetailerIds());
		        
		        ArrayAdapter<Report> dialogAdapter = new ContactListAdapter(RetailerReportActivity.this,retailerList);
		        ListView lvResult = (ListView)dialog.findViewById(R.id.listViewPopup);
		 		TextView textTitle = (TextView)dialog.findViewById(R.id.title);
		 		TextView textCancle = (TextView) dialog.findViewById(R.id.btnCancel);
		        lvResult.setAdapter(dialogAdapter);
		        dialogAdapter.notifyDataSetChanged();
		        textCancle.setOnClickListener(new ReportDialogCloseListener(this, dialog));
		        
		        dialog.setCancelable(true);
		        dialog.show();
		        
    		} 
		}
		
	}

	/**
	 * Lists the zero billed retailers from the report's comma-separated details string through
	 * getRetailersByIds and ContactListAdapter, or shows a toast when that string is empty.
	 */
	public void showZeroBilledDialog() {
		
		
		// The dialog is built before the report check, so with no report it is created but never
		// shown.
		Dialog dialog = new Dialog(RetailerReportActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup);
    	if(report !=null) {
    		if(!TextUtils.isEmpty(report.getZeroBilledRetailersDetails()))
    		{
    			Log.e("report", "report=-=-=- "+report.getZeroBilledRetailersDetails());
    			String[] ids =report.getZeroBilledRetailersDetails().split(",");
    			
               RetailerDatabase dbHelper = new RetailerDatabase(RetailerReportActivity.this);
    			
    			ArrayList<RetailerObject> retailerList;
    			
    			retailerList = dbHelper.getRetailersByIds(report.getZeroBilledRetailersDetails());
    			ArrayAdapter<Report> dialogAdapter = new ContactListAdapter(RetailerReportActivity.this,retailerList);
		        
		        ListView lvResult = (ListView)dialog.findViewById(R.id.listViewPopup);
		 		TextView textTitle = (TextView)dialog.findViewById(R.id.title);
		 		TextView textCancle = (TextView) dialog.findViewById(R.id.btnCancel);
		        lvResult.setAdapter(dialogAdapter);
		        dialogAdapter.notifyDataSetChanged();
		        textCancle.setOnClickListener(new RetailerReportCloseDialogListener(RetailerReportActivity.this, dialog));
		        
		        dialog.setCancelable(true);
		        dialog.show();
    		}
    		 else{
			Toast.makeText(RetailerReportActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Two ids switch the period. The other twelve come in threes (the value text, its title
		// text and the row layout of one figure), and each group of three opens the same dialog.
		// Any other id reaches default.
		switch (v.getId()) {
		// The chosen tab gets a white background with theme-coloured text and the other tab turns
		// gray with white text, then the report reloads for the new period.
		case R.id.tv_currentMonth: {

			monthButton.setBackgroundColor(getResources().getColor(
					R.color.white));
			monthButton.setTextColor(getResources()
					.getColor(R.color.app_themes));
			quarterButton.setBackgroundColor(getResources()
					.getColor(R.color.gray));
			quarterButton.setTextColor(getResources().getColor(R.color.white));
			period = "month";
			loadReport();
		}
			break;
		case R.id.tv_currentQtr: {
			quarterButton
					.setBackgroundColor(getResources().getColor(R.color.white));
			quarterButton.setTextColor(getResources()
					.getColor(R.color.app_themes));
			monthButton
					.setBackgroundColor(getResources().getColor(R.color.gray));
			monthButton.setTextColor(getResources().getColor(R.color.white));
			// Quarter reports are looked up under the period key "3 months".
			period = "3 months";
			loadReport();
		}
			break;
		case R.id.tvBilledPC:
			showBilledPartsDialog();
			break;
		case R.id.tvTBilledPC:
			showBilledPartsDialog();
			break;
		case R.id.llBilledPC:
			showBilledPartsDialog();
			break;
		case R.id.tvZeroBilledRetailer:
			showZeroBilledDialog();
			break;
		case R.id.tvTZeroBilledRetailer:
			showZeroBilledDialog();
			break;
		case R.id.llzeroBilledRetailer:
			showZeroBilledDialog();
			break;
		case R.id.tvNewRetailer:
			showNewRetailerDialog();
			break;
		case R.id.tvTNewRetailer:
			showNewRetailerDialog();
			break;
		case R.id.llNewRetailer:
			showNewRetailerDialog();
			break;
		case R.id.tvTopRetailer:
			showTopRetailerDialog();
			break;
		case R.id.tvTTopRetailer:
			showTopRetailerDialog();
			break;
		case R.id.llTopRetailer:
			showTopRetailerDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * initViews must run first so the figure text views exist, and reportLayout must be bound
	 * before the loadReport call at the end, because loadReport sets its visibility.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retailer_report);
		initViews();

		monthButton = (TextView) findViewById(R.id.tv_currentMonth);
		quarterButton = (TextView) findViewById(R.id.tv_currentQtr);
		// The month tab starts styled as selected, matching the initial period value "month".
		monthButton.setBackgroundColor(getResources().getColor(R.color.white));
		monthButton.setTextColor(getResources().getColor(R.color.app_themes));
		quarterButton
				.setBackgroundColor(getResources().getColor(R.color.gray));
		quarterButton.setTextColor(getResources().getColor(R.color.white));
		monthButton.setOnClickListener(this);
		quarterButton.setOnClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
		reportLayout = (LinearLayout) findViewById(R.id.llReport);

		retailerList = new java.util.ArrayList<Report>();

		// The bottom layout is hidden on every start and nothing in this class shows it again.
		bottomLayout.setVisibility(View.GONE);

		loadReport();
	}

}
