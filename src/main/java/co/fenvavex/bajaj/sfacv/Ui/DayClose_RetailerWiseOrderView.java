/*
 * Lists the orders stored in FinalOrderDb for one name and one date. onCreate copies the name and
 * date from the Intent extras into static fields. loadOrders then queries by user type and binds
 * RetailerOrderAdapter to the list view. Only after that is the item click listener attached,
 * because listView is assigned inside loadOrders. Each row shows the order id, amount, quantity,
 * submission status and the shared date.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import app.gps.AmountFormatter;
import app.model.FinalOrder;
import app.storage.FinalOrderDb;
import app.storage.AppPrefs;

import java.util.ArrayList;

public class DayClose_RetailerWiseOrderView extends AppCompatActivity {

    /**
     * Static, so it outlives the activity and is shared by every instance. A launch without extras
     * reuses the name left by the previous launch.
     */
    static String retailerName;

    ListView listView;
    FinalOrderDb orderDatabase;
    ArrayList<FinalOrder> orders;
    /**
     * Static like retailerName; a launch without extras keeps the previous date, and every row
     * displays this value.
     */
    static String date;
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.retailerwise_orderlist);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            retailerName = bundle.getString("Name");
            date = bundle.getString("Date");

            Log.e("Tag", "NameRetailWise" + retailerName);
            Log.e("Tag", "DateRetailWise" + date);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);

        backButton.setOnClickListener(new DayCloseFinishClickListener(
                DayClose_RetailerWiseOrderView.this));

        // This must run before the next line, because loadOrders is where listView is assigned.
        // Swapping the two would call setOnItemClickListener on null.
        loadOrders();

        // The fully qualified name refers to a top-level class in this package, not to the nested
        // RetailerOrderItemClickListener declared below.
        listView.setOnItemClickListener(new co.fenvavex.bajaj.sfacv.Ui.RetailerOrderItemClickListener(this));

    }


    /**
     * The "dsr" type filters by retailer and the "retailer" type filters by distributor, using the
     * same name value for both. For any other type orders stays null and the adapter's getCount
     * will throw; after an exception the list is shown empty.
     */
    private void loadOrders() {
        try {

            if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {

                orderDatabase = new FinalOrderDb(DayClose_RetailerWiseOrderView.this);
                // For dsr users the name is matched as a retailer, together with the date.
                orders = orderDatabase.getOrdersByRetailer(retailerName, "dsr", date);
                Log.e("Day", "DayClose -- orderList ----- " + orders.toString());
            }

            if (AppPrefs.getType(getApplicationContext()).equals("retailer")) {

                orderDatabase = new FinalOrderDb(DayClose_RetailerWiseOrderView.this);
                // For retailer users the same name value is matched as a distributor.
                orders = orderDatabase.getOrdersByDistributor(retailerName, "retailer", date);
                Log.e("Day", "DayClose -- orderList ----- " + orders.toString());
            }
        } catch (Exception e) {
            Log.d("Post Method", "Error" + e);
            // Replaces the result with an empty list, so the adapter below can still be built and
            // the list shows no rows.
            orders = new ArrayList<FinalOrder>();
        }
        RetailerOrderAdapter retailerOrderAdapter = new RetailerOrderAdapter(DayClose_RetailerWiseOrderView.this, orders);
        // listView is found only here, after the queries, so onCreate cannot touch it before
        // loadOrders runs.
        listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(retailerOrderAdapter);


    }

    public class RetailerOrderAdapter extends BaseAdapter {

        /**
         * Holds the list passed in by loadOrders; a null list makes getCount throw.
         */
        ArrayList<FinalOrder> orders;
        Activity activity;

        public RetailerOrderAdapter(Activity activity,
                                    ArrayList<FinalOrder> orders) {
            super();
            this.activity = activity;
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; positions are what index orders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = activity.getLayoutInflater();

            FinalOrder order = orders.get(position);

            Log.e("Order List", "Order_NumberWise_Object ------------" + order);

            RetailerOrderViewHolder holder = null;

            if (convertView == null) {

                // Views are looked up only when a row is first inflated; recycled rows reuse the
                // holder in their tag.
                convertView = inflater.inflate(R.layout.daycloselistrow, null);
                holder = new RetailerOrderViewHolder();

                holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
                holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
                holder.tvItemNumber = (TextView) convertView.findViewById(R.id.tv_item_number);
                holder.tvItemDate = (TextView) convertView.findViewById(R.id.tv_item_date);

                // The light grey shade is applied only when a row view is inflated at an even
                // position. A recycled view keeps the background it was inflated with, whatever
                // position it is later reused for.
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(Color.rgb(238, 233, 233));
                }

                convertView.setTag(holder);

            } else {
                holder = (RetailerOrderViewHolder) convertView.getTag();
            }

            holder.tvOrderId.setText("" + order.getOrderId());
            holder.tvTotalPrice.setText("" + AmountFormatter.formatAmount(order.getTotalPrice()));
            holder.tvItemNumber.setText("" + order.getTotalQty());
            // Only the exact status "done" shows Submitted; any other value shows Not submitted in
            // orange.
            if (order.getStatus().equals("done")) {
                holder.tvStatus.setText("Submitted");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.LimeGreen));
            } else {
                holder.tvStatus.setText("Not submitted");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.DarkOrange));

            }

            // Every row shows the static date from the Intent, not a date taken from its own
            // order.
            holder.tvItemDate.setText(date);


            return convertView;
        }

        private class RetailerOrderViewHolder {
            public TextView tvOrderId, tvTotalPrice, tvItemNumber, tvItemDate, tvStatus;
        }
    }

    class RetailerOrderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_view, menu);
        return true;
    }

}
