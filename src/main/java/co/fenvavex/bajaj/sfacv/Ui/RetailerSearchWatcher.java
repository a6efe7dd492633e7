package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Searches retailers as the query changes and restores the full list when it is cleared.
 */
class RetailerSearchWatcher implements TextWatcher {

    final Retailer_list_view retailerView;

    RetailerSearchWatcher(Retailer_list_view retailer_list_view) {
        retailerView = retailer_list_view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        try {
            // The query is stored before any branch, so a one-character query is kept but not
            // searched.
            retailerView.searchText = charsequence.toString();

            if (!TextUtils.isEmpty(charsequence)) {
                // Searching begins at two characters, for example "ab".
                if (charsequence.length() > 1){

                    (retailerView.new RetailerLoadTask()).execute(charsequence.toString());
                    Log.e("Log 1", "Enter--" + charsequence.toString());
                }
            } else {
                // Clearing the list before reloading prevents old results from mixing in.
                retailerView.retailers.clear();
                Log.e("Log 2", "Enter--" + charsequence.toString());
                retailerView.loadRetailers();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
