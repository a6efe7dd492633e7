/*
 * Drives the retailer search as the user types: it records the text, runs a background load once
 * two or more characters are entered and reloads retailers through loadRetailers when the field is
 * cleared.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

class RetailerSearchWatcher implements TextWatcher {

    final Retailer_list_view retailerView;

    RetailerSearchWatcher(Retailer_list_view retailer_list_view) {
        retailerView = retailer_list_view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        try {
            retailerView.searchText = s.toString();

            if (!TextUtils.isEmpty(s)) {
                // A single character is stored but starts no load; e.g. "a" does nothing more,
                // while "ab" starts a RetailerLoadTask with "ab".
                if (s.length() > 1){

                    (retailerView.new RetailerLoadTask()).execute(s.toString());
                    Log.e("Log 1", "Enter--" + s.toString());
                }
            } else {
                // The list is emptied first, and loadRetailers then refills it.
                retailerView.retailers.clear();
                Log.e("Log 2", "Enter--" + s.toString());
                retailerView.loadRetailers();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
