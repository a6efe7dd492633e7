/*
 * Shows a checkbox list of localities from RetailerObject entries, sorted by locality name when
 * the adapter is built. Rows with a locality id get an AreaCheckListener, which writes the
 * checkbox state back into the same list. The listener finds its list slot through the position
 * stored as the checkbox tag. The caller passes the list that is sorted and edited here, so it
 * sees both the new order and the check changes.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.Get_Map_List;

import app.model.RetailerObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

    private Get_Map_List activity;
    ArrayList<RetailerObject> areas;

    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        public TextView areaName;
        public CheckBox checkBox;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaName = (TextView) itemView.findViewById(R.id.tv_areaName);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkboxArea);
        }

    }

    public AreaAdapter(Activity activity, ArrayList<RetailerObject> areas) {
        this.areas = areas;
        this.activity = (Get_Map_List) activity;
        // Sorts the caller's own list in place, so every position used later, including the
        // checkbox tags, refers to this sorted order.
        Collections.sort(this.areas, new AreaNameComparator());
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, int position) {
        final RetailerObject area = areas.get(position);
        try {
            // Rows whose locality id is empty show their own name and check state but get no
            // listener.
            if (!TextUtils.isEmpty(area.getRetailerLocalityId())) {
                Log.e("Get Location ID", "---" + area.getRetailerLocalityId());
                holder.areaName.setText(area.getRetailerLocality());
                // AreaCheckListener reads this tag to find the list slot to update, so the tag
                // must be set before the listener can fire.
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(new AreaCheckListener(this,area,holder));
                // This runs after the new listener is attached, so if a recycled checkbox changes
                // state here, it stores this row's own status and not a previous row's.
                holder.checkBox.setChecked(area.isLocalityStatus());
            } else {
                // Clearing the listener first stops a recycled holder's old listener from firing
                // on setChecked below and changing another locality's status.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setTag(position);
                holder.areaName.setText(area.getRetailerLocality());
                holder.checkBox.setChecked(area.isLocalityStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.localityrecylerows, parent, false);
        return new AreaViewHolder(itemView);
    }


    public class AreaNameComparator implements Comparator<RetailerObject> {

        @Override
        public int compare(RetailerObject retObj1, RetailerObject retObj2) {
            // String.compareTo is case-sensitive, so uppercase names sort before lowercase ones,
            // and a null locality name throws during the sort.
            return retObj1.getRetailerLocality().compareTo(retObj2.getRetailerLocality());
        }
    }


}
