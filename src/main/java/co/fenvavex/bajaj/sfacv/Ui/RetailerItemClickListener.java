/*
 * Opens the retailer detail tabs for a tapped row, first saving that retailer's id, locality,
 * locality name, average, list position and name in preferences and passing the retailer itself as
 * the "objct" extra.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.storage.AppPrefs;

class RetailerItemClickListener implements AdapterView.OnItemClickListener {

    final Retailer_list_view retailerView;

    RetailerItemClickListener(Retailer_list_view retailer_list_view) {
        retailerView = retailer_list_view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Any exception, such as an index past the end of retailers, is swallowed with no log;
        // values already written stay in preferences and no screen opens.
        try {
            // The preferences are written before startActivity, so they hold this retailer by the
            // time the next screen starts.
            AppPrefs.setRid(retailerView.getApplicationContext(), retailerView.retailers.get(i).getRetailerId());
            Log.e("retailer", "Get ID" + AppPrefs.getRid(retailerView.getApplicationContext()));

            Log.e("LocalityIds", "loc -- " + retailerView.retailers.get(i).getRetailerLocalityId());
            AppPrefs.setString(retailerView.getApplicationContext(), "LOCALITY", retailerView.retailers.get(i).getRetailerLocalityId());
            AppPrefs.setString(retailerView.getApplicationContext(), "LOCALITY_NAME", retailerView.retailers.get(i).getRetailerLocality());
            Log.e("LocalityIds", "loc stor -- " + AppPrefs.getString2(retailerView.getApplicationContext(), "LOCALITY"));

            AppPrefs.setString(retailerView.getApplicationContext(), "AVG", retailerView.retailers.get(i).getAvg());

            Intent intent = new Intent(retailerView.getApplicationContext(), Retailer_Tab_View.class);
            // The extra key is spelled "objct", and the receiving screen must read it with the
            // same key.
            intent.putExtra("objct", retailerView.retailers.get(i));
            AppPrefs.setRetailerPosition(retailerView.getApplicationContext(), i);
            AppPrefs.setRetailerName(retailerView.getApplicationContext(), retailerView.retailers.get(i).getRetailerName());

            retailerView.startActivity(intent);
            return;

        } catch (Exception exception) {
        }
    }
}
