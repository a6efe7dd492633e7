/*
 * Shows a list of Product parts in a RecyclerView, one row per item, with price, stock, averages
 * and HSN text, and hides the stock fields for retailer-type users, who see an alias line instead.
 * Typing in a row's quantity box goes to that holder's QuantityWatcher, which recomputes the
 * subtotal, writes the product back into the list, passes the quantity to the PartsSearchActivity
 * and saves it through PartsDatabase. Row clicks go through one static OnPartActionListener
 * together with the adapter position. The activity given to the constructor must be a
 * PartsSearchActivity.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Product;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb;
import app.storage.PartsDatabase;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.PartsSearchActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for displaying parts in the form of a panel
 */
public class PartsAdapter2 extends RecyclerView.Adapter<PartsAdapter2.PartViewHolder> {
    /**
     * The caller's list; the watcher changes products in place and sets each one back at its own
     * index.
     */
    private ArrayList<Product> items;

    /**
     * The constructor casts to this type, so passing any other Activity throws ClassCastException.
     */
    private PartsSearchActivity activity;


    String dealerId;
    String dealerName;
    /**
     * Subtotal format with at most two decimals and no grouping separators, e.g. 3 × 12.5 gives
     * "37.5" and 1234.567 gives "1234.57", never "1,234.57".
     */
    DecimalFormat quantityFormat;
    PartsDatabase cartManager;

    /**
     * Read only in associate mode 2, to colour the ids of non-main parts that itemExists reports.
     */
    OrderHistoryDb stockChecker;
	

	/**
	 * Chooses which fields each row shows.
	 */
	boolean retailer = false;
	

    public PartsAdapter2(Activity activity, ArrayList<Product> items) {
        this.items = items;
        this.activity = (PartsSearchActivity) activity;
        dealerId = AppPrefs.getRid(activity);
        dealerName = AppPrefs.getDid(activity);
        cartManager = new PartsDatabase(activity);
        quantityFormat = new DecimalFormat();
        quantityFormat.setMaximumFractionDigits(2);
        quantityFormat.setGroupingUsed(false);
        stockChecker = new OrderHistoryDb(activity);
        // The value from AppPrefs.getType must not be null, because equalsIgnoreCase is called on
        // it.
        retailer = AppPrefs.getType(activity).equalsIgnoreCase("retailer");
    }

    //Return the size of the item list (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clicks are dropped until this has been called.
     */
    public void setOnPartActionListener(OnPartActionListener listener) {
        actionListener = listener;
    }

    /**
     * Each callback gets getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) while a row
     * is being removed or not yet laid out, so implementations should check it before indexing.
     */
    public interface OnPartActionListener {
        void onAddPart(int position);

        void onKitPart(int position);
        void onSuggestedQtyClick(int position);
        void onAlternatePartClick(int position);
        void onShowMoreClick(int position);
        void onAliasNameClick(int position);
    }

    /**
     * Static, so all PartsAdapter2 instances share one listener and the last call to
     * setOnPartActionListener wins. The static holder class can reach it without an adapter
     * reference.
     */
    static OnPartActionListener actionListener;

