/*
 * Binds a list of stock products to RecyclerView rows showing item number, description, unit
 * price, available quantity and transit stock. onCreateViewHolder inflates a row, and its holder
 * looks up the five text views once. onBindViewHolder then fills them for each position as rows
 * are reused.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Product;
import app.storage.AppPrefs;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.StockActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {

    private ArrayList<Product> stockItems;
    private StockActivity activity;
    String userId, distributorCode;
    DecimalFormat formatter;

    public StockAdapter(Activity activity, ArrayList<Product> stockList) {
        this.stockItems = stockList;
        // The cast means the adapter can only be built from StockActivity; any other activity
        // throws ClassCastException here.
        this.activity = (StockActivity) activity;
        // Read once from preferences at construction.
        this.userId = AppPrefs.getRid(this.activity);
        this.distributorCode = AppPrefs.getDid(this.activity);
        formatter = new DecimalFormat();
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so callers that change it must notify the adapter.
        return stockItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product stockItem = stockItems.get(position);
        holder.itemNumberView.setText("" + stockItem.getId());
        holder.descriptionView.setText("" + stockItem.getName());
        holder.unitPriceView.setText("" + stockItem.getUnitPrice());
        holder.availableQtyView.setText("" + stockItem.getQuantityAvail());
        // A transit stock of 0 is shown as NA; any other value is shown as it is.
        holder.transitStockView
                .setText("" + (stockItem.getTransitStock() == 0 ? "NA" : stockItem.getTransitStock()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_stock_list_row,
                parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Holds the row's views so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemNumberView;
        public TextView availableQtyView;
        public TextView transitStockView;
        public TextView descriptionView;
        public TextView unitPriceView;

        public ViewHolder(View v) {
            super(v);
            itemNumberView = (TextView) v.findViewById(R.id.tv_item_number);
            availableQtyView = (TextView) v.findViewById(R.id.tvAvlQty);
            transitStockView = (TextView) v.findViewById(R.id.tvTransitStock);
            descriptionView = (TextView) v.findViewById(R.id.tv_item_decription);
            unitPriceView = (TextView) v.findViewById(R.id.tv_unitprice);
        }
    }
}
