/*
 * Lists the part categories stored in the parts database and passes a tapped category to the child
 * list. onCreateView fills items, binds that same list to a MainItemsAdapter, and installs a
 * MainItemClickListener. The listener reads the tapped category from items by position.
 */
package co.fenvavex.bajaj.sfacv.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.model.StringPair;
import app.storage.PartsDatabase;

import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class Items_Main_Fragments extends Fragment {
	View rootView;
	ListView listView;
	
	String[] modelNames = {"Pulsar","Discover","Avenger"};
	
	/**
	 * The adapter and MainItemClickListener share this list. Position i in the ListView is
	 * items.get(i), so the order must not change after binding.
	 */
	ArrayList<StringPair> items;
	
	MainItemsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.items_main_fragments, container,
				false);
		
		// One row per part category stored in the parts database; the category name is both
		// shown and handed to the child list.
		items = new ArrayList<>();
		// If reading the categories fails, items keeps whatever was added before the failure,
		// possibly nothing. The list is still built and shows those rows.
		try {
			PartsDatabase dbHelper = new PartsDatabase(getActivity());
			for (String category : dbHelper.getCategories())
				items.add(new StringPair(category, category));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		listView = (ListView)rootView.findViewById(R.id.item_list_modelwise);
		adapter = new MainItemsAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// The adapter already reads the filled list, so this call only asks the ListView to redraw
		// from it.
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new MainItemClickListener(this));

		return rootView;
	}
	
	public class MainItemsAdapter extends BaseAdapter{
		Activity activity;
		ArrayList<StringPair> items;
		
		public MainItemsAdapter(Activity activity, ArrayList<StringPair> items) {
			this.activity = activity;
			this.items = items;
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
			MainRowHolder holder = null;
			LayoutInflater inflater = activity.getLayoutInflater();
            if (convertView == null) {
                // Reuses the child row layout, and only its name view is looked up.
                convertView = inflater.inflate(R.layout.child_fragments_row, null);
                
                holder = new MainRowHolder();
                
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_retail_name);

                convertView.setTag(holder);
            } else {
                holder = (MainRowHolder) convertView.getTag();
            }
            StringPair pair = items.get(position);
            
            // Shows the second value of the pair; for categories both values hold the same name.
            holder.nameView.setText(pair.getSecond());
            return convertView;
        }

        private class MainRowHolder {
            TextView nameView;
        }
	}

}
