/*
 * Shows the lines of one past order read-only, with part id and name stacked in one cell beside
 * the quantity, unit price and subtotal. Each row's click listener records the bound position, but
 * its click handler takes no action.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.OrderHistoryItem;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.ActivityOrderdItems;

import java.util.ArrayList;

public class ItemsAdapter extends
		RecyclerView.Adapter<ItemsAdapter.ItemViewHolder> {

	private ArrayList<OrderHistoryItem> items;
	private ActivityOrderdItems activity;

	public ItemsAdapter(Activity activitys,
			ArrayList<OrderHistoryItem> itemh) {
		this.items = itemh;
		// The cast means the activity passed in must be an ActivityOrderdItems, or construction
		// throws ClassCastException.
		this.activity = (ActivityOrderdItems) activitys;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// Any exception while binding is printed and logged. Setters after the failing call are
		// skipped, so the row keeps the text it showed before.
		try {

			OrderHistoryItem item = items.get(position);
			Log.e("Order History", "Adapter----" + item);

			// The newline puts the item id on the first line and the name on the second line of
			// the same cell.
			holder.itemNumber.setText(item.getOrderItemId() +"\n"+item.getOrderItemName());
			holder.subTotal.setText(""+item.getOrderItemSubtotal());
			// Concatenating with "" turns any value into text; a null getter result is shown as
			// "null".
			holder.qty.setText("" + item.getOrderItemQty());
			holder.mrp.setText("" + item.getOrderItemUnitprice());
			holder.clickListener.setPosition(position);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Recycle adapter" + e);
		}
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.activity_ordereditems_row, parent, false);
		return new ItemViewHolder(view, new ItemClickListener());
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {

		public TextView itemNumber,subTotal, qty, mrp;
		public ItemClickListener clickListener;
		public LinearLayout rowLayout;

		public ItemViewHolder(View v, ItemClickListener listener) {
			super(v);
			itemNumber = (TextView) v.findViewById(R.id.tv_item_number);
			subTotal = (TextView) v.findViewById(R.id.tv_sub_total);
			mrp = (TextView) v.findViewById(R.id.tvMrp);
			qty = (TextView) v.findViewById(R.id.tv_qty);
			rowLayout = (LinearLayout) v.findViewById(R.id.ll_items_row);
			this.clickListener = listener;
			rowLayout.setOnClickListener(listener);
		}

	}

	public class ItemClickListener implements View.OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		}
	}

}
