/*
 * Shows the day-close list of orders for the order date stored in AppPrefs and lets each pending
 * order be submitted. onCreate starts a FetchOrdersTask on a pool thread, which downloads orders
 * for that date and saves them in OrderHistoryDb2. On completion the task calls onResume, which
 * rereads the date and rebuilds the shared orders list through loadOrders. OrderAdapter renders
 * that same list, and each row's submit control calls submitOrder, which posts one order with its
 * items and flags the row as submitting. markOrderOpen reloads the list from the database, and
 * submitFailed clears the flag.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.API.ApiClient;

import app.api.Order;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.JsonFetcher;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity is its own click listener; onClick tells the back button from the calendar button
 * by view id.
 */
public class DayClose_OrderList extends Activity implements View.OnClickListener {


    ListView orderListView;
    /**
     * One list instance lives as long as the activity. loadOrders clears and refills it, and
     * OrderAdapter keeps the same reference, so rows, click positions and submitOrder indexes all
     * read the same data.
     */
    ArrayList<OrderHistory> orders;
    OrderAdapter orderAdapter;
    /**
     * True means the calendar is hidden and the next calendar-button click will show it; onClick
     * flips it on each click.
     */
    boolean calendarVisible = true;
    Button closeButton;
    CalendarView calendarView;
    /**
     * Static so the row click listener can build its Intent from the application context; it is
     * reassigned on every onCreate.
     */
    private static Context appContext;
    private String[] amounts = {"12000", "15000", "7000"};
    /**
     * Used only by the submit path, for item lookup and status updates; loadOrders and the fetch
     * task open their own OrderHistoryDb2 instances.
     */
    OrderHistoryDb2 database;
    private int i = 0;
    String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daycloselist_activity);
        appContext = getApplicationContext();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            date = bundle.getString("date");
        }
        // The date is read from AppPrefs after the extras are read, so the stored order date is
        // the one the first fetch and load use.
        date = AppPrefs.getOrderDate(this);
        database = new OrderHistoryDb2(DayClose_OrderList.this);

        orders = new ArrayList<OrderHistory>();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner's drawable by multiplying it with a fixed opaque colour.
        progressBar.getIndeterminateDrawable().
                setColorFilter(0xff3300cc, android.graphics.PorterDuff.Mode.MULTIPLY);


        Desh_board_view.dayCloseOpened = true;

        orderListView = (ListView) findViewById(R.id.retails_location_listview);
        orderListView.setItemsCanFocus(true);
        orderListView.setOnItemClickListener(new OrderItemClickListener());
        // The thread pool executor lets this download run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new FetchOrdersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Log.e("JHDHJh", " On Create -- -- -- ");


    }

    private ProgressBar progressBar;

    /**
     * Downloads orders for the current date field and stores them locally. The screen is refreshed
     * only by the reload in onPostExecute; the return value is always null and is not used.
     */
    public class FetchOrdersTask extends AsyncTask<String, String, String> {

        final String sourceName = "AsyncTaskParseJson.java";
        JSONArray response = null;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // The dialog stays up until onPostExecute hides it, or until loadOrders finds no rows
            // and hides it earlier.
            AmountFormatter.showProgressDialog(DayClose_OrderList.this, "Getting Order, Please wait..");


        }

        @Override
        protected String doInBackground(String... args) {

            try {

                JsonFetcher _jsonFetcher = new JsonFetcher();
                OrderHistoryDb2 db = new OrderHistoryDb2(getApplicationContext());
                String mUrl = AppConfig.ApiEndpoints.getOrdersUrl + AppPrefs.getDsrId(getApplicationContext()) + "/";
                SimpleDateFormat inputSdf = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat outputSdf = new SimpleDateFormat("yyyy-MM-dd");
                // The date field is held as dd-MM-yyyy and the query needs yyyy-MM-dd, so it is
                // parsed with one pattern and formatted with the other. A date in any other shape
                // makes parse throw, and the catch below then skips the whole fetch.
                String Formatted_date = outputSdf.format(inputSdf.parse(date));
                // The query is built from the orders endpoint, the DSR id and a modified_since
                // parameter set to the reformatted date.
                String mUrlDateQuery = AppConfig.ApiEndpoints.getOrdersUrl + AppPrefs.getDsrId(getApplicationContext()) + "?modified_since=" + Formatted_date;
                Log.e("Url", "Url -- " + mUrlDateQuery);
                Log.e("Url", "Url -- " + mUrlDateQuery);
                // If the fetch returns null, the toString call on the next line throws, so nothing
                // is saved.
                response = _jsonFetcher.fetchJsonArray(mUrlDateQuery);
                Log.e("Orderd Response ", "(0)" + response.toString() +"");

                // Gson reads the date fields of Order with the pattern M/d/yy hh:mm a: month, day,
                // two-digit year and 12-hour time with an AM/PM marker.
                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
                List<Order> storeList = new ArrayList<Order>();

                // Arrays.asList wraps the parsed array as a fixed-size list, and the empty
                // ArrayList created above is discarded.
                storeList = Arrays.asList(gson.fromJson(response.toString(), Order[].class));
                Log.e("GSON", "Order List === " + storeList.toString());
                // Any exception from fetching, parsing or saving is caught below. The stored data
                // is then left as it was, and onPostExecute still runs the reload.
                db.saveOrders(storeList);

            } catch (Exception e) {
                Log.e("Exception", "Order  JSON ===== Exception " + e);
                e.printStackTrace();
            }


            return null;
        }


        /**
         * Runs on the UI thread. Calling onResume directly rereads the date from AppPrefs and
         * rebuilds the list from the database, so the orders just saved appear.
         */
        protected void onPostExecute(String file_url) {
            onResume();

            AmountFormatter.hideProgressDialog(getApplicationContext());


        }

    }

    /**
     * Refills orders from OrderHistoryDb2 for the given date. The dsr and retailer user types both
     * query with the dsr type argument and differ only in their empty-list toast. A new adapter is
     * set even when the result is empty, so old rows disappear. Any other type leaves the list
     * untouched. If getType returns null, equals throws and the catch only logs it.
     */
    public void loadOrders(String date) {
        try {

            Log.e("myt DATEEEE is", date);

                if (AppPrefs.getType(getApplicationContext()).equals("dsr")) {
                    OrderHistoryDb2 db = new OrderHistoryDb2(getApplicationContext());
                    // Clearing before addAll means a repeated load replaces the rows instead of
                    // appending duplicates.
                    orders.clear();
                    orders.addAll(db.getOrdersByDate(date, "dsr"));
                    db.close();
                    Log.e("Orders -- ", "ff--" + orders.toString());
                    if (orders.size() > 0) {
                        orderAdapter = new OrderAdapter(this, orders);
                        orderListView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orderAdapter = new OrderAdapter(this, orders);
                        orderListView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        // With nothing to show, this also hides the progress dialog the fetch task
                        // opened, then shows a long toast centred on screen.
                        AmountFormatter.hideProgressDialog(getApplicationContext());
                        Toast t = Toast.makeText(getApplicationContext(), "No Order Data dsr", Toast.LENGTH_LONG);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                }
                if (AppPrefs.getType(getApplicationContext()).equals("retailer")) {
                    OrderHistoryDb2 db = new OrderHistoryDb2(getApplicationContext());
                    orders.clear();
                    orders.addAll(db.getOrdersByDate(date, "dsr"));
                    db.close();
                    if (orders.size() > 0) {
                        orderAdapter = new OrderAdapter(this, orders);
                        orderListView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orderAdapter = new OrderAdapter(this, orders);
                        orderListView.setAdapter(orderAdapter);
                        orderAdapter.notifyDataSetChanged();
                        AmountFormatter.hideProgressDialog(getApplicationContext());
                        Toast t = Toast.makeText(getApplicationContext(), "No Order Data retail", Toast.LENGTH_LONG);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Post Method", "Error" + e);
        }

    }

    /**
     * Starts a new download for dateView. The reload that follows reads the date from AppPrefs,
     * which may differ from dateView.
     */
    public void fetchOrders(String dateView) {
        this.date = dateView;
        new FetchOrdersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private boolean hasItems = false;

    /**
     * Sends the order at orderIndex as a one-element JSON array to placeOrder. Properties are
     * added one by one. If a step throws partway, the catch keeps what was already added, and that
     * partial object is still sent.
     */
    void submitOrder(int orderIndex) {
        com.google.gson.JsonObject mainObject = new com.google.gson.JsonObject();
        try {

            OrderHistory order = orders.get(orderIndex);


            mainObject.addProperty("order_id", order.getOrderId());
            // The date and time strings are joined with no separator between them.
            mainObject.addProperty("date", order.getDate() + order.getTime());
            // The DSR id is sent as a string with a leading space.
            mainObject.addProperty("dsr_id", " " + AppPrefs.getDsrId(this));
            mainObject.addProperty("retailer_id", order.getRetailerId());
            mainObject.addProperty("order_placed_by", 2);
            mainObject.addProperty("latitude", order.getLat());
            mainObject.addProperty("longitude", order.getLong());

            com.google.gson.JsonArray array_jsonArray = new com.google.gson.JsonArray();
            // Items are looked up by the string form of the order id.
            ArrayList<OrderHistoryItem> childs = database.getOrderItems(String.valueOf(order.getOrderId()));


            Log.d(" Data Child Size", "-" + childs.size());
            // The order_items key is added only when the order has at least one item; an order
            // with no items is sent without it.
            if (childs.size() > 0) {

                for (int i = 0; i < childs.size(); i++) {

                    com.google.gson.JsonObject mainprod = new com.google.gson.JsonObject();
                    // part_number is taken from the item id, and plate_id from the item's discount
                    // value.
                    mainprod.addProperty("part_number", String.valueOf(childs.get(i).getOrderItemId()));
                    mainprod.addProperty("qty", childs.get(i).getOrderItemQty());
                    mainprod.addProperty("line_total", childs.get(i).getOrderItemSubtotal());
                    mainprod.addProperty("plate_id", childs.get(i).getDiscount());
                    array_jsonArray.add(mainprod);

                }
                hasItems = true;
                mainObject.add("order_items", array_jsonArray);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        com.google.gson.JsonArray itemsArray = new com.google.gson.JsonArray();
        itemsArray.add(mainObject);
        // Flags the row so that getView shows its progress bar while the request is in flight.
        orders.get(orderIndex).setOrderSubmitting(true);
        orderAdapter.notifyDataSetChanged();
        ApiClient.getInstance();
        // The callback receives this activity and the order id, the same id that markOrderOpen and
        // submitFailed work with.
        ApiClient.getService().placeOrder(AppPrefs.getDsrId(this), itemsArray, new OrderListCallback(this, orders.get(orderIndex).getOrderId()));

    }

    /**
     * Called when the server accepted a single submitted order: it is stored as OPEN and the list
     * is reloaded, so the row shows Submitted.
     */
    void markOrderOpen(String orderId) {
        database.updateOrderStatus(orderId, "OPEN");
        // Reloads with the date field, which onResume last set from AppPrefs.
        loadOrders(date);
        Toast.makeText(this, "Order " + orderId + " submitted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when a single submit failed; the order stays pending and its progress bar is hidden.
     */
    void submitFailed(String orderId) {
        // Clears the flag on every order whose id equals orderId, so duplicates are all reset. An
        // id that is not in the list changes nothing, but the error toast still shows.
        for (OrderHistory order : orders) {
            if (order.getOrderId().equals(orderId)) {
                order.setOrderSubmitting(false);
            }
        }
        orderAdapter.notifyDataSetChanged();
        Toast.makeText(this, "Error while placing order", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the order detail screen for the tapped row. The position indexes orders directly,
     * because the adapter's getItem returns null.
     */
    class OrderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(appContext, DayClose_OrderItemView.class);
            Log.e("ProdNAMEEE", "ProdNAME -- " + orders.get(position).getRetailerName());
            intent.putExtra("Name", orders.get(position).getRetailerName());
            // The OrderHistory object goes through one of putExtra's Serializable or Parcelable
            // overloads, so the detail screen receives a serialized copy of it.
            intent.putExtra("orderDetails", orders.get(position));
            intent.putExtra("isSubmit", true);
            DayClose_OrderList.this.startActivity(intent);
        }
    }

    /**
     * Captures the row position when the row is bound. getView attaches a new instance on every
     * bind, so a recycled row view always submits the order it currently shows.
     */
    class DayCloseItemClickListener implements OnClickListener {

        private int position;

        public DayCloseItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            submitOrder(position);
        }

    }

    public class OrderAdapter extends BaseAdapter {

        /**
         * The same list instance as the activity's orders field, so loadOrders changes what this
         * adapter shows.
         */
        ArrayList<OrderHistory> orders;
        Activity activity;

        public OrderAdapter(Activity activity, ArrayList<OrderHistory> orders) {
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
            // getItem and getItemId return placeholders; callers use the position to index orders
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = activity.getLayoutInflater();
            OrderHistory order = orders.get(position);
            // An order counts as a dummy when its CDMS number is null, empty, or the text "null"
            // in any letter case. A dummy gets a green order number and no CDMS line; any other
            // order gets a blue-violet number and shows its CDMS id.
            boolean isDummy = TextUtils.isEmpty(order.getCdmsOrderNumber()) || order.getCdmsOrderNumber().equalsIgnoreCase("null");

            OrderViewHolder holder = null;
            // findViewById runs only when a row is first inflated. Recycled rows get their views
            // back from the holder stored in the tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.dayclose_row, null);
                holder = new OrderViewHolder();

                holder.tvRetailerName = (TextView) convertView.findViewById(R.id.tv_reatilerNm);
                holder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
                holder.tvOrderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
                holder.tvOrderQty = (TextView) convertView.findViewById(R.id.tv_order_qty);
                holder.tvTotalAmount = (TextView) convertView.findViewById(R.id.tv_total_amount);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
                holder.btnSubmit = (TextView) convertView.findViewById(R.id.btnSubmit);
                holder.tvCdmsId = (TextView) convertView.findViewById(R.id.tv_cdms_id);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                convertView.setTag(holder);

            } else {
                holder = (OrderViewHolder) convertView.getTag();
            }

            holder.tvRetailerName.setText("Retailer : " + order.getRetailerName());
            holder.tvOrderNumber.setText("Order # " + order.getOrderId());
            holder.tvOrderDate.setText("Date : " + order.getDate());
            holder.tvOrderQty.setText("Qty : " + order.getTotalQty());
            holder.tvTotalAmount.setText("Amount : " + getString(R.string.rupees_symbol) + " " + AmountFormatter.formatAmount(order.getTotalPrice()));
            holder.progressBar.setVisibility(order.getOrderSubmitting() ? View.VISIBLE : View.GONE);

            holder.tvOrderNumber.setTextColor(isDummy ? getResources().getColor(R.color.LimeGreen) : getResources().getColor(R.color.BlueViolet));

            // Only the exact status "pending" counts as not submitted and shows the submit
            // control. Any other status, such as the OPEN set by markOrderOpen, shows Submitted
            // and hides the control.
            if (order.getStatus().equals("pending")) {
                holder.tvStatus.setText("Not Submitted");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.DarkOrange));
                holder.btnSubmit.setVisibility(View.VISIBLE);
            } else {
                holder.tvStatus.setText("Submitted");
                holder.tvStatus.setTextColor(getResources().getColor(R.color.LimeGreen));
                holder.btnSubmit.setVisibility(View.GONE);
            }

            holder.btnSubmit.setOnClickListener(new DayCloseItemClickListener(position));

            holder.tvCdmsId.setText("CDMS Order Id : " + order.getCdmsOrderNumber());
            holder.tvCdmsId.setVisibility(isDummy ? View.GONE : View.VISIBLE);

            return convertView;
        }

        private class OrderViewHolder {
            TextView tvRetailerName, tvOrderNumber, tvOrderDate, tvOrderQty, tvTotalAmount, tvStatus, tvCdmsId;
            TextView btnSubmit;
            ProgressBar progressBar;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                // Opens the dashboard and then finishes this screen.
                startActivity(new Intent(getApplicationContext(), Desh_board_view.class));

                finish();

                break;
            case R.id.btn_close:

                // The first click shows the calendar with the close icon. The next click hides it,
                // starts the screen again and restores the calendar icon.
                if (calendarVisible) {

                    calendarView.setVisibility(View.VISIBLE);
                    closeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.close_cal));
                    calendarVisible = false;

                } else if (calendarVisible == false) {
                    calendarView.setVisibility(View.GONE);


                    calendarVisible = true;
                    // Starts another instance from this activity's own Intent, which runs onCreate
                    // and a new fetch. This instance is not finished.
                    startActivity(getIntent());

                    closeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.cal_black));

                }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_view, menu);
        return true;
    }

    /**
     * Runs on every return to the foreground and also from onPostExecute, each time rereading the
     * order date stored in AppPrefs before loading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        date = AppPrefs.getOrderDate(DayClose_OrderList.this);
        loadOrders(date);
    }


}