    //Bind item data to the views (invoked by the layout manager)
    @Override
    public void onBindViewHolder(PartViewHolder holder, int position) {

        // The watcher must point at the new position before setText below, because that setText
        // fires onTextChanged; without this, the text of a recycled row would be written into the
        // product it showed before.
        holder.quantityWatcher.bind(position, holder);
        holder.quantityEdit.setOnEditorActionListener(new EnterKeyListener(this, holder));

        Product item = items.get(position);
        Log.e("product", "product--"+item.toString());
        // The quantity box is hidden when there is no unit price, since the watcher has to parse
        // that price to compute a subtotal.
        holder.quantityEdit.setVisibility(TextUtils.isEmpty(item.getUnitPrice()) ? View.GONE : View
                .VISIBLE);

        holder.kitPartView.setVisibility(item.isKitParts() ? View.VISIBLE : View.GONE);

        // This fires the watcher, so a positive whole-number quantity is passed to the activity
        // again and saved again on every bind.
        holder.quantityEdit.setText(item.getQuantity());
        holder.productIdView.setText("Item #:" + item.getId());
        holder.productNameView.setText(""+item.getName());
        holder.subTotalView.setText(item.getSubTotal());
		// The literal string "null", an empty string and null all count as having no alternate
		// part.
		if("null".equalsIgnoreCase(item.getAlternativePart()) || TextUtils.isEmpty(item.getAlternativePart()) || item.getAlternativePart()==null){
			holder.alternatePartView.setVisibility(View.GONE);
		}else{
			holder.alternatePartView.setVisibility(View.VISIBLE);
			holder.alternatePartView.setText("Alternate Part : " + item.getAlternativePart());
		}
        // For example, a unit price of "120" shows "MRP: 120", and an empty price shows "MRP :
        // NA".
        holder.mrpView.setText(TextUtils.isEmpty(item.getUnitPrice()) ? "MRP : NA" : "MRP: " + item
                .getUnitPrice());

        // For retailers the stock, transit, retailer-average and MTD views filled in the else
        // branch are hidden here, so stale text on recycled rows stays out of sight.
        holder.showMoreView.setVisibility(retailer ? View.GONE : View.VISIBLE);
        holder.stockView.setVisibility(retailer ? View.GONE : View.VISIBLE);
        holder.transitStockView.setVisibility(retailer ? View.GONE : View.VISIBLE);
        holder.retailerAvgView.setVisibility(retailer ? View.GONE : View.VISIBLE);
        holder.mtdView.setVisibility(retailer ? View.GONE : View.VISIBLE);
        holder.aliasNameView.setVisibility(retailer ? View.VISIBLE : View.GONE);

		if(retailer)
		{
			holder.aliasNameView.setText(TextUtils.isEmpty(item.getAliasName()) ?
            "Set Alias Name" : "Alias Name : " + item.getAliasName());
			holder.aliasNameView.setTextColor(activity.getResources().getColor(R.color.win8_blue));
		}
		else
		{
       holder.areaAvgView.setText(TextUtils.isEmpty(item.getAreaAvg()) ?
                "Area Avg : NA" : "Area Avg :" + item.getAreaAvg());

        holder.retailerAvgView.setText(TextUtils.isEmpty(item.getSixMonthAvg()) ? "Retailer Avg :NA" : "Retailer Avg :" + item.getSixMonthAvg());

        holder.stockView.setText(TextUtils.isEmpty(item
                .getQuantityAvail()) ? "Stock : NA" : "Stock :" + item.getQuantityAvail());

        // Transit stock is numeric, and 0 is shown as NA; for example, 5 shows "Transit  Stock
        // :5".
        holder.transitStockView.setText("Transit  Stock :" + (item.getTransitStock()==0?"NA":item.getTransitStock()));

        holder.mtdView.setText("MTD :" + (!TextUtils.isEmpty(item.getExtraInfo()) ? item.getExtraInfo() : "NA"));
		}

        // Item id colour marks main parts, associated parts and already ordered items
        switch (AppPrefs.getAssociate(activity)) {
            // In mode 2 a main part's id is red, and any other part is green when itemExists finds
            // its id in the order history, otherwise black.
            case 2:
                if(!item.isMainPart()) {
                    int color = stockChecker.itemExists(item.getId()) ?
                            R.color.green : R.color.black;
                    holder.productIdView.setTextColor(activity.getResources().getColor(color));
                } else {
                    holder.productIdView.setTextColor(activity.getResources().getColor(R.color.red));
                }
                break;
            // In every other mode the id is red when the item has associate part ids and black
            // when that string is empty or null.
            default:
                int color = TextUtils.isEmpty(item.getAssociatePartsIds()) ? R.color.black :
                        R.color.red;
                holder.productIdView.setTextColor(activity.getResources().getColor(color));
                break;
        }

        // Only null remarks give the bare label; an empty string gives "Suggested Qty : ".
        if(item.getRemarks()==null) {
            holder.suggestedQtyView.setText("Suggested Qty");
        } else {
            holder.suggestedQtyView.setText("Suggested Qty : " + item.getRemarks());
        }
        // As with the alternate part, "null" in any case counts as missing.
        holder.hsnCodeView.setText(TextUtils.isEmpty(item.getHsnNumber()) || "null"
                .equalsIgnoreCase(item.getHsnNumber()) ?
                "HSN : N/A" : "HSN : " + item.getHsnNumber()
        );

        // A selected row shows the expanded panel, and its progress bar shows only when the item
        // is also approved; an unselected row hides both, which resets recycled holders.
        if(item.isSelected()) {
            holder.showMoreProgress.setVisibility(item.isApproved() ? View.VISIBLE : View.GONE);
            holder.showMoreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.showMoreLayout.setVisibility(View.GONE);
            holder.showMoreProgress.setVisibility(View.GONE);
        }

        // With a single result, its quantity box takes focus so the user can type right away.
        if(items.size()==1) {
            holder.quantityEdit.requestFocus();
        }

    }

