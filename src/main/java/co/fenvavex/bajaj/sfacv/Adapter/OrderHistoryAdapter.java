/*
 * Lists saved orders with their number, date, quantity, amount and submission state, and opens an
 * order's lines when its row is tapped. Orders with status "pending" show "Not Submitted" and a
 * visible submit button; any other status shows "Submitted" and hides the button. An order is
 * treated as lacking a CDMS number when that number is empty, null or the text "null", which
 * changes the order-number color and hides the CDMS id line. Tapping a row records the order id
 * and a history-page flag in AppPrefs and starts ActivityOrderdItems with the order number and
 * total as extras.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.gps.AmountFormatter;
import app.model.OrderHistory;
import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.ActivityOrder;
import co.fenvavex.bajaj.sfacv.Ui.ActivityOrderdItems;

import java.util.ArrayList;

public class OrderHistoryAdapter extends
		RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

	private ArrayList<OrderHistory> orders;
	private ActivityOrder orderActivity;

	public OrderHistoryAdapter(Activity order,
			ArrayList<OrderHistory> orderHistory) {
		this.orders = orderHistory;
		// The cast means the activity passed in must be an ActivityOrder, or construction throws
		// ClassCastException.
		this.orderActivity = (ActivityOrder) order;
	}

	@Override
	public int getItemCount() {
		return orders.size();
	}

	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		try {

			OrderHistory history = orders.get(position);
			
			// The retailer name comes from AppPrefs, not from the order, so every row shows the
			// same name.
			holder.retailerName.setText("Retailer : " + AppPrefs.getRetailerName(orderActivity));
			holder.orderNumber.setText("Order # " + history.getOrderId());
			holder.orderDate.setText("Date : " + history.getDate());
			holder.orderQty.setText("Qty : " + history.getTotalQty());
			holder.totalAmount.setText("Amount : "+orderActivity.getString(R.string.rupees_symbol)
					+ " " + AmountFormatter.format(
							history.getTotalPrice()));
			// The spinner shows only while the order's submitting flag is set.
			holder.progressBar.setVisibility(history.getOrderSubmitting() ? View.VISIBLE : View.GONE);

			boolean missingCDMID = TextUtils.isEmpty(history.getCdmsOrderNumber());

			// A CDMS number stored as the literal text "null", in any letter case, counts as
			// missing, just like an empty or null value.
			if (history.getCdmsOrderNumber() == null
					|| history.getCdmsOrderNumber().equalsIgnoreCase("null"))
				missingCDMID = true;

			// Lime green marks an order without a CDMS number and blue violet one that has it.
			holder.orderNumber
					.setTextColor(missingCDMID == true ? orderActivity
							.getResources().getColor(R.color.LimeGreen)
							: orderActivity.getResources().getColor(
									R.color.BlueViolet));

			// The comparison is exact and case-sensitive, so "Pending" or any other text falls
			// into the submitted branch. A null status throws, and the catch below leaves the rest
			// of the row unbound.
			if (history.getStatus().equals("pending")) {
				holder.status.setText("Not Submitted");
				holder.status.setTextColor(orderActivity.getResources()
						.getColor(R.color.DarkOrange));
				holder.submitButton.setVisibility(View.VISIBLE);
			} else {
				holder.status.setText("Submitted");
				holder.status.setTextColor(orderActivity.getResources()
						.getColor(R.color.LimeGreen));
				holder.submitButton.setVisibility(View.GONE);
			}

			holder.cdmsId.setText("CDMS Order Id : " + history.getCdmsOrderNumber());
			// The id line is built even when it is hidden, so it would show "null" or an empty id
			// only if the visibility rule were changed.
			holder.cdmsId.setVisibility(missingCDMID == true ? View.GONE
					: View.VISIBLE);
			holder.clickListener.setPosition(position);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Recycle adapter" + e);
		}
	}
	
	@Override 
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(parent.getContext()).inflate(
	R.layout.dayclose_row, parent, false);
		
	return new OrderViewHolder(view, new OrderClickListener());
	}

	/**
	 * The holder's own onClick is never registered; the constructor sets the OrderClickListener on
	 * the row view instead.
	 */
	public static class OrderViewHolder extends RecyclerView.ViewHolder implements 
			View.OnClickListener {

		TextView retailerName,orderNumber, orderDate, orderQty, totalAmount,
				status, submitButton, cdmsId;
		public OrderClickListener clickListener;
		ProgressBar progressBar;

		public OrderViewHolder(View v, OrderClickListener listener) {
			super(v);
			retailerName = (TextView) v.findViewById(R.id.tv_reatilerNm);
			orderNumber = (TextView) v.findViewById(R.id.tv_order_number);
			orderDate = (TextView) v.findViewById(R.id.tv_order_date);
			orderQty = (TextView) v.findViewById(R.id.tv_order_qty);
			totalAmount = (TextView) v.findViewById(R.id.tv_total_amount);
			status = (TextView) v.findViewById(R.id.tv_status);
			submitButton = (TextView) v.findViewById(R.id.btnSubmit);
			cdmsId = (TextView)v.findViewById(R.id.tv_cdms_id);
			progressBar = (ProgressBar)v.findViewById(R.id.progressBar);
			
			this.clickListener = listener;
			v.setOnClickListener(listener);
		}

		@Override
		public void onClick(View v) {

		}
	}

	public class OrderClickListener implements View.OnClickListener {

		private int position;

		/**
		 * Refreshed on every bind, so the click opens the order the recycled row currently shows.
		 */
		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			
			// Both preference writes happen before the activity starts, so ActivityOrderdItems can
			// read the "done" flag and the order id from AppPrefs as well as from the extras.
			AppPrefs.setHistoryPage( orderActivity, "done");
			Intent mIntent = new Intent(orderActivity,
					ActivityOrderdItems.class);
			
			AppPrefs.setOrderId(orderActivity, ""+orders.get(position).getOrderId());
			mIntent.putExtra("OrderNumber", orders.get(position).getOrderId());
			mIntent.putExtra("TotalAmount", orders.get(position).getTotalPrice());
			orderActivity.startActivity(mIntent);

			Log.e("Click ", "Click Position =======" + position);
			Log.e("From ", "History Page =======" + AppPrefs.getHistoryPage(orderActivity));
		}
	}

}
