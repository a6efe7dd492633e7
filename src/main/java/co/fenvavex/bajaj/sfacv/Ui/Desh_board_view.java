/*
 * Home screen for a DSR: onCreate wires eight tiles to their screens, asks for permissions, offers
 * GPS settings, loads the month's target and starts the position service. Each sync download runs
 * as an AsyncTask on the shared thread pool and writes to a local store. Its onPostExecute, on the
 * UI thread, sets its flag back to true and calls checkSyncComplete, which stores the sync date
 * once isSyncPending finds no flag false. The part download pages through the server with offsets
 * kept on the activity and starts the focused-parts request when it ends. The stock arrives
 * through NetworkRequester's deliver callback and is parsed on a new thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.Sync.LatLongUpdateService;

import app.api.NetworkRequester;
import app.api.Order;
import app.api.ResultCallback;
import app.api.Retailer;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.BasePermissionActivity;
import app.gps.JsonFetcher;
import app.model.Invoice;
import app.model.Product;
import app.model.RetailerAvgMTD;
import app.model.Schedule;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;
import app.storage.ScheduleDbHelper;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen for a DSR (field salesman). It shows the month's target against the ordered amount,
 * opens every DSR screen, and runs the downloads picked in the sync dialog. Each download has an
 * "is...Download" flag that is false while it runs and true again once it ends, whether it
 * succeeded or not; when no flag is pending the sync status shows done.
 */
public class Desh_board_view extends BasePermissionActivity implements View.OnClickListener, ResultCallback {

    /**
     * Set by the screens opened from here (day close, journey plan, retailer list, DO details).
     */
    public static boolean dayCloseOpened = false;
    public static boolean mapListOpened = false;
    public static boolean retailerListOpened = false;
    public static boolean t = false;

    /**
     * Download flags: true when nothing is pending. The sync dialog sets a flag to false right
     * after starting its task, and the task's completion sets it back to true.
     */
    boolean isRetailerDownload = true;
    boolean isPartDownload = true;
    boolean isInvoiceDownload = true;
    boolean isOrderDownload = true;
    boolean isTargetDownload = true;
    boolean isPJPDownload = true;
    boolean isCollectionDownload = true;
    boolean isSchemeDownload = true;
    boolean isSalesReturnDownload = true;
    /**
     * These two follow the same true-when-idle rule, but downloadFocusedParts and downloadStock
     * set them false themselves rather than the sync dialog.
     */
    boolean focusedPartsLoaded = true;
    boolean stockLoaded = true;

    /**
     * Focused parts are flags on the part master, so the part store holds them.
     */
    PartsDatabase focusedPartsDb;
    /**
     * Assigned in onCreate; updateSyncStatus and checkSyncComplete check it for null before
     * writing to it.
     */
    TextView tvSyncStatus;
    /**
     * Set once in onCreate as dd-MM-yyyy (for example "05-03-2024") and stored as the last sync
     * date when every download has ended.
     */
    String currentDateText;

    /**
     * Paging state of the part download; it lives on the activity so it carries over between the
     * page fetches of one download.
     */
    private int partsOffset = 0;
    /**
     * Also the last-page test: a page with fewer rows than this ends the loop in downloadParts and
     * downloadAssociatedParts.
     */
    private int partsPageSize = 1000;
    private int associatedPartsOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retailer list's back key comes here with EXIT to close the app.
        if (getIntent() != null && getIntent().getBooleanExtra("EXIT", false)) {
            // Finishing before setContentView means nothing is inflated and no permission, GPS or
            // network work starts for an exit request.
            finish();
            return;
        }
        setContentView(R.layout.deshboard_view);

        String[] requiredPermissions = new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The result comes back to onPermissionsGranted with this request code, and that method
        // does nothing, so no step waits on the grant.
        super.requestAppPermissions(requiredPermissions, R.string.accept, 20);

        // SimpleDateFormat uses the device's default time zone and locale here.
        currentDateText = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        focusedPartsDb = new PartsDatabase(this);

