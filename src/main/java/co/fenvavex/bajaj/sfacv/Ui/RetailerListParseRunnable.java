/*
 * Parses a stock JSON array into the parts database and then, on the UI thread, marks the
 * dashboard's stock load done and reruns its sync check; an empty reply posts a no-stock notice
 * first.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.Stock;
import app.storage.AppPrefs;
import app.storage.PartsDatabase;

class RetailerListParseRunnable implements Runnable {

    final Desh_board_view deshboardView;
    final String response;

    RetailerListParseRunnable(Desh_board_view desh_board_view, String s) {
        deshboardView = desh_board_view;
        response = s;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(response)) {
            Log.e("Response -- ", "response -=-=-=-" + response);

            GsonBuilder gsonbuilder = new GsonBuilder();
            // Dates in the stock JSON must match the pattern M/d/yy hh:mm a for Gson to parse
            // them.
            gsonbuilder.setDateFormat("M/d/yy hh:mm a");
            Gson gson = gsonbuilder.create();
            ArrayList<Stock> stocks = new ArrayList<>();
            List<Stock> stockList = Arrays.asList((gson.fromJson(response.toString(), Stock[].class)));
            Log.e("GSON", "Retails List === " + stockList.toString());
            PartsDatabase partsDatabase = new PartsDatabase(deshboardView.getApplicationContext());
            partsDatabase.saveStock(stockList);
            AppPrefs.setStockUpdate(deshboardView.getApplicationContext(), true);
        } else {
            // The empty branch does not return, so the lines after it also run and both the
            // no-stock and refresh runnables are posted.
            deshboardView.stockLoaded = true;
            deshboardView.runOnUiThread(new NoStockRunnable(this));
        }
        deshboardView.stockLoaded = true;
        deshboardView.runOnUiThread(new DeshboardRefreshRunnable(this));
    }

}
