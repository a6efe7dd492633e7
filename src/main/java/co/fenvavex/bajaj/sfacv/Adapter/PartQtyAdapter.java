/*
 * Shows one row per encoded string, splitting each into a quantity, a part number and a
 * description. Only toString of each item is read.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import java.util.List;

public class PartQtyAdapter extends BaseAdapter {

    List items;
    Context context;

    public PartQtyAdapter(Context context, List objects) {
        this.items = objects;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Assigned in the constructor, although it is declared below it.
     */
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    static class ViewHolder {
        TextView partNumberView;
        TextView descriptionView;
        TextView totalView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.partqtyview, null);
            holder = buildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items have the form quantity@@partNumber@@@description
        String bindVaribale = items.get(position).toString();
        // For 5@@P123@@@Brake pad the first @@ is at 1, so qty is 5; @@@ starts at 7, so pn_pd is
        // @@P123 and d is P123; id starts at 8 as @@Brake pad, and i is Brake pad.
        String qty = bindVaribale.substring(0, bindVaribale.indexOf("@@"));

        // Both markers must be present: a missing @@ or @@@ makes indexOf return -1 and substring
        // throw StringIndexOutOfBoundsException.
        String pn_pd = bindVaribale.substring(bindVaribale.indexOf("@@"),
                bindVaribale.indexOf("@@@"));
        String d = pn_pd.replace("@@", "");

        String id = bindVaribale.substring(bindVaribale.indexOf("@@@") + 1);
        // Removing every @ drops the two leftover marker characters and also any @ inside the
        // description.
        String i = id.replace("@", "");

        holder.partNumberView.setText(d);
        holder.descriptionView.setText(i);
        holder.totalView.setText(qty);

        return convertView;

    }

    /**
     * Runs once per inflated row.
     */
    private ViewHolder buildHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.partNumberView = (TextView) convertView.findViewById(R.id.qtypartno);
        holder.descriptionView = (TextView) convertView.findViewById(R.id.qtydesc);
        holder.totalView = (TextView) convertView.findViewById(R.id.qtytotal);
        return holder;
    }
}
