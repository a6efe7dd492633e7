/*
 * Binds cart lines to editable order rows showing part number, description, unit price, subtotal
 * and an editable quantity, and marks alternate or kit parts with a blinking, colored part number.
 * Typing a quantity recomputes the line subtotal, saves it through OrderHistoryDb under the user
 * id read from AppPrefs, and asks the OrderViewActivity to refresh its total. The delete button
 * removes the line from both the database and the list. Each holder gets one QuantityWatcher,
 * DeleteClickListener and RowClickListener when it is created, and every bind points them at the
 * new position; all of them read and write the shared items list.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gps.AmountFormatter;
import app.model.Cart;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.OrderViewActivity;

import java.util.ArrayList;

public class AlternatePartsAdapter extends RecyclerView.Adapter<AlternatePartsAdapter.PartViewHolder> {
	private ArrayList<Cart> items;
	private OrderViewActivity orderActivity;
	private OrderHistoryDb cartManager;
	private String userId;
	/**
	 * Static, so one listener serves every adapter instance, and calling setItemClickListener on
	 * any instance replaces it for all of them.
	 */
	static OnItemClickListener clickListener  = null;
	/**
	 * Holds the line last touched by a bind or a delete; each bind and each delete overwrites it.
	 */
	Cart selectedItem = null;
	
	public AlternatePartsAdapter(Activity mOrderActivity, ArrayList<Cart> items) {
		this.items = items;
		// The cast means the activity passed in must be an OrderViewActivity, otherwise
		// construction throws ClassCastException.
		this.orderActivity = (OrderViewActivity) mOrderActivity;
		this.cartManager = new OrderHistoryDb(mOrderActivity);
		// The user id is read once here and is used for every quantity update this adapter saves.
		this.userId = AppPrefs.getRid(mOrderActivity);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public void setItemClickListener(OnItemClickListener clickListener) {
	    this.clickListener = clickListener;
	}
	
	@Override
	public void onBindViewHolder(PartViewHolder holder, int position) {
	    // The watcher is re-pointed before the setText call below because setText fires
	    // onTextChanged. That change must then update this position's line and not the one the
	    // recycled row showed before.
	    holder.quantityWatcher.bind(position, holder);
	    
	    selectedItem = items.get(position);
	    Log.e("Alter", "alter ---  "+ selectedItem.toString());
	    
	    // String.valueOf turns a null alternate part into "null", which is four characters long,
	    // so only a value of five or more characters such as "AB123" counts; a kit part counts
	    // either way.
	    if(String.valueOf(selectedItem.getAlternatePart()).length() > 4 || selectedItem.getKitPart())
	    {
	    	Log.e("Condition", " 1 : product.getAlternatePart() != null : "+ (selectedItem.getAlternatePart() != null));
	    	Log.e("Condition", " 2 : !TextUtils.isEmpty(product.getAlternatePart() : "+ !TextUtils.isEmpty(selectedItem.getAlternatePart()));
	    	Log.e("Condition", " 3 : product.isKitPart() : "+ selectedItem.getKitPart());
	    	Animation blink = AnimationUtils.loadAnimation(orderActivity, R.anim.blink); 
	    	holder.itemNumber.startAnimation(blink);
	    	Log.e("Alter", "if alter ---  " + selectedItem.getAlternatePart() + " Parts : " + selectedItem.getProductId());
	    }
	    else
	    {
	    	
	    	// A recycled row may still be blinking from an alternate or kit line it showed
	    	// earlier, so the animation is cleared explicitly.
	    	holder.itemNumber.clearAnimation();
	    	Log.e("Alter", "else alter ---  " + selectedItem.getAlternatePart() + " Parts : " + selectedItem.getProductId());
	    }
	    
	    
	    
	    // The field shows this item's stored quantity, whatever it holds.
	    holder.quantityInput.setText(selectedItem.getOrderItemQty());
	    // An empty quantity gets the "enter" error; a parsed value such as "0" or "-2" gets the
	    // zero error; text such as "abc" throws, is printed, and leaves no error on the field.
	    if(TextUtils.isEmpty(selectedItem.getOrderItemQty())  )
	    {
	    	holder.quantityInput.setError("Please Enter Qty");
	    }
	    else
	    {
	    	try {
		    	// A quantity that is not a number is caught.
		    	float enteredQty = Float.parseFloat(selectedItem.getOrderItemQty());
		    	if(enteredQty <= 0 )
		    		holder.quantityInput.setError("Quantity should not be Zero");
			} catch (Exception e) {
				e.printStackTrace();
			} 
	    }
		
		holder.subtotal.setText(""+selectedItem.getOrderItemSubtotal());
		holder.itemNumber.setText(""+ selectedItem.getProductId());
	    // Color priority is an error message first (red), then an alternate part, then a kit part,
	    // then black, so a line with an error shows red even when it is also an alternate or kit
	    // part.
	    if(!TextUtils.isEmpty(selectedItem.getErrorMessage()))
	    {
	    	holder.itemNumber.setTextColor(orderActivity.getResources().getColor(R.color.red));
	    }
	    else if(String.valueOf(selectedItem.getAlternatePart()).length() > 4)
	    {
	    	holder.itemNumber.setTextColor(orderActivity.getResources().getColor(R.color.colorPrimary));
	    	
	    }
	    else if(selectedItem.getKitPart())
	    {
	    	holder.itemNumber.setTextColor(orderActivity.getResources().getColor(R.color.app_themes));
	    }
	    else
	    {
	    	holder.itemNumber.setTextColor(orderActivity.getResources().getColor(R.color.black));
	    }
	    holder.itemDescription.setText(""+ selectedItem.getOrderItemName());
	    holder.unitPrice.setText(""+AmountFormatter.format(selectedItem.getOrderItemUnitprice()));
	    // Updating both listeners on every bind keeps a recycled row's clicks pointed at the line
	    // it now shows.
	    holder.deleteListener.setPosition(position);
	    holder.rowClickListener.setPosition(position);
	}

	@Override
	public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.layout_order_view_list_item, parent, false);
		return new PartViewHolder(view, new QuantityWatcher(), new DeleteClickListener(), new RowClickListener());
	}

	/**
	 * View holder with a quantity input field and a delete button.
	 */
	public static class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		public EditText quantityInput;
		public TextView itemNumber, itemDescription, subtotal, unitPrice;
		public ImageView deleteButton;
		public LinearLayout rowLayout, partNumberLayout;
		public QuantityWatcher quantityWatcher;
		public DeleteClickListener deleteListener;
		public RowClickListener rowClickListener;

		public PartViewHolder(View v, QuantityWatcher quantityWatcher,
				DeleteClickListener listener, RowClickListener rowClickListeners) {
			super(v);
			quantityInput = (EditText) v.findViewById(R.id.editText);
			itemNumber = (TextView) v.findViewById(R.id.tv_item_number);
			itemDescription = (TextView)v.findViewById(R.id.tv_item_decription);
			subtotal = (TextView)v.findViewById(R.id.tv_subtotal);
			unitPrice = (TextView) v.findViewById(R.id.tv_unitprice);
			deleteButton = (ImageView)v. findViewById(R.id.ivDelete);
			rowLayout = (LinearLayout)v.findViewById(R.id.llRowItem);
			partNumberLayout = (LinearLayout)v.findViewById(R.id.llPartNumber);
			this.quantityWatcher = quantityWatcher;
			this.rowClickListener = rowClickListeners;
			this.deleteListener  = listener;
			
			quantityInput.addTextChangedListener(quantityWatcher);
			deleteButton.setOnClickListener(listener);
			rowLayout.setOnClickListener(rowClickListeners);
			v.setOnClickListener(this);
			
			
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition reports the row's current place in the adapter, not the position
			// captured at the last bind.
			AlternatePartsAdapter.OnItemClickListener listener = clickListener;
	        if (listener != null)
	            listener.onItemClick(getAdapterPosition());
	        
		}
	}
	
	/**
	 * Attached once per holder, so a single instance follows the holder through every recycle.
	 * position and holder are valid only after the first bind.
	 */
	private class QuantityWatcher implements TextWatcher {

		private int position;
		private PartViewHolder holder;

		public void bind(int position, PartViewHolder holders) {
			this.position = position;
			this.holder = holders;
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2,
				int i3) {

			String quantity = charSequence.toString();
			Cart item = items.get(position);
			
			Log.e("Ppppppppppp","Position =======" +position);
			try{
			if (!TextUtils.isEmpty(charSequence)){
				item.setOrderItemQty(quantity);
				// Spaces are stripped from the unit price before multiplying: quantity "2" with
				// price "1 50.5" gives 2 × 150.5 = 301.0, stored as "301.0".
				item.setOrderItemSubtotal(""+String.valueOf(Float.parseFloat(quantity) * Float.parseFloat(item.getOrderItemUnitprice().replaceAll("\\s+", ""))));
				cartManager.updateQuantity(item, userId);
			}
			else
			{
				cartManager.deleteItem("");
				item.setOrderItemQty("");
				item.setOrderItemSubtotal("");
				if(Float.parseFloat(quantity) > 0)
					holder.quantityInput.setError("Please Enter the Quantity.");
				else
					holder.quantityInput.setError("Quantity should not zero.");
				cartManager.updateQuantity(item, userId);
			}
			items.set(position, item);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Runs whether or not the update above threw, so the activity total is refreshed and
			// the subtotal view shows whatever the item now holds.
			orderActivity.updateTotal();
			items.set(position, item);
			holder.subtotal.setText(item.getOrderItemSubtotal());
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1,
				int i2) {
			// Nothing to do here.
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Nothing to do here.
		}
	}
	
	public class DeleteClickListener implements View.OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Uses the position from the last bind. The notifyDataSetChanged below rebinds every
			// row, so later rows get their shifted positions before another delete can be clicked.
			selectedItem = items.get(position);
			OrderHistoryDb cartManager = new OrderHistoryDb(orderActivity);
			cartManager.deleteItem(""+ selectedItem.getProductId()); 
			items.remove(position);
			notifyDataSetChanged();
			orderActivity.updateTotal(); 
			Log.e("Click ", "Click Position =======" + selectedItem.getProductId());
		}
	}
	public interface OnItemClickListener {
	    void onItemClick(int position);
	}
	
	/**
	 * Returns the adapter's own list, so changes made by a caller show up in the rows.
	 */
	public ArrayList<Cart> getItems()
	{
		return items;
	}

	/**
	 * Shows another list of lines, for example the result of a cart search.
	 */
	public void setData(ArrayList<Cart> items)
	{
		// Only swaps the reference; the rows change only after the caller sends a notify call.
		this.items = items;
	}
	
	public class RowClickListener implements View.OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		}
	}

}
