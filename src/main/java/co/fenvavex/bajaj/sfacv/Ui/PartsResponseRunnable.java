/*
 * Stores a stock download reply in the local parts database and refreshes the stock screen. An
 * empty or null reply shows a failure toast. A reply that parses as a Stock array is saved, then a
 * refresh is posted to the UI thread and the part-download preference is set. The progress
 * indicator is dismissed at the end of every path except the parse failure, which hands off to a
 * new run that dismisses it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import app.api.Stock;
import app.gps.AmountFormatter;
import app.storage.AppPrefs;
import app.storage.PartsDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

class PartsResponseRunnable implements Runnable {
    final StockActivity activity;
    final String response;

    PartsResponseRunnable(StockActivity activity, String response) {
        this.activity = activity;
        this.response = response;
    }

    public void run() {
        Log.e("Response -- ", "response - -= -=-= " + response);
        if (!TextUtils.isEmpty(response)) {
            Log.e("Response -- ", "response -=-=-=-" + response);
            GsonBuilder gson = new GsonBuilder();
            // Dates in the reply are read with a one or two digit month and day, a two-digit year
            // and a 12-hour clock with an AM/PM marker.
            gson.setDateFormat("M/d/yy hh:mm a");
            Gson parser = gson.create();
            Stock[] parsed;
            try {
                parsed = parser.fromJson(response.toString(), Stock[].class);
            } catch (JsonParseException e) {
                Log.e("GSON", "Invalid stock response", e);
                parsed = null;
            }
            if (parsed == null) {
                // An unreadable reply is reported as an empty one is, on the UI thread.
                activity.runOnUiThread(new PartsResponseRunnable(activity, null));
                return;
            }
            List<Stock> stockItems = Arrays.asList(parsed);
            Log.e("GSON", "Retails List === " + stockItems.toString());
            PartsDatabase StockDb = new PartsDatabase(activity.getApplicationContext());
            // The database is opened for writing before the save and closed after it, and only
            // then is the refresh posted.
            StockDb.openWritable();
            StockDb.saveStock(stockItems);

            StockDb.closeDatabase();
            activity.runOnUiThread(new DeferredRefreshTask(this));
            // The flag is set only after the save, so an unreadable or empty reply never marks
            // parts as downloaded.
            AppPrefs.setPartDownload(activity.getApplicationContext(), true);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Part Update Failed. Server is not responding",
                    Toast.LENGTH_SHORT).show();
        }
        AmountFormatter.dismissProgress(activity);
    }
}
