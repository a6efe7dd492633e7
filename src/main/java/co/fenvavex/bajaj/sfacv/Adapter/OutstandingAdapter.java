/*
 * Places each unpaid invoice in one of four age columns by its time period in days, and shows its
 * amount in a formatted column. All four columns are cleared first and only the matching one is
 * filled with the invoice id and date. Tapping a row opens Invoicewise_Collection_view for that
 * invoice, but only when the stored user type is "dsr"; for any other type the tap is only logged.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gps.AmountFormatter;
import app.model.Invoice;
import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.Invoicewise_Collection_view;
import co.fenvavex.bajaj.sfacv.Ui.OutStanding_Child_View;

import java.util.ArrayList;

public class OutstandingAdapter extends	RecyclerView.Adapter<OutstandingAdapter.OutstandingViewHolder> {

	ArrayList<Invoice> invoices;
	private OutStanding_Child_View activity;

	public OutstandingAdapter(Activity activity,
			ArrayList<Invoice> invoices) {
		this.invoices = invoices;
		// The cast means the activity passed in must be an OutStanding_Child_View, or construction
		// throws ClassCastException.
		this.activity = (OutStanding_Child_View) activity;
	}

	/**
	 * Redraws the rows after the shared invoice list was refilled.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return invoices.size();
	}

	@Override
	public void onBindViewHolder(OutstandingViewHolder holder, int position) {
		// Starts at 30 so that a missing or non-numeric time period falls into the first column.
		int d = 30;
		Invoice invoice = invoices.get(position);
		Log.e("Invoice", "view-----" + invoice.toString());
		try{
			
			d = Integer.parseInt(invoice.getTimePeriod());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		try {

			// The rows are recycled, so the other three columns must be blanked, or they would
			// still show an earlier invoice.
			holder.firstQuarter.setText("");
			holder.secondQuarter.setText("");
			holder.thirdQuarter.setText("");
			holder.fourthQuarter.setText("");

			// Columns are 30 or less, 31 to 60, 61 to 90, and over 90. A period of 90 stops at the
			// third branch, so the last branch only sees values above 90. For example, "75" lands
			// in the third column and "abc" in the first.
			if (d <= 30)
				holder.firstQuarter.setText(invoice.getInvoiceId()+" \n"+invoice.getInvoiceDate());
			else if (d > 30 && d <= 60)
				holder.secondQuarter.setText(invoice.getInvoiceId()+" \n"+invoice.getInvoiceDate());
			else if (d > 60 && d <= 90)
				holder.thirdQuarter.setText(invoice.getInvoiceId()+" \n"+invoice.getInvoiceDate());
			else if (d >= 90)
				holder.fourthQuarter.setText(invoice.getInvoiceId()+" \n"+invoice.getInvoiceDate());
			
			holder.amount.setText(AmountFormatter.format(invoice.getInvoiceAmount()));
			holder.clickListener.setPosition(position);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public OutstandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.outstanding_report_list_row, parent, false);
		return new OutstandingViewHolder(view, new InvoiceClickListener());
	}

	public static class OutstandingViewHolder extends
			RecyclerView.ViewHolder {

		public TextView amount, firstQuarter, secondQuarter,
				thirdQuarter, fourthQuarter;
		public InvoiceClickListener clickListener;
		public LinearLayout allLayout;

		public OutstandingViewHolder(View v, InvoiceClickListener listener) {
			super(v);
			amount = (TextView) v.findViewById(R.id.tv_amount);
			firstQuarter = (TextView) v.findViewById(R.id.tv_firstqtr);
			secondQuarter = (TextView) v.findViewById(R.id.tv_secondqtr);
			thirdQuarter = (TextView) v.findViewById(R.id.tv_thirdqtr);
			fourthQuarter = (TextView) v.findViewById(R.id.tv_fourthqtr);
			allLayout = (LinearLayout) v.findViewById(R.id.ll_all);
			this.clickListener = listener;
			allLayout.setOnClickListener(listener);
		}
	}

	public class InvoiceClickListener implements View.OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			try {
				if ("dsr".equals(AppPrefs.getType(activity))) {
					Intent mIntent = new Intent(activity,
							Invoicewise_Collection_view.class);
					// putExtra accepts the invoice only because Invoice is Serializable or
					// Parcelable; the target screen reads it back under the key "Invoice".
					mIntent.putExtra("Invoice", invoices.get(position));
					activity.startActivity(mIntent);
				}
				Log.e("Click ", "Click Position =======" + position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
