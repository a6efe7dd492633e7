/*
 * Passes a tapped category to the child list. It finds the fragment in the R.id.fragment2
 * container and calls loadItems with the category name only if that fragment is an
 * Items_Child_Fragments; otherwise the tap does nothing.
 */
package co.fenvavex.bajaj.sfacv.Fragments;

import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import app.model.StringPair;

import co.fenvavex.bajaj.sfacv.R;

class MainItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Items_Main_Fragments fragments;

    MainItemClickListener(Items_Main_Fragments fragments1)
    {
        fragments = fragments1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Fragment fragment = fragments.getFragmentManager().findFragmentById(R.id.fragment2);
        // Indexes the fragment's shared items list, which the adapter shows in the same order.
        StringPair stringpair = fragments.items.get(i);
        String s = stringpair.getSecond();
        if(fragment instanceof Items_Child_Fragments)
            ((Items_Child_Fragments)fragment).loadItems(s);
    }
}
