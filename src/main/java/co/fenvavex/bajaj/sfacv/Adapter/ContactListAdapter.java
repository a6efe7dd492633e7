/*
 * Shows one row per retailer with its name and three icons for calling, e-mail and phone. Each
 * icon is handled by a listener that holds that row's retailer object. The list lives in items,
 * not in the ArrayAdapter's own storage, which the constructor leaves empty. getCount is
 * overridden to report items.size() so the view asks for the right number of rows.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Report;
import app.model.RetailerObject;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class ContactListAdapter extends ArrayAdapter<Report> {

    private ArrayList<RetailerObject> items;
    Activity activity;

    public ContactListAdapter(Activity activity, ArrayList<RetailerObject> contactReport) {
        // Only the context is used by the super class here; getView inflates its own row layout
        // instead of the one passed up.
        super(activity, android.R.layout.simple_list_item_1);
        this.items = contactReport;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class ViewHolder {
        TextView name;
        ImageView callButton;
        ImageView phoneButton;
        ImageView emailButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        LayoutInflater layoutInflater = activity.getLayoutInflater();

        if (view == null) {
            // Inflated once per row and cached; recycled rows reuse the holder from the tag.
            view = layoutInflater.inflate(R.layout.layout_list_item_popup, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tvName);
            holder.callButton = (ImageView) view.findViewById(R.id.ivCall);
            holder.phoneButton = (ImageView) view.findViewById(R.id.ivPhone);
            holder.emailButton = (ImageView) view.findViewById(R.id.ivEmail);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RetailerObject retailerObject = items.get(position);

        // String concatenation shows a null name as the text null rather than throwing.
        holder.name.setText("" + retailerObject.getRetailerName());
        // New listeners are attached on every bind so a recycled row acts on its current retailer,
        // not a previous one.
        holder.callButton.setOnClickListener(new CallClickListener(this, retailerObject));
        holder.emailButton.setOnClickListener(new EmailClickListener(this, retailerObject));
        holder.phoneButton.setOnClickListener(new PhoneClickListener(this, retailerObject));

        return view;

    }

}
