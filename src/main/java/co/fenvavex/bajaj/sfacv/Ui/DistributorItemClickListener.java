/*
 * Opens the parts search for the tapped row of the distributor list, first recording the chosen
 * entry in AppPrefs so that later screens can read it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.storage.AppPrefs;

class DistributorItemClickListener implements AdapterView.OnItemClickListener {
    final DistributorListView view;

    DistributorItemClickListener(DistributorListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = new Intent(view.getApplicationContext(), PartsSearchActivity.class);
        // The tapped entry's retailer id is both the "name" extra and the stored distributor name,
        // and its DSR id is stored as the did. The position must be a valid index into
        // view.retailers.
        intent.putExtra("name", view.retailers.get(position).getRetailerId());
        AppPrefs.setDistributorName(view.getApplicationContext(), view.retailers.get(position).getRetailerId());
        AppPrefs.setDid(view.getApplicationContext(), view.retailers.get(position).getDsrId());
        view.startActivity(intent);
    }
}
