/*
 * Shows the retailer's back orders from a local store in a ListView. loadBackOrders reads the
 * stored rows into a new adapter, both when the activity is created and after a download.
 * FetchBackOrderTask downloads pending orders for the current retailer id, parses them with Gson
 * into BackOrder objects and saves them, then reloads the list on the main thread. The sync and
 * back icons get listener objects that receive this activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import app.gps.AmountFormatter;
import app.gps.JsonFetcher;
import app.model.BackOrder;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb2;
import co.fenvavex.bajaj.sfacv.Adapter.BackOrderAdapter;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class BackOrderRetailerActivity extends android.support.v7.app.AppCompatActivity {

    private ListView backOrderList;
    /**
     * Local store that loadBackOrders reads from.
     */
    private OrderHistoryDb2 backOrderRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_order_retailer);

        backOrderRepository = new OrderHistoryDb2(this.getApplicationContext());

        backOrderList = (ListView) findViewById(R.id.lvBackOrder);
        loadBackOrders();

        // for sync back order
        ImageView ivSync=(ImageView)findViewById(R.id.ivSync);
        ivSync.setOnClickListener(new BackOrderSearchClickListener(
                BackOrderRetailerActivity.this));


        // initialize Back button
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackOrderFinishClickListener(
                BackOrderRetailerActivity.this));

    }

    // after click syncBack order
    public void loadBackOrders() {

        // Each call builds a new list and a new adapter, so the view shows exactly what the store
        // returns at that moment.
        ArrayList<BackOrder> backOrders =new ArrayList<BackOrder>();

        backOrders.addAll( backOrderRepository.getBackOrders());

        BackOrderAdapter backOrderAdapter =new BackOrderAdapter(
                BackOrderRetailerActivity.this, backOrders);
        backOrderList.setAdapter(backOrderAdapter);
        backOrderAdapter.notifyDataSetChanged();
    }

    // AsyncTaskFetchBackOrder

    public class FetchBackOrderTask extends AsyncTask<String, String, String> {

        JSONArray jsonJSONArray = null;
        /**
         * Tag for this task's log output.
         */
        final String logTag = "AsyncTaskFetchBackOrder.java";
        String url = "";

        @Override
        protected void onPreExecute() {


               // Runs on the main thread before the download starts; onPostExecute hides the same
               // progress.
               AmountFormatter.showProgress(BackOrderRetailerActivity.this,
                       "Connected to Server...  Data Download In progress...   ");
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jsonfetcher = new JsonFetcher();
                // The request URL is the configured server base plus pending_orders/, with the
                // stored retailer id as a query parameter.
                url = app.gps.AppConfig.serverUrl("http://api.example/", "") + "pending_orders/?retailer_id="
                        + AppPrefs.getRid(getApplicationContext());

                Log.e("Hit Back Order", "API ===" + url);

                // Any exception from the fetch, the logging below or the parsing goes to the
                // catch, which skips both the save and the download flag.
                jsonJSONArray = jsonfetcher.fetch(url);

                Log.e("Hit Retailer", "API responcs ===" + jsonJSONArray.toString());
                // parse json array to object with gson library

                // Create Database Instance
                OrderHistoryDb2 backOrderRepository = new OrderHistoryDb2(
                        getApplicationContext());
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                // Gson reads dates in the pattern month/day/two-digit-year, followed by a 12-hour
                // time and an AM/PM marker.
                builder.setDateFormat("M/d/yy hh:mm a");
                // convert json array to List object
                List<BackOrder> response = Arrays.asList(builder
                        .create().fromJson(jsonJSONArray.toString(), BackOrder[].class));
                Log.e("GSON", "Retails List === " + response.toString());
                // The whole parsed array is handed to the store in one call.
                backOrderRepository.saveBackOrders( response);

                // The download flag is set only after the save returns without throwing.
                AppPrefs
                        .setBackOrderDownload(getApplicationContext(), true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is always null, and onPostExecute does not use it.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Close/hide progress bar
            AmountFormatter.hideProgress(getApplicationContext());
            // The list is reloaded from the local store whether or not the download succeeded.
            loadBackOrders();
        }
    }

}