        // All eight tiles share this activity as listener; onClick tells them apart by view id.
        int[] entries = {R.id.llRetailerList, R.id.llJourneyPlan, R.id.llNewRetailer, R.id.llDayClose,
                R.id.llReports, R.id.llStock, R.id.llDistributorWise, R.id.llRetailerPO};
        for (int i = 0; i < entries.length; i++) {
            findViewById(entries[i]).setOnClickListener(this);
        }
        // The sync icon, the refresh icon and the target label each get their own listener class
        // rather than the shared onClick.
        findViewById(R.id.ivSync).setOnClickListener(new DeshBoardSyncClickListener(this));
        findViewById(R.id.ivRefresh).setOnClickListener(new DeshBoardRefreshClickListener(this));
        findViewById(R.id.tvTotalTarget).setOnClickListener(new DeshBoardActionClickListener(this));
        findViewById(R.id.iv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        tvSyncStatus = (TextView) findViewById(R.id.tvSyncStatus);

        // refreshDashboard runs updateSyncStatus before its network check, so the status label is
        // filled even when offline.
        checkGps();
        refreshDashboard();
        // Without a network the service is not started for this dashboard start.
        if (AmountFormatter.isNetworkAvailable(this)) {
            // The DSR's position is posted once per dashboard start; the service stops itself.
            startService(new Intent(this, LatLongUpdateService.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("EXIT", false)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app update check runs on every resume, as on the retailer dashboard.
        ApiClient.getInstance();
        // VersionCheckCallback receives this activity and can call showUpdateDialog with the
        // server's message.
        ApiClient.getService().checkAppUpdate(new VersionCheckCallback(Desh_board_view.this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every case builds an intent; only an unknown id returns before the shared start code
        // below.
        switch (v.getId()) {
            case R.id.llRetailerList:
                intent = new Intent(this, Retailer_list_view.class);
                break;
            case R.id.llJourneyPlan:
                intent = new Intent(this, Get_Map_List.class);
                break;
            case R.id.llNewRetailer:
                intent = new Intent(this, Add_Retailer.class);
                break;
            case R.id.llDayClose:
                intent = new Intent(this, DaycloseHistory.class);
                break;
            case R.id.llReports:
                intent = new Intent(this, DeshboardReportCurrentMonthActivity.class);
                break;
            case R.id.llStock:
                intent = new Intent(this, StockActivity.class);
                break;
            case R.id.llDistributorWise:
                intent = new Intent(this, DistributerWiseView.class);
                break;
            case R.id.llRetailerPO:
                intent = new Intent(this, RetailerOrderActivity.class);
                break;
            default:
                return;
        }
        // Reset on every tile tap, before whichever screen opens.
        AppPrefs.setStockUpdate(this, false);
        startActivity(intent);
        // Zero animations make the new screen appear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    /**
     * Asks for the target of this DSR again; DeshboardTargetCallback writes the two labels.
     */
    void refreshDashboard() {
        updateSyncStatus();
        // Offline, the target is not requested and the labels keep what they showed before.
        if (!AmountFormatter.isNetworkAvailable(this)) {
            Toast.makeText(this, "Network Not Available . Please connect it now", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance();
        ApiClient.getService().getDsrTarget(AppPrefs.getDsrId(this), new DeshboardTargetCallback(this));
    }

    /**
     * Offers the location settings when GPS is off; orders and collections carry the position.
     */
    private void checkGps() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A null manager skips the prompt.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GPS is off");
            builder.setMessage("Please turn on GPS (location) to record your visits.");
            builder.setPositiveButton("Settings", new LocationSettingsDialogListener(this));
            builder.setNegativeButton("Cancel", new DeshboardCancelClickListener(this));
            builder.show();
        }
    }

    /**
     * The dialog positions are the choice numbers DeshBoardSyncDialogListener acts on, so the
     * order of these labels must not change.
     */
    final void showSyncDialog() {
        final String[] syncIds = {"Sync ALL", "Retailers", "Parts", "Invoices", "Target", "PJP",
                "Parts Average", "Orders", "Collections", "Schemes", "Sales Return"};
        // The same list is handed to both listeners, so the multi-choice listener's ticks are what
        // the "Sync Now" listener reads.
        ArrayList<Integer> checkedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder = new AlertDialog.Builder(Desh_board_view.this);
        builder.setTitle("Select to Sync ");
        builder.setMultiChoiceItems(syncIds, null, new DeshBoardMultiChoiceListener(this, checkedItems))
                .setPositiveButton("Sync Now", new DeshBoardSyncDialogListener(this, checkedItems))
                .setNegativeButton("Cancel", new DeshBoardNoOpListener(this));
        builder.create().show();
    }

    /**
     * Starts every download at once, focused parts (after the parts) and the distributor stock
     * included.
     */
    void syncAllData() {
        // All flags go false before any task starts, so a task that ends early still finds the
        // others pending in checkSyncComplete. Collection, scheme and sales return flags are not
        // touched here.
        isRetailerDownload = false;
        isPartDownload = false;
        isInvoiceDownload = false;
        isOrderDownload = false;
        isTargetDownload = false;
        isPJPDownload = false;
        focusedPartsLoaded = false;
        stockLoaded = false;
        // THREAD_POOL_EXECUTOR runs the six tasks side by side; a plain execute() would run them
        // one after another on the serial executor.
        new RetailerDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        new PartDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        new InvoiceDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        new OrderDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        new TargetDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        new PjpDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        // Focused parts are not started here; PartDownloadTask's onPostExecute starts them once
        // the part master is in.
        downloadStock();
        updateSyncStatus();
    }

    /**
     * The code names no source for schemes, so nothing is downloaded; the user is told so.
     */
    void downloadSchemes() {
        Toast.makeText(this, "Scheme download is not available", Toast.LENGTH_SHORT).show();
        // Set back to true at once, so this choice never keeps the sync pending.
        isSchemeDownload = true;
        checkSyncComplete();
    }

    /**
     * Asks the server for the distributor stock as text; deliver() hands it to
     * RetailerListParseRunnable on a worker thread.
     */
    void downloadStock() {
        stockLoaded = false;
        // Passing this as the callback routes the reply to deliver below.
        new NetworkRequester(this, 1, AppConfig.ApiEndpoints.getStockUrl, true, this);
    }

    @Override
    public void deliver(String response, int responseCode) {
        // The response code is not looked at; every reply goes to the parser on a fresh thread,
        // away from the UI thread.
        new Thread(new RetailerListParseRunnable(this, response)).start();
    }

    /**
     * Focused parts of this DSR; DeshboardStatusCallback replaces the flags in the part store.
     */
    void downloadFocusedParts() {
        focusedPartsLoaded = false;
        ApiClient.getInstance();
        ApiClient.getService().distributorFocusedParts(AppPrefs.getDsrId(this), new DeshboardStatusCallback(this));
    }

    boolean isSyncPending() {
        // True when any of the eleven flags is false.
        return !(isRetailerDownload && isPartDownload && isInvoiceDownload && isOrderDownload && isTargetDownload
                && isPJPDownload && isCollectionDownload && isSchemeDownload && isSalesReturnDownload
                && focusedPartsLoaded && stockLoaded);
    }

    void updateSyncStatus() {
        if (tvSyncStatus == null) {
            return;
        }
        // Pending wins over the stored date, and "Not synced yet" shows only when no sync date was
        // ever stored.
        if (isSyncPending()) {
            tvSyncStatus.setText("Sync in progress...");
        } else if (!TextUtils.isEmpty(AppPrefs.getDate(this))) {
            tvSyncStatus.setText("Last sync : " + AppPrefs.getDate(this));
        } else {
            tvSyncStatus.setText("Not synced yet");
        }
    }

    /**
     * Called as each download ends. When none is pending the date is stored and the status shows
     * the sync as completed.
     */
    void checkSyncComplete() {
        // A download that ends while others run only refreshes the label; the date is stored just
        // by the last one.
        if (isSyncPending()) {
            updateSyncStatus();
            return;
        }
        // updateSyncStatus reads this value back through AppPrefs.getDate for its "Last sync"
        // text.
        AppPrefs.setDate(getApplicationContext(), currentDateText);
        // The progress dialog is dismissed here, when the last download has ended.
        AmountFormatter.dismissProgressDialog(getApplicationContext());
        if (tvSyncStatus != null) {
            tvSyncStatus.setText("Sync completed : " + currentDateText);
        }
    }

    final void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Do You Want to logout");
        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });
        dialog.setNegativeButton("Cancel", new DeshboardCancelClickListener(this));
        dialog.show();
    }

    /**
     * Clears the stored session, the login preference and the cart, then opens the login screen.
     */
    public void logout() {
        // Session, login preference and cart are cleared before the login screen starts, so it
        // opens with no stored login.
        AppPrefs.clear2(this);
        AppUtils.setPreference(getApplicationContext(), "login", "false");
        Toast.makeText(Desh_board_view.this, "Logout Successfully..", Toast.LENGTH_SHORT).show();
        Intent in = new Intent(Desh_board_view.this, MainViewActivity.class);
        new OrderHistoryDb(this).clearItems();
        // CLEAR_TOP drops any activities above an existing login screen in the task; finish() then
        // removes the dashboard itself.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    void showUpdateDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Desh_board_view.this);
            builder.setTitle("Update Notification");
            // The HTML break puts the server's update notes on their own line below the fixed
            // text.
            String message = "New App is available on playstore, Please update your App. New Version having following update :  <br></br>" + msg;
            // From Android N the one-argument fromHtml is deprecated, so the mode flag is passed
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.setMessage(Html.fromHtml(message));
            }
            builder.setPositiveButton("Update", new UpdateClickListener(Desh_board_view.this))
                    .setNegativeButton("Discard", new DeshboardCancelClickListener(Desh_board_view.this));
            builder.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed; the dashboard
            // stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Holds the dashboard for helpers that run outside it (the "Server not response" toast).
     */
    class DeshboardTaskHolder {
        /**
         * Captures the outer activity so DeshboardServerNotResponseToast can reach it from inside
         * a task.
         */
        final Desh_board_view deshboardActivity = Desh_board_view.this;
    }

    /**
     * Replaces the stored retailers of this DSR, then merges their average and month-to-date
     * figures.
     */
    public class RetailerDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                // The DSR id is appended straight to the endpoint, so the endpoint string must end
                // where the id belongs.
                String url = AppConfig.ApiEndpoints.getRetailersUrl + AppPrefs.getDsrId(getApplicationContext());
                JSONArray response = jParser.fetchJsonArray(url);
                if (response == null) {
                    // A null result makes onPostExecute show the "Server not response" toast; the
                    // stored retailers stay as they were.
                    return null;
                }
                RetailerDatabase retailerStore = new RetailerDatabase(getApplicationContext());
                // Only fields marked @Expose in Retailer are read from the JSON.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                List<Retailer> retails = Arrays.asList(gson.fromJson(response.toString(), Retailer[].class));
                // Parsing above comes before this delete, so malformed JSON throws before any
                // stored retailer is removed.
                retailerStore.deleteAllRetailers();
                retailerStore.insertOrUpdateRetailers(retails);
                // Records that retailers have been downloaded at least once.
                AppPrefs.setRetailer(getApplicationContext(), true);

                JSONArray mtd = jParser.fetchJsonArray(AppConfig.ApiEndpoints.getMtdRetailersUrl + AppPrefs.getDsrId(getApplicationContext()));
                // A missing MTD answer still returns success; retailers are then replaced but
                // carry no fresh average or month-to-date figures.
                if (mtd != null) {
                    RetailerAvgMTD[] avgList = gson.fromJson(mtd.toString(), RetailerAvgMTD[].class);
                    retailerStore.updateRetailerAvgMtd(Arrays.asList(avgList));
                }
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                runOnUiThread(new DeshboardServerNotResponseToast(new DeshboardTaskHolder()));
            }
            // The flag is reset whether the task succeeded or not, so a failure never leaves the
            // sync pending.
            isRetailerDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * Fetches the part master page by page, then the associations and kits, then the DSR's focused
     * parts (they are flags on the stored parts).
     */
    public class PartDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Offsets are reset so a second sync on the same activity starts again from the
                // first page.
                partsOffset = 0;
                associatedPartsOffset = 0;
                // Parts come first; an exception there skips the associations and the success
                // preference, and the task returns null.
                downloadParts();
                downloadAssociatedParts();
                AppPrefs.setPartDownload(getApplicationContext(), true);
                return "success";
            } catch (Exception e) {
                Log.e("Exception", "Part JSON ==========   " + e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                runOnUiThread(new DeshboardServerNotResponseToast(new DeshboardTaskHolder()));
            }
            isPartDownload = true;
            // Runs even after a failed part download; it sets focusedPartsLoaded false before
            // checkSyncComplete, so the status stays pending until its callback.
            downloadFocusedParts();
            checkSyncComplete();
        }
    }

