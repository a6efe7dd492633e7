package app.upc;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model2.ProductInfo;
import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.UpcScanoption;

import java.util.List;

/**
 * Rows of the scanned codes: code, points and status; a click offers to remove the row.
 */
public class ScanItemAdapter extends BaseAdapter {
    final Context context;
    /**
     * Shared with the scan screen, so removals change its list too.
     */
    final List<ProductInfo> items;
    final UpcScanoption activity;

    public ScanItemAdapter(Context context, List<ProductInfo> items, UpcScanoption activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views. Every bind sets all three texts and the click
        // listener again, so nothing from the previous item shows.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.list_item_scan, parent, false);
        ProductInfo info = items.get(position);
        // Label holds the code, title the points and description the status (see UpcVerifyListener).
        ((TextView) row.findViewById(R.id.tvScanCode)).setText(info.getLabel());
        ((TextView) row.findViewById(R.id.tvScanPoints)).setText(info.getTitle() + " Pt");
        ((TextView) row.findViewById(R.id.tvScanStatus)).setText(info.getDescription());
        // The listener holds the position as of this bind. After a removal the list has to be
        // redrawn so the positions match again.
        row.setOnClickListener(new ScanItemClickListener(this, position));
        return row;
    }

    /**
     * Asks whether to remove the code at position from the list.
     */
    void showRemoveDialog(int position) {
        new AlertDialog.Builder(activity)
                .setTitle(null)
                .setMessage("Remove UPC " + items.get(position).getLabel() + " ?")
                .setPositiveButton("Remove", new RemoveItemListener(this, position))
                .setNegativeButton("Cancel", new DismissDialogListener(this))
                .show();
    }
}