    // Create new views (invoked by the layout manager)
    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_parts, parent, false);
        // Each holder gets its own watcher, attached once in the holder constructor and rebound on
        // each bind, so recycling never stacks text listeners.
        return new PartViewHolder(itemView, new QuantityWatcher());
    }

    /**
     * Row view holder. Clicks are forwarded to the shared listener with the index returned by getAdapterPosition().
     */
    public static class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EditText quantityEdit;


        public TextView addPartButton;
        public TextView showMoreView;
        public TextView productIdView;
        public TextView productNameView;
        public TextView mrpView;
        public TextView stockView;
        public TextView transitStockView;
        public TextView mtdView;
        public TextView subTotalView;
        public TextView alternatePartView;
        public TextView kitPartView;
        public TextView retailerAvgView;
        public TextView areaAvgView;
        public TextView hsnCodeView;
        public TextView aliasNameView;
        public TextView suggestedQtyView;
        public ProgressBar showMoreProgress;
        public LinearLayout showMoreLayout;

        /**
         * The same instance is registered on quantityEdit; onBindViewHolder updates its position
         * and holder.
         */
        public QuantityWatcher quantityWatcher;

        public PartViewHolder(View item, QuantityWatcher quantityWatcher) {
            super(item);
            quantityEdit = (EditText) item.findViewById(R.id.edOrderQty);
            addPartButton = (TextView) item.findViewById(R.id.btnAddPart);
            showMoreView = (TextView) item.findViewById(R.id.tvShowMore);

            hsnCodeView = (TextView) item.findViewById(R.id.tvHSNCode);

            productIdView = (TextView) item.findViewById(R.id.tvProductId);
            productNameView = (TextView) item.findViewById(R.id.tvProductName);
            mrpView = (TextView) item.findViewById(R.id.tvMRP);
            subTotalView = (TextView) item.findViewById(R.id.tvSubTotal);

            stockView = (TextView) item.findViewById(R.id.tvStock);
            transitStockView = (TextView) item.findViewById(R.id.tvTransitStock);
            mtdView = (TextView) item.findViewById(R.id.tvMTD);
			
			alternatePartView = (TextView) item.findViewById(R.id.tvAlternatePart);
            kitPartView = (TextView) item.findViewById(R.id.tvKitPart);
            aliasNameView = (TextView) item.findViewById(R.id.tvAliasName);
            retailerAvgView = (TextView) item.findViewById(R.id.tvRetailerAvg);
            areaAvgView = (TextView) item.findViewById(R.id.tvAreaAvg);
            showMoreProgress  = (ProgressBar) item.findViewById(R.id.pbShowMore);
            showMoreLayout = (LinearLayout) item.findViewById(R.id.llShowMore);
            suggestedQtyView = (TextView) item.findViewById(R.id.tvSuggestedQty);


            this.quantityWatcher = quantityWatcher;
            // Added only here; adding it in onBindViewHolder would pile extra watchers onto
            // recycled views.
            quantityEdit.addTextChangedListener(quantityWatcher);

            showMoreView.setOnClickListener(this);
            aliasNameView.setOnClickListener(this);
            alternatePartView.setOnClickListener(this);
            kitPartView.setOnClickListener(this);


            addPartButton.setOnClickListener(this);
            suggestedQtyView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the six views registered in the constructor reach this switch, one case each;
            // every case checks the listener for null first.
            switch (view.getId()) {
                case R.id.btnAddPart: {
                    if (actionListener != null) {
                        actionListener.onAddPart(getAdapterPosition());
                    }
                    break;
                }
                case R.id.tvKitPart: {
                    if (actionListener != null) {
                        actionListener.onKitPart(getAdapterPosition());
                    }
                    break;
                }
                case R.id.tvAlternatePart: {
                    if (actionListener != null) {
                        actionListener.onAlternatePartClick(getAdapterPosition());
                    }
                    break;
                }
                case R.id.tvShowMore: {
                    if (actionListener != null) {
                        actionListener.onShowMoreClick(getAdapterPosition());
                    }
                    break;
                }
                case R.id.tvAliasName: {
                    if (actionListener != null) {
                        actionListener.onAliasNameClick(getAdapterPosition());
                    }
                    break;
                }
                case R.id.tvSuggestedQty: {
                    if (actionListener != null) {
                        actionListener.onSuggestedQtyClick(getAdapterPosition());
                    }
                    break;
                }

            }
        }
    }



    // Updates the part's quantity and subtotal while the user types
    private class QuantityWatcher implements TextWatcher {

        /**
         * An index into items set by bind; it must still be valid when the text changes, or
         * items.get throws and the edit is ignored.
         */
        private int position;
        private PartViewHolder holder;

        public void bind(int position, PartViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Empty text clears quantity and subtotal. A positive number updates the activity,
         * quantity and subtotal. Zero or a negative number only shows a toast. Each path that does
         * not throw then writes the product back and saves it. Any exception, such as from
         * non-numeric text or an unparsable unit price, is printed and the edit is dropped.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                String quantity = s.toString();
                Product part = items.get(position);
                if (!TextUtils.isEmpty(s)) {
                        if (Float.parseFloat(s.toString()) > 0) {
                            // Integer.parseInt runs before the product changes, so "2.5" passes
                            // the Float check but throws here and nothing is updated.
                            activity.setPartQuantity(position,Integer.parseInt(quantity),true);
                            part.setQuantity(quantity);
                            // Whitespace is removed from the price before parsing; for example, "1
                            // 250" becomes 1250, and a quantity of "3" gives a subtotal formatted
                            // as "3750".
                            float mrp = Float.parseFloat(part.getUnitPrice().replaceAll("\\s+", ""));
                            float subTotal = Float.parseFloat(quantity) * mrp;
                            part.setSubTotal(String.valueOf(quantityFormat.format(subTotal)));

                        }else {
                            // The product keeps its old quantity and subtotal, but the lines below
                            // still write it back and save it again.
                            Toast.makeText(activity,"Invalid Input",Toast.LENGTH_SHORT).show();

                        }
                }
                else{
                    part.setQuantity("");
                    part.setSubTotal("");
                }

                items.set(position, part);
                holder.subTotalView.setText(part.getSubTotal());
                // Saved on every keystroke that does not throw, not just when editing ends.
                cartManager.updatePart(part);


            } catch (Exception e) {
                e.printStackTrace();
            }



        }
    }
}