    private String pageUrl(String base, String timestampKey, int offset) {
        // With no stored timestamp the whole list is fetched; for example base +
        // "limit=1000&offset=0". With a stored value "X" and offset 2000 it becomes base +
        // "modified_since=X&limit=1000&offset=2000", so base must already end in a query
        // separator.
        String since = AppPrefs.getString2(getApplicationContext(), timestampKey);
        if (TextUtils.isEmpty(since)) {
            return base + "limit=" + partsPageSize + "&offset=" + offset;
        }
        return base + "modified_since=" + since + "&limit=" + partsPageSize + "&offset=" + offset;
    }

    /**
     * A page shorter than a full page is the last one; the datetime of its last row is the
     * modified_since of the next sync. Throws when the server does not answer.
     */
    private void downloadParts() throws Exception {
        PartsDatabase dataStore = new PartsDatabase(getApplicationContext());
        // Example: 2350 changed parts give pages of 1000, 1000 and 350 at offsets 0, 1000 and
        // 2000; the third page is short and ends the loop. With exactly 2000 rows the third page
        // is empty, the loop ends and the stored timestamp is left unchanged.
        while (true) {
            JSONArray jArray = new JsonFetcher().fetchJsonArray(pageUrl(AppConfig.ApiEndpoints.getPartsUrl, "TIMESTAMP_PARTS", partsOffset));
            if (jArray == null) {
                throw new Exception("No parts response");
            }
            ArrayList<Product> productList = new ArrayList<Product>();
            for (int i = 0; i < jArray.length(); i++) {
                productList.add(RetailerDashBoardView.partFromJson(jArray.getJSONObject(i)));
            }
            // Each page is saved before the next is fetched, so pages stored before a failure stay
            // in the part store.
            dataStore.saveParts(productList);
            if (jArray.length() < partsPageSize) {
                if (jArray.length() > 0) {
                    // Only the last row's datetime is taken, so the next sync asks from that value
                    // onward.
                    AppPrefs.setString(getApplicationContext(), "TIMESTAMP_PARTS", jArray.getJSONObject(jArray.length() - 1).getString("datetime"));
                }
                return;
            }
            partsOffset += partsPageSize;
        }
    }

