package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

public class DO_Details_View extends Activity implements View.OnClickListener{
	
	static String [] invoiceLabels = {"Invoice #","10001","10002", "10003"};	
	static String [] invoiceIds = {"Date","21-12-15","22-10-15", "12-10-13"};
	static String [] dates = {"Amount","10000","12000","15000","22000"};	
	static String [] amounts = {"Status","Partially","Delivered","Partially","Success"};
	
	
	ListView locationList;
	public void onClick(View v) {		
		switch(v.getId())
		{
		case R.id.iv_back:
			
			startActivity(new Intent(getApplicationContext(),Desh_board_view.class));
			finish();
			break;
	     
		}
		
	}
	
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.do_details_view);
		 
		 Desh_board_view.t = true;
		
		  locationList = (ListView)findViewById(R.id.retails_location_listview);		 
		  locationList.setItemsCanFocus(true);
		  DetailsAdapter adapter = new DetailsAdapter(DO_Details_View.this, invoiceLabels,invoiceIds, dates, amounts);
	      locationList.setAdapter(adapter);
	      locationList.setOnItemClickListener(new DoDetailsItemClickListener(DO_Details_View.this));
	      findViewById(R.id.iv_back).setOnClickListener(this);
		  }	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_view, menu);
		return true;
	}
	public class DetailsAdapter extends BaseAdapter {

		String[] invoiceIds;
		String[] dates;
		String[] amounts;
		String[] statuses;
		Activity activity;

		private class ViewHolder {
			TextView invoiceIdView;
			TextView dateView;
			TextView amountView;
			TextView statusView;
		}

		public DetailsAdapter(Activity activity, String[] invoiceIdss,
				String[] amountss, String[] datess, String[] statusess) {
			this.activity = activity;
			invoiceIds = invoiceIdss;
			dates = datess;
			amounts = amountss;
			statuses = statusess;
		}

		@Override
		public int getCount() {
			return invoiceIds.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			ViewHolder holder = null;
			LayoutInflater inflater = activity.getLayoutInflater();

			if (view == null) {

				view = inflater.inflate(R.layout.do_details_row, null);
				holder = new ViewHolder();
				holder.invoiceIdView = 
				(TextView) view.findViewById(R.id.tv_invoice_id);				
				holder.dateView = (TextView) view.findViewById(R.id.tv_date);
				holder.amountView = (TextView) view
						.findViewById(R.id.tv_amount);
				holder.statusView = (TextView) view
						.findViewById(R.id.tv_do_status);
				view.setTag(holder);
				
			} else {
				holder = (ViewHolder) view.getTag();
			}

			if (position == 0) {
				view.setBackgroundColor(Color.rgb(238, 233, 233));				
				holder.invoiceIdView.setTextSize(16);
				holder.dateView.setTextSize(16);
				holder.amountView.setTextSize(16);
				holder.statusView.setTextSize(16);
				
			}

			holder.invoiceIdView.setText(invoiceIds[position]);
			holder.dateView.setText(dates[position]);
			holder.amountView.setText(amounts[position]);
			
			if (statuses[position].equals("Partially")) {
				holder.statusView.setText(statuses[position]);
				holder.statusView.setTextColor(getResources().getColor(R.color.DarkOrange));
			}
			if (statuses[position].equals("Delivered")) {
				holder.statusView.setText(statuses[position]);
				holder.statusView.setTextColor(getResources().getColor(R.color.LimeGreen));
			}
			
			return view;
		}

	}
}
