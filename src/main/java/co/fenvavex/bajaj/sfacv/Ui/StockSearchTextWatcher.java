/*
 * Reacts to each change in the stock search box. Three or more characters start a new search from
 * offset 0 with that text. One or two characters clear the query and the searching flag without
 * loading anything. An emptied box clears the list and reloads unfiltered stock from offset 0.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

class StockSearchTextWatcher implements TextWatcher {
    final StockActivity stockActivity;

    StockSearchTextWatcher(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (!TextUtils.isEmpty(s)) {
                if (s.length() > 2) {
                    stockActivity.isSearching = true;
                    // The offset is reset because the scroll listener adds 10 to this same field
                    // for each page.
                    stockActivity.offset = 0;
                    stockActivity.searchQuery = s.toString();
                    // A new task starts on every qualifying keystroke. For example, typing "bolt"
                    // starts searches for "bol" and then "bolt".
                    stockActivity.new SearchStockTask().execute(stockActivity.searchQuery);
                } else {
                    stockActivity.searchQuery = "";
                    stockActivity.isSearching = false;
                }

                Log.e("Log", "Enter" + s.toString());
            } else {
                stockActivity.isSearching = false;
                stockActivity.searchQuery = "";
                stockActivity.stockList.clear();
                stockActivity.offset = 0;
                stockActivity.new LoadStockTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
