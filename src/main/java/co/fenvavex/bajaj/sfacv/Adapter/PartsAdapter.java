/*
 * Shows PartKit entries in a ListView, one row per part with a labelled id, description, MRP in
 * rupees and quantity. Rows are recycled through a PartsViewHolder kept as the view's tag, so the
 * view lookups run only when a new row is inflated.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import app.model.PartKit;
import app.model.Report;
import app.gps.AmountFormatter;

import java.util.ArrayList;

public class PartsAdapter extends ArrayAdapter<Report> {
    private Activity activity;
    private ArrayList<PartKit> parts;

    public PartsAdapter(Activity activity, ArrayList<PartKit> parts) {
        // No items are handed to the superclass; getCount and getView read the parts list
        // directly.
        super(activity, android.R.layout.simple_list_item_1);
        this.parts = parts;
        this.activity = activity;
    }

    public static class PartsViewHolder {
        TextView partId;
        TextView partName;
        TextView mrp;
        TextView quantity;
    }

    /**
     * The ListView sizes itself from parts through this count, not from ArrayAdapter's own item
     * storage.
     */
    public int getCount() {
        return parts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartsViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_kit, null);
            holder = new PartsViewHolder();
            holder.partId = (TextView) convertView
                    .findViewById(R.id.tvPartId);
            holder.partName = (TextView) convertView
                    .findViewById(R.id.tvPartName);

            holder.mrp = (TextView) convertView
                    .findViewById(R.id.tvMrp);

            holder.quantity = (TextView) convertView
                    .findViewById(R.id.tvQty);
            convertView.setTag(holder);
        } else
            holder = (PartsViewHolder) convertView.getTag();

        PartKit part = parts.get(position);
        holder.partId.setText("Item : " +part.getKitPartId());
        holder.mrp
                .setText("MRP : " + activity.getString(R.string.rupees_symbol)
                        + " " + AmountFormatter.formatAmount(part.getMrp()));
        holder.partName.setText("Description : "+part.getKitPartName());
        holder.quantity.setText("Quantity : "+part.getKitPartQty());
        return convertView;
    }
}
