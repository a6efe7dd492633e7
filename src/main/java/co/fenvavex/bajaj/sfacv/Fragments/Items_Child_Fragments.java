/*
 * Shows the parts of one category in a list. The view is inflated empty. loadItems, called by the
 * main list's click listener, reads that category's parts from the parts database and installs a
 * new adapter. Each row shows a part id and gets a ChildItemClickListener that opens the next
 * screen for that id. loadItems relies on onCreateView having run first, because it sets the
 * adapter on listView.
 */
package co.fenvavex.bajaj.sfacv.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Product;
import app.model.StringPair;
import app.storage.PartsDatabase;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class Items_Child_Fragments extends Fragment {

	View rootView;
	ListView listView;
	
	String[] pulsarModels = {"Pulsar-150","Pulsar-180","Pulsar-NS"};
	String[] discoverModels = {"Discover-150","Discover-135", "Discover-100"};
	String[] avengerModels = {"Avenger-200","Avenger-220"};

	ChildItemsAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.items_child_view, container,
				false);
		// listView stays null until this runs. A loadItems call before this point fails inside its
		// try block and is only logged.
		listView = (ListView)rootView.findViewById(R.id.list);

		return rootView;
	}

	/**
	 * Lists the parts of the picked category (part number first, name second); a failure while
	 * opening the database leaves the previous adapter in place.
	 */
	public void loadItems(String model) {
		
		ArrayList<StringPair> items = new ArrayList<StringPair>();
		
		try {
			// A new helper is made on each load and opened for reading before the category query
			// runs.
			PartsDatabase dbHelper = new PartsDatabase(getActivity());
			dbHelper.openReadable();
			for (Product part : dbHelper.getPartsByCategory(model))
				items.add(new StringPair(part.getId(), part.getName()));
			
			// Each load builds a fresh adapter over a new list, so the previous category's rows
			// are replaced rather than appended to.
			adapter = new ChildItemsAdapter(getActivity(), items);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The adapter is an inner, non-static class so that getFragment can hand back the enclosing
	 * fragment instance to the row listeners.
	 */
	public class ChildItemsAdapter extends BaseAdapter{
		Activity activity;
		ArrayList<StringPair> items;
		
		public ChildItemsAdapter(Activity activity, ArrayList<StringPair> items) {
			this.activity = activity;
			this.items = items;
		}

		// Lets the row click listener reach the hosting fragment.
		Items_Child_Fragments getFragment() {
			return Items_Child_Fragments.this;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildRowHolder holder = null;
			LayoutInflater inflater = activity.getLayoutInflater();
            // A recycled row keeps its holder in the view tag, so the lookups below run only once
            // per inflated row.
            if (convertView == null) {
                // The row is inflated without a parent, so the ListView sets its layout params
                // when it adds the row.
                convertView = inflater.inflate(R.layout.child_fragments_row, null);
                
                holder = new ChildRowHolder();
                
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_retail_name);
                holder.topLayout = (LinearLayout)convertView.findViewById(R.id.ll_top);

                convertView.setTag(holder);
            } else {
                holder = (ChildRowHolder) convertView.getTag();
            }
            StringPair pair = items.get(position);
            
            holder.nameView.setText(pair.getFirst());
            // A new listener is attached on every bind. It reads the text from the holder at click
            // time, so a recycled row reports the id it currently shows, not the one it showed
            // when first created.
            holder.topLayout.setOnClickListener(new ChildItemClickListener(this, holder));
            return convertView;
        }

        /**
         * The private constructor still lets the enclosing adapter create holders, because Java
         * allows an outer class to use an inner class's private members.
         */
        class ChildRowHolder {
            TextView nameView;
            LinearLayout topLayout;

            private ChildRowHolder() {}
        }
	}

}
