/*
 * Lists the lines of one order read-only, showing part id and name, quantity, unit price and line
 * total, with both amounts prefixed by the app's rupee symbol string. The constructor's flag
 * decides, for every row alike, whether the delivery column is shown or removed from the layout.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.OrderHistoryItem;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsHolder>{
	
	private ArrayList<OrderHistoryItem> orderItems;
	private Activity activity;
	private boolean showDeliveryQty;
	
	public OrderDetailsAdapter(Activity activity, ArrayList<OrderHistoryItem> OrderItems, boolean showDeliveryQty) {
		this.orderItems = OrderItems;
		this.activity = activity;
		this.showDeliveryQty = showDeliveryQty;
	}
	
	@Override
	public int getItemCount() {
		return orderItems.size();
	}

	@Override
	public void onBindViewHolder(OrderDetailsHolder holder, int position) {
		// If a getter or view call throws, the error is printed and logged, and the remaining
		// fields of that row keep whatever a recycled view showed before.
		try {
			
			OrderHistoryItem orderItem = orderItems.get(position);
			Log.e("OrderDetailsRecycle", "onBindViewHolder ----" + orderItem);
			
			// GONE removes the column from layout rather than just hiding it, so the other columns
			// take up its space when the flag is false.
			holder.deliveryQty.setVisibility(showDeliveryQty ? View.VISIBLE : View.GONE);
			
			holder.partNumber.setText(orderItem.getOrderItemId() + "\n" + orderItem.getOrderItemName());
			// The rupee symbol comes from string resources and is joined to the amount with one
			// space, for example "₹ 250".
			holder.lineTotal.setText(activity.getString(R.string.rupees_symbol)+" "+ orderItem.getOrderItemSubtotal() );
			// Appending "" turns a numeric or null quantity into text, so a null shows as "null".
			holder.quantity.setText(orderItem.getOrderItemQty() + "" );
			holder.deliveryQty.setText(orderItem.getTax() + "" );
			holder.mrp.setText(activity.getString(R.string.rupees_symbol)+" " + orderItem.getOrderItemUnitprice() );
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Recycle adapter" + e);
		}
		
	}

	@Override
	public OrderDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_order_details, parent, false);
		
		return new OrderDetailsAdapter.OrderDetailsHolder(view);
	}

	public static class OrderDetailsHolder extends RecyclerView.ViewHolder {

		public TextView partNumber, deliveryQty, lineTotal, quantity, mrp;

		public OrderDetailsHolder(View v) {
			super(v);
			partNumber = (TextView) v.findViewById(R.id.tvPartNumber);
			deliveryQty = (TextView) v.findViewById(R.id.tvDeliveryQty);
			lineTotal = (TextView) v.findViewById(R.id.tvLineTotal);
			mrp = (TextView) v.findViewById(R.id.tvMRP);
			quantity = (TextView) v.findViewById(R.id.tvQty);

		}
	}
}
