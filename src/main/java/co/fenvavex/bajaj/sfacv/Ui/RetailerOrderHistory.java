/*
 * Order history screen that lists locally stored orders for one status at a time. Tapping a tab,
 * either its text or its surrounding layout, sets the shared status string and calls
 * bindOrderData, which reloads rows from OrderHistoryDb2 and attaches a fresh OrderAdapter, while
 * highlightTab recolors the five tabs. Spinner selections and row taps go to separate listener
 * classes that receive this activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import app.gps.AmountFormatter;
import app.model.Collection;
import app.model.OrderHistory;
import app.storage.DistributorDb;
import app.storage.OrderHistoryDb2;

import java.util.ArrayList;
import java.util.Collections;

public class RetailerOrderHistory extends Activity implements View.OnClickListener{

    /**
     * True only after the SHIPPED tab is chosen; every other tab case sets it back to false.
     */
    boolean showingPending;
    ArrayList<OrderHistory> orders;
    OrderAdapter orderAdapter;
    ListView orderList;
    OrderHistoryDb2 orderStore;
    LinearLayout listLayout,openLayout,completeLayout,pendingLayout,cancelLayout,saveLayout;
    private int selectedTab = 0;
    /**
     * Status passed to getOrdersByStatus on every bind; it starts as "pending", so the first load
     * shows the same rows as the save tab.
     */
    String status="pending";

    TextView openTab,pendingTab,completeTab,saveTab,cancelTab;
    ImageView syncButton;
    boolean loading = true;
    int openFilter = 0;

    String statusFilter;


    @Override
    public void onClick(View v) {

        // Each tab's layout id and text id share a case, so a tap anywhere on a tab acts the same.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_syn:
                Log.e("Sync method1","-----");
                Log.e("Sync method2","-----");
                break;
            case R.id.ll_open:
            case R.id.tv_open:
                showingPending = false;
                openFilter =1;
                // Status strings must match the values the database stores, and the match is
                // case-sensitive; "pending" is lower case, while "OPEN", "DLCREATE", "SHIPPED" and
                // "CANCELLED" are upper case.
                status = "OPEN";
                bindOrderData();
                highlightTab(openTab,pendingTab,completeTab,cancelTab,saveTab);
                break;

            // highlightTab runs before bindOrderData here; the two touch different views, so this
            // order gives the same result as in the other cases.
            case R.id.tv_complete:
            case R.id.ll_complete:
                showingPending = false;
                status = "DLCREATE";
                highlightTab(completeTab,openTab,pendingTab,cancelTab,saveTab);
                bindOrderData();
                break;
            // Saved orders are the lower-case "pending" rows, which getView shows as Not Submitted
            // with the submit control visible.
            case R.id.llSave:
            case R.id.tvSave:
                showingPending = false;
                status = "pending";
                bindOrderData();
                highlightTab(saveTab,openTab,pendingTab,completeTab,cancelTab);
                break;

            // This tab loads SHIPPED rows and is the only case that sets showingPending to true.
            case R.id.ll_pending:
            case R.id.tv_pending:
                showingPending = true;
                status = "SHIPPED";
                bindOrderData();
                highlightTab(pendingTab,openTab,completeTab,cancelTab,saveTab);
                break;

            case R.id.ll_cancel:
            case R.id.tv_cancel:
                showingPending = false;
                status = "CANCELLED";
                bindOrderData();
                highlightTab(cancelTab,openTab,pendingTab,completeTab,saveTab);
                break;
        }
    }

    ArrayList<Collection> distributors;
    private int filterIndex = 0;
    private int countFlag = 0;

    private  String[] creditLimits = { "12000", "15000", "7000" };

    boolean loadingFirst = true;

    /**
     * Drops the old contents of orders, copies in the store's rows for status, reverses them and
     * attaches a new adapter to orderList.
     */
    public void bindOrderData() {
        orderList.setVisibility(View.VISIBLE);
        // Without clearing, switching tabs would append the new status's rows after the previous
        // ones.
        orders.clear();
        orders.addAll(orderStore.getOrdersByStatus(status));
        // Rows returned as A, B, C are shown as C, B, A, so the last row the store returns is at
        // the top.
        Collections.reverse(orders);
        orderAdapter = new OrderAdapter(this, orders);
        orderList.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();
        Log.e("bindOrderData", orders.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayclosehistory);

        orderStore = new OrderHistoryDb2(this);
        orderList = (ListView) findViewById(R.id.lvOrder);
        orderList.setItemsCanFocus(true);

        listLayout = (LinearLayout) findViewById(R.id.ll_recycleView);

        orders = new ArrayList<>();
        Spinner spinner= (Spinner) findViewById(R.id.spinner);

        DistributorDb distributorDb= new DistributorDb(getApplicationContext());
        distributors=new ArrayList<>();
        distributors.addAll(distributorDb.getAllDistributors());
        // Spinner position 0 is "All Distributor" and a position p above 0 is distributors.get(p -
        // 1); for example, position 2 shows the retailer id of distributors.get(1).
        ArrayList<String>dist=new ArrayList<>();
        dist.add("All Distributor");
        for (int i = 0; i < distributors.size();i++ ){
            dist.add(distributors.get(i).getRetailerId());
        }

        ArrayAdapter adapter = new ArrayAdapter(this,R.layout.layout, dist);
        spinner.setAdapter(adapter);
        // This adapter wraps the list created above and is replaced by the one bindOrderData
        // builds at the end of onCreate.
        orderAdapter = new OrderAdapter(this,orders);
        orderList.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new DistributorSpinnerListener(this));

        orderList.setOnItemClickListener(new OrderHistoryItemClickListener(this));
        orderList.setVisibility(View.VISIBLE);
        openTab=(TextView)findViewById(R.id.tv_open);
        pendingTab=(TextView)findViewById(R.id.tv_pending);
        completeTab=(TextView)findViewById(R.id.tv_complete);
        saveTab=(TextView)findViewById(R.id.tvSave);

        cancelTab= (TextView)findViewById(R.id.tv_cancel);
        openLayout=(LinearLayout) findViewById(R.id.ll_open);
        completeLayout=(LinearLayout) findViewById(R.id.ll_complete);
        pendingLayout=(LinearLayout) findViewById(R.id.ll_pending);
        cancelLayout=(LinearLayout) findViewById(R.id.ll_cancel);
        saveLayout=(LinearLayout) findViewById(R.id.llSave);

        openTab.setOnClickListener(this);
        pendingTab.setOnClickListener(this);
        completeTab.setOnClickListener(this);
        saveTab.setOnClickListener(this);
        cancelTab.setOnClickListener(this);

        openLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);

        // orders now points to a new empty list while the adapter set above still holds the
        // earlier one; the bindOrderData call below fills this list and attaches an adapter over
        // it.
        orders=new ArrayList<>();

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        // The back image gets its own listener here, so its taps go to
        // OrderHistoryFinishClickListener and not to the iv_back case of onClick.
        back.setOnClickListener(new OrderHistoryFinishClickListener(this));

       syncButton = (ImageView) findViewById(R.id.iv_syn);
        syncButton.setOnClickListener(this);

        // The first load uses the initial "pending" status, and no highlightTab call is made here,
        // so the tabs keep their layout colors.
        bindOrderData();
    }

    /**
     * List adapter over the list reference it is given, not a copy, so changes to that list appear
     * after notifyDataSetChanged.
     */
    public class OrderAdapter extends BaseAdapter {
         ArrayList<OrderHistory> orders;
        Activity activity;

        public OrderAdapter(Activity context, ArrayList<OrderHistory> orders) {
            this.activity = context;
            this.orders = orders;
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // A passed-in convertView is reused with the OrderViewHolder stored in its tag; a new
            // row is inflated only when none is given.
            View view = convertView;
            OrderViewHolder holder;
            LayoutInflater li = activity.getLayoutInflater();
            OrderHistory orderHistoryObj = orders.get(i);
            // An order counts as pending when its CDMS number is null, empty or the text "null" in
            // any case; "NULL" gives a green order number and a hidden CDMS id, while "A123" gives
            // blue-violet with the id shown.
            boolean isPendingOrder = TextUtils.isEmpty(orderHistoryObj.getCdmsOrderNumber())
                    || orderHistoryObj.getCdmsOrderNumber().equalsIgnoreCase("null");
            if (view == null) {
                view = li.inflate(R.layout.dayclose_row,null);

                holder = new OrderViewHolder();
                holder.retailerName = (TextView) view.findViewById(R.id.tv_reatilerNm);
                holder.orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
                holder.orderDate = (TextView) view.findViewById(R.id.tv_order_date);
                holder.orderQty = (TextView) view.findViewById(R.id.tv_order_qty);
                holder.totalAmount = (TextView) view.findViewById(R.id.tv_total_amount);
                holder.statusView = (TextView) view.findViewById(R.id.tv_status);
                holder.submitButton = (TextView) view.findViewById(R.id.btnSubmit);
                holder.cdmsId = (TextView) view.findViewById(R.id.tv_cdms_id);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

                view.setTag(holder);
            } else {
                holder = (OrderViewHolder) view.getTag();
            }
            // Every holder view is set on every call, including both visibility branches, so a
            // recycled row keeps nothing from the order it showed before.
            holder.retailerName.setText("Distributor : "+orderHistoryObj.getDistributorName());
            holder.orderNumber.setText("Order # " + orderHistoryObj.getOrderId());
            holder.orderDate.setText("Date : " + orderHistoryObj.getDate());
            holder.orderQty.setText("Qty : " + orderHistoryObj.getTotalQty());
            holder.totalAmount.setText("Amount : " + getString(R.string.rupees_symbol) + " " +
                    AmountFormatter.format(orderHistoryObj.getTotalPrice()));
            holder.progressBar.setVisibility(orderHistoryObj.getOrderSubmitting() ? View.VISIBLE : View.GONE);
            holder.orderNumber.setTextColor(isPendingOrder ? getResources().getColor(R.color.LimeGreen) :
                    getResources().getColor(R.color.BlueViolet));
            // Only the exact lower-case "pending" status shows Not Submitted, and getStatus must
            // not be null here; any other value, such as "SHIPPED", shows Submitted and hides the
            // submit control.
            if (orderHistoryObj.getStatus().equals("pending")) {
                holder.statusView.setText("Not Submitted");
                holder.statusView.setTextColor(getResources().getColor(R.color.DarkOrange));
                holder.submitButton.setVisibility(View.VISIBLE);
            } else {
                holder.statusView.setText("Submitted");
                holder.statusView.setTextColor(getResources().getColor(R.color.LimeGreen));
                holder.submitButton.setVisibility(View.GONE);
            }
            holder.cdmsId.setText("CDMS Order Id : " + orderHistoryObj.getCdmsOrderNumber());
            holder.cdmsId.setVisibility(isPendingOrder ? View.GONE : View.VISIBLE);

            return view;
        }

        /**
         * Caches a row's child views in its tag so findViewById runs once per inflated row and not
         * on every bind.
         */
        private class OrderViewHolder {
            TextView retailerName;
            TextView orderNumber;
            TextView orderDate;
            TextView orderQty;
            TextView totalAmount;
            TextView statusView;
            TextView submitButton;
            TextView cdmsId;
            ProgressBar progressBar;
        }
    }

    /**
     * Gives the first tab a white background with theme-colored text and the other four the
     * reverse; callers pass all five tabs with the chosen one first, so one tab looks selected and
     * the order of the last four does not matter.
     */
    public void highlightTab(TextView select, TextView deselect2, TextView deselect3, TextView deselect4, TextView deselect5)
    {
        select.setBackgroundColor(getResources().getColor(R.color.white));
        select.setTextColor(getResources().getColor(R.color.app_themes));
        deselect2.setBackgroundColor(getResources().getColor(R.color.app_themes));
        deselect2.setTextColor(getResources().getColor(R.color.white));
        deselect3.setBackgroundColor(getResources().getColor(R.color.app_themes));
        deselect3.setTextColor(getResources().getColor(R.color.white));
        deselect4.setBackgroundColor(getResources().getColor(R.color.app_themes));
        deselect4.setTextColor(getResources().getColor(R.color.white));
        deselect5.setBackgroundColor(getResources().getColor(R.color.app_themes));
        deselect5.setTextColor(getResources().getColor(R.color.white));
    }
}