    private void downloadAssociatedParts() throws Exception {
        PartsDatabase dataStore = new PartsDatabase(getApplicationContext());
        while (true) {
            JSONArray jArray = new JsonFetcher().fetchJsonArray(pageUrl(AppConfig.ApiEndpoints.getAssociatedPartsUrl, "TIMESTAMP_ASSOCIATE_PARTS", associatedPartsOffset));
            if (jArray == null) {
                throw new Exception("No associated parts response");
            }
            ArrayList<Product> productList = new ArrayList<Product>();
            for (int i = 0; i < jArray.length(); i++) {
                // Each association is built with the part store at hand, and the rows only update
                // part types rather than add parts.
                productList.add(RetailerDashBoardView.associatedPartFromJson(jArray.getJSONObject(i), dataStore));
            }
            dataStore.updatePartTypes(productList);
            if (jArray.length() < partsPageSize) {
                if (jArray.length() > 0) {
                    AppPrefs.setString(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS", jArray.getJSONObject(jArray.length() - 1).getString("datetime"));
                }
                return;
            }
            associatedPartsOffset += partsPageSize;
        }
    }

    /**
     * Outstanding invoices of all the DSR's retailers (the collection screens read them).
     */
    public class InvoiceDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String url = AppConfig.ApiEndpoints.getDsrOutstandingUrl + AppPrefs.getDsrId(getApplicationContext());
                JSONArray jsonResult = new JsonFetcher().fetchJsonArray(url);
                if (jsonResult == null) {
                    return null;
                }
                InvoiceDatabase invoiceDb = new InvoiceDatabase(getApplicationContext());
                // Each invoice is saved as it is read, so a bad row throws after the earlier rows
                // are already stored.
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject json_data = jsonResult.getJSONObject(i);
                    Invoice inv = new Invoice();
                    inv.setDistributorId(json_data.getString("distributor_id"));
                    inv.setInvoiceId(json_data.getString("invoice_id"));
                    inv.setInvoiceAmount(json_data.getString("outstanding"));
                    inv.setInvoiceDate(json_data.getString("invoice_date"));
                    // The age is worked out from the invoice date as it comes from the server.
                    inv.setTimePeriod(RetailerDashBoardView.invoiceAgeDays(inv.getInvoiceDate()));
                    // Rows without collected_amount count as nothing collected.
                    inv.setCollectedAmount(json_data.has("collected_amount") ? json_data.getString("collected_amount") : "0");
                    // Example: outstanding "1500" and collected "500" give a balance of "1000.0".
                    // If either string is empty the balance is just the outstanding amount; a
                    // non-numeric value throws and ends the task with null.
                    inv.setInvoiceBalance(TextUtils.isEmpty(inv.getInvoiceAmount()) || TextUtils.isEmpty(inv.getCollectedAmount()) ? inv.getInvoiceAmount() : String.valueOf((Float.parseFloat(inv.getInvoiceAmount())) - Float.parseFloat(inv.getCollectedAmount())));
                    inv.setRetailerId(json_data.getString("retailer_id"));
                    // Stamped with the logged-in DSR, not read from the row.
                    inv.setDsrId(AppPrefs.getDsrId(getApplicationContext()));
                    invoiceDb.saveInvoice(inv);
                }
                AppPrefs.setOutstandingDownload(getApplicationContext(), true);
                return "success";
            } catch (Exception e) {
                Log.e("JSONException", "Exception -- e " + e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                runOnUiThread(new DeshboardServerNotResponseToast(new DeshboardTaskHolder()));
            }
            isInvoiceDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * The DSR's orders; orders already stored only get their header updated.
     */
    public class OrderDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String url = AppConfig.ApiEndpoints.getOrdersUrl + AppPrefs.getDsrId(getApplicationContext());
                JSONArray response = new JsonFetcher().fetchJsonArray(url);
                if (response == null) {
                    return null;
                }
                // Order dates must match this pattern, for example "3/5/24 02:30 PM"; another
                // format makes Gson throw and the task return null.
                Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
                List<Order> storeList = Arrays.asList(gson.fromJson(response.toString(), Order[].class));
                new OrderHistoryDb2(getApplicationContext()).saveOrders(storeList);
                // Records that orders have been downloaded at least once.
                AppPrefs.setOrder(getApplicationContext(), true);
                return "success";
            } catch (Exception e) {
                Log.e("Exception", "Order  JSON ===== Exception " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                runOnUiThread(new DeshboardServerNotResponseToast(new DeshboardTaskHolder()));
            }
            isOrderDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * The target figures are not stored; the request's callback shows them on this screen.
     */
    public class TargetDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // No background work: the target request is made in onPostExecute, on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            ApiClient.getInstance();
            ApiClient.getService().getDsrTarget(AppPrefs.getDsrId(Desh_board_view.this), new DeshboardTargetCallback(Desh_board_view.this));
            // Set true as soon as the request is sent, before its callback has answered, so the
            // sync can count as complete before the labels change.
            isTargetDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * Replaces the stored journey plan (weekday and locality per row) with the server's.
     */
    public class PjpDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                String url = AppConfig.ApiEndpoints.getScheduleUrl + AppPrefs.getDsrId(getApplicationContext());
                JSONArray response = new JsonFetcher().fetchJsonArray(url);
                if (response == null) {
                    return null;
                }
                ScheduleDbHelper scheduleDb = new ScheduleDbHelper(getApplicationContext());
                // Stored rows are cleared before the new ones are read; a row missing pjp_day or
                // locality_id throws and leaves only the rows added before it.
                scheduleDb.clearSchedules();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject row = response.getJSONObject(i);
                    Schedule schedule = new Schedule();
                    schedule.setDsrId(AppPrefs.getDsrId(getApplicationContext()));
                    schedule.setDay(row.getString("pjp_day"));
                    schedule.setAreaCode(row.getString("locality_id"));
                    // optString returns an empty string when neither locality_name nor locality is
                    // present.
                    schedule.setArea(row.has("locality_name") ? row.getString("locality_name") : row.optString("locality"));
                    scheduleDb.addSchedule(schedule);
                }
                // Records that the journey plan has been downloaded at least once.
                AppPrefs.setPjpDownload(getApplicationContext(), true);
                return "success";
            } catch (Exception e) {
                Log.e("Exception", "PJP JSON ===== Exception " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                runOnUiThread(new DeshboardServerNotResponseToast(new DeshboardTaskHolder()));
            }
            isPJPDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * The code names no source for collections, so nothing is downloaded; the user is told so.
     */
    public class CollectionDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // No background work, so onPostExecute runs almost at once with a null result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), "Collection download is not available", Toast.LENGTH_SHORT).show();
            // Reset on the UI thread like the other flags, then the shared completion check runs.
            isCollectionDownload = true;
            checkSyncComplete();
        }
    }

    /**
     * The code names no source for sales returns, so nothing is downloaded; the user is told so.
     */
    public class SalesReturnDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // No background work, so onPostExecute runs almost at once with a null result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), "Sales return download is not available", Toast.LENGTH_SHORT).show();
            // Reset at once, so this choice never keeps the sync pending.
            isSalesReturnDownload = true;
            checkSyncComplete();
        }
    }
}
