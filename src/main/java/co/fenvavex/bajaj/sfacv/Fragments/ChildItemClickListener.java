/*
 * Handles a tap on a child part row. It takes the id shown in that row and opens either the parts
 * search screen or the stock screen with it, depending on the stored stock-update flag. It reaches
 * the fragment and its activity through the adapter that built the row.
 */
package co.fenvavex.bajaj.sfacv.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.storage.AppPrefs;

import co.fenvavex.bajaj.sfacv.Ui.PartsSearchActivity;
import co.fenvavex.bajaj.sfacv.Ui.StockActivity;

class ChildItemClickListener implements View.OnClickListener
{
    final Items_Child_Fragments.ChildItemsAdapter adapter;
    final Items_Child_Fragments.ChildItemsAdapter.ChildRowHolder holder;

    ChildItemClickListener(Items_Child_Fragments.ChildItemsAdapter adapter1, Items_Child_Fragments.ChildItemsAdapter.ChildRowHolder holder)
    {
        adapter = adapter1;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // The row shows the first value of its pair, which is the part id, and it is passed on
        // under the key "brandProductId".
        String s = holder.nameView.getText().toString();
        Bundle bundlemap = new Bundle();
        bundlemap.putString("brandProductId", s);
        Intent intent;
        // When the flag is off, the search screen opens and the current activity finishes, so Back
        // does not return here. When it is on, the stock screen opens on top of the current
        // activity.
        if (!AppPrefs.getStockUpdate(adapter.getFragment().getActivity()))
        {
            intent = new Intent(adapter.getFragment().getActivity(), PartsSearchActivity.class);
            intent.putExtras(bundlemap);
            adapter.getFragment().startActivity(intent);
            adapter.getFragment().getActivity().finish();
        } else
        {
            intent = new Intent(adapter.getFragment().getActivity(), StockActivity.class);
            intent.putExtras(bundlemap);
            adapter.getFragment().startActivity(intent);
        }
    }
}
