/*
 * Retailer home screen that, when created online, pulls parts, part links and kits, focus parts,
 * orders, outstanding invoices, distributors and back orders into local stores, and sends tile
 * taps to other screens. Each download starts only when its saved done-flag is unset or the saved
 * sync date is not today. Each download sets a pending flag false as it starts and true when it
 * ends, and onSyncFinished stamps today's date once all five tracked flags are true. The parts
 * work is a chain: PartsTask pages through parts, then starts AssociatedPartsTask, which then runs
 * any focus parts download that was put off. Logout, manual sync and update prompts go through
 * dialogs.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.loyalty.activity.Splashscreen;
import co.fenvavex.bajaj.sfacv.API.ApiClient;

import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.gps.BasePermissionActivity;
import app.gps.JsonFetcher;
import app.model.BackOrder;
import app.model.Collection;
import app.model.Invoice;
import app.model.OrderHistory;
import app.model.OrderHistoryItem;
import app.model.PartKit;
import app.model.Product;
import app.storage.AppPrefs;
import app.storage.DistributorDb;
import app.storage.InvoiceDatabase;
import app.storage.OrderHistoryDb;
import app.storage.OrderHistoryDb2;
import app.storage.PartsDatabase;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the layout, icon and label views of each tile.
 */
public class RetailerDashBoardView extends BasePermissionActivity implements View.OnClickListener {


     /**
      * Pending flags: true means no download of that kind is running. onCreate sets one false as
      * it starts that task, and the task's end sets it true again, so the date stamp waits for
      * every started download. Both the worker threads and the UI thread write these flags.
      */
     boolean orderDownloaded = true;
    boolean distributorDownloaded = true;
    boolean outstandingDownloaded = true;
    /**
     * Set only when onCreate starts an order, outstanding, distributor or back order download.
     * While false, the order, outstanding and distributor tasks show no progress dialog and no
     * failure toast.
     */
    boolean showErrors = false;
    boolean partsDownloaded = true;
    boolean backOrderDownloaded = true;
    Date currentDate;
    /**
     * Today as dd-MM-yyyy, taken once in onCreate. It is compared with the saved sync date to pick
     * the daily refreshes, and is saved as that date when the tracked downloads finish.
     */
    String currentDateText;
    /**
     * Local parts store, written by both parts downloads from worker threads.
     */
    PartsDatabase dataStore;
    /**
     * Paging state for the parts download. Each full page moves offset and limit on by
     * partsPageSize, so the second request carries limit=2000&offset=1000. The values live on the
     * activity, so they carry over between calls made by this instance.
     */
    private int partsOffset = 0;
    private int partsLimit = 1000;
    private int partsPageSize = 1000;
    /**
     * Paging state for the associated parts download, moved on the same way as the parts fields
     * but on its own.
     */
    private int associatedPartsOffset = 0;
    private int associatedPartsLimit = 1000;
    private int associatedPartsPageSize = 1000;
    /**
     * Set false when onCreate starts a focus parts download. onSyncFinished does not check it.
     */
    boolean focusPartsDownloaded = true;
    /**
     * Set when the focus parts download waits for a running parts download: the focus flags are
     * kept on the part rows, so they are fetched once those rows are saved.
     */
    boolean focusPartsDeferred = false;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retailer_deshboardview);


        // Call, fine location and storage permissions go to the base activity with request code
        // 20. onCreate carries straight on, so the downloads below do not wait for the answer.
        String[] requiredPermissions = new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        int permissionsRequestCode = 20;
        int permissionAlertMessage = R.string.accept;
        super.requestAppPermissions(requiredPermissions, permissionAlertMessage,
                permissionsRequestCode);


        // The date is read once here, so an activity left open past midnight still compares with
        // the day it was created.
        currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        currentDateText = sdf.format(currentDate);

        //Initialize Part Data Store
        dataStore = new PartsDatabase(this);

        // All downloads are skipped offline; the tiles below are still wired up.
        if (AmountFormatter.isNetworkAvailable(this)) {

            // Each block starts its download when its done-flag is false, or when the flag is true
            // but the saved sync date is not today. A data set fetched today, after a sync that
            // stamped the date, is not fetched again on launch.
            if (!AppPrefs.getPartDownload(this)) {
                PartsTask createPlayerTask = new PartsTask();
                // Parts run on the thread pool executor, beside the other tasks. Those use
                // execute(), which shares AsyncTask's default serial executor, so they run one at
                // a time in the order they start.
                createPlayerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // partsDownloaded must already be false when downloadFocusParts runs below. That
                // call then sees parts pending, sets the deferral and returns, and
                // AssociatedPartsTask resumes it later.
                partsDownloaded = false;
                Log.e("isPartDownload", "Not isPartDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                PartsTask createPlayerTask = new PartsTask();
                createPlayerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                partsDownloaded = false;
                Log.e("isOrderDownload", "Not Today isOrderDownload ");
                AppPrefs.setPartDownload(this, false);
            }

            if (!AppPrefs.getFocusPartDownload(this)) {
                downloadFocusParts();
                focusPartsDownloaded = false;
                Log.e("isPartDownload", "Not isPartDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                downloadFocusParts();
                focusPartsDownloaded = false;
                Log.e("isOrderDownload", "Not Today isOrderDownload ");
                AppPrefs.setPartDownload(this, false);
            }

            // The order, outstanding, distributor and back order blocks also turn on showErrors,
            // so their tasks show progress and failure toasts.
            if (!AppPrefs.getOrder(this)) {
                showErrors = true;
                orderDownloaded = false;
                OrderTask createPlayerTask = new OrderTask();
                createPlayerTask.execute();
                Log.e("isOrderDownload", "Not isOrderDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                showErrors = true;
                orderDownloaded = false;
                OrderTask createPlayerTask = new OrderTask();
                createPlayerTask.execute();
                Log.e("isOrderDownload", "Not Today isOrderDownload");
                AppPrefs.setOrder(this, false);
            }

            if (!AppPrefs.getOutstandingDownload(this)) {
                showErrors = true;
                outstandingDownloaded = false;
                OutstandingTask createPlayerTask = new OutstandingTask();
                createPlayerTask.execute();
                Log.e("isOutstandingDownload", "Not isOutstandingDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                showErrors = true;
                outstandingDownloaded = false;
                OutstandingTask createPlayerTask = new OutstandingTask();
                createPlayerTask.execute();
                Log.e("isOutstandingDownload", "Not Today isOutstandingDownload ");
                AppPrefs.setOutstandingDownload(this, false);
            }
            // Distributors are gated by AppPrefs.getRetailer rather than by a distributor flag.
            if (!AppPrefs.getRetailer(this)) {
                showErrors = true;
                distributorDownloaded = false;
                DistributorTask createPlayerTask = new DistributorTask();
                createPlayerTask.execute();
                Log.e("isDistributorDownload", "Not isDistributorDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                showErrors = true;
                distributorDownloaded = false;
                DistributorTask createPlayerTask = new DistributorTask();
                createPlayerTask.execute();
                Log.e("isDistributorDownload", "Not Today isDistributorDownload ");
                AppPrefs.setOutstandingDownload(this, false);
            }
            if (!AppPrefs.getBackOrderDownload(this)) {
                showErrors = true;
                backOrderDownloaded = false;
                BackOrderTask createPlayerTask = new BackOrderTask();
                createPlayerTask.execute();
                Log.e("isBackOrderDownload", "Not isBackOrderDownload ");
            } else if (!currentDateText.equalsIgnoreCase(AppPrefs.getDate(this))) {
                showErrors = true;
                backOrderDownloaded = false;
                BackOrderTask createPlayerTask = new BackOrderTask();
                createPlayerTask.execute();
                Log.e("isBackOrderDownload", "Not Today isBackOrderDownload ");
                AppPrefs.setBackOrderDownload(this, false);
            }
        }

        // All three views of a tile go to onClick, so a tap anywhere on the tile opens the same
        // screen.
        LinearLayout llDistributors = (LinearLayout) findViewById(R.id.llDistributor);
        llDistributors.setOnClickListener(this);
        LinearLayout llDayClose = (LinearLayout) findViewById(R.id.llDayClose);
        llDayClose.setOnClickListener(this);
        LinearLayout llBackOrder = (LinearLayout) findViewById(R.id.llBackOrder);
        llBackOrder.setOnClickListener(this);
        LinearLayout ll_loyalty = (LinearLayout) findViewById(R.id.ll_loyalty);
        ll_loyalty.setOnClickListener(this);

        ImageView ivDistributors = (ImageView) findViewById(R.id.ivDistributor);
        ivDistributors.setOnClickListener(this);
        ImageView ivDayClose = (ImageView) findViewById(R.id.ivDayClose);
        ivDayClose.setOnClickListener(this);
        ImageView ivBackOrder = (ImageView) findViewById(R.id.ivBackOrder);
        ivBackOrder.setOnClickListener(this);
        ImageView iv_loyalty = (ImageView) findViewById(R.id.iv_loyalty);
        iv_loyalty.setOnClickListener(this);

        TextView tvDistributor = (TextView) findViewById(R.id.tvDistributor);
        tvDistributor.setOnClickListener(this);
        TextView tvDayClose = (TextView) findViewById(R.id.tvDayClose);
        tvDayClose.setOnClickListener(this);
        TextView tvBackOrder = (TextView) findViewById(R.id.tvBackOrder);
        tvBackOrder.setOnClickListener(this);
        TextView tv_loyalty = (TextView) findViewById(R.id.tv_loyalty);
        tv_loyalty.setOnClickListener(this);

        // The logout icon asks for confirmation before anything is cleared.
        ImageView ivLogout = (ImageView) findViewById(R.id.iv_logout);
        ivLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }


        });

        // The sync icon opens the manual sync picker.
        ImageView ivsync = (ImageView) findViewById(R.id.ivSync);
        ivsync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSyncDialog();
            }

        });

    }

    /**
     * Maps any of a tile's three views to its target screen. The three ordinary tiles clear the
     * stock-update preference first and open with no transition animation. The loyalty tile starts
     * its screen at once and returns, so it keeps the default animation. An unknown id returns
     * before startActivity, which would otherwise get a null intent.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.llDistributor:
            case R.id.ivDistributor:
            case R.id.tvDistributor:

                AppPrefs.setStockUpdate(this, false);
                intent = new Intent(RetailerDashBoardView.this, DistributorListView.class);
                break;

            case R.id.llDayClose:
            case R.id.ivDayClose:
            case R.id.tvDayClose:
                AppPrefs.setStockUpdate(this, false);
                intent = new Intent(RetailerDashBoardView.this, DaycloseHistoryRetailer.class);
                break;

            case R.id.llBackOrder:
            case R.id.ivBackOrder:
            case R.id.tvBackOrder:
                AppPrefs.setStockUpdate(this, false);
                intent = new Intent(RetailerDashBoardView.this, BackOrderRetailerActivity.class);
                break;
            case R.id.ll_loyalty:
            case R.id.iv_loyalty:
            case R.id.tv_loyalty:
                intent = new Intent(RetailerDashBoardView.this, Splashscreen.class);
                startActivity(intent);

                return;
            default:
                return;

        }

        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    final void showSyncDialog() {
        // The index of each entry in this order, from 0 for Sync ALL to 6 for Back Order, is what
        // a ticked choice refers to.
        final String[] syncIds = {"Sync ALL", "Parts", "Focus Parts", "Distributor", "Order", "Outstanding", "Back Order"};
        final ArrayList<Integer> checkedItems = new ArrayList<Integer>();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(RetailerDashBoardView.this);
        builder.setTitle("Select to Sync ");
        // The same checkedItems list object goes to the selection listener and to the Sync Now
        // listener. No entry starts checked, because the checked array is null.
        builder.setMultiChoiceItems(syncIds, null, new SelectionChoiceListener(RetailerDashBoardView.this, checkedItems))
                .setPositiveButton("Sync Now", new DashboardRetryDialogListener(RetailerDashBoardView.this, checkedItems))
                .setNegativeButton("Cancel", new DashboardDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Saves today's date as the last sync date and hides the progress dialog only when all five
     * tracked flags are true. Otherwise it does nothing, so whichever tracked download ends last
     * does the stamp. If a sync is cut short, the old date stays and the date-based refreshes run
     * again on the next launch.
     */
    final void onSyncFinished() {
        if (orderDownloaded && distributorDownloaded && outstandingDownloaded && partsDownloaded && backOrderDownloaded) {
            AppPrefs.setDate(getApplicationContext(), currentDateText);
            AmountFormatter.dismissProgressDialog(getApplicationContext());
        }
    }

    /**
     * Confirm and Cancel are handled by listener classes that are given this activity.
     */
    final void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Do You Want to logout");
        dialog.setPositiveButton("Confirm",
                new RetailerRefreshClickListener(this));
        dialog.setNegativeButton("Cancel", new CancelDialogListener(this));
        dialog.show();


    }


    /**
     * Runs downloadParts on a worker thread. Back on the UI thread it marks parts done, tries the
     * sync stamp and starts AssociatedPartsTask, so associated data is fetched only after the part
     * rows it updates have been saved.
     */
    public class PartsTask extends AsyncTask<String, String, String> {
        final String sourceFile = "AsyncTaskParseJson.java";
        JSONArray jsonResult = null;

        @Override
        protected String doInBackground(String... arg0) {
            downloadParts();
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            partsDownloaded = true;
            onSyncFinished();
            AssociatedPartsTask createPlayerTask = new AssociatedPartsTask();
            createPlayerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown whenever parts download, even when showErrors is false.
            AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connected to Server... Data Download In progress...   ");
        }
    }

    /**
     * Fetches one page of parts, saves it, and calls itself again while pages come back full. With
     * no saved parts timestamp the request has only limit and offset; with one, the timestamp goes
     * in as modified_since. Example with page size 1000: replies of 1000, 1000 and 400 rows make
     * three requests, at offset 0, 1000 and 2000 with limit 1000, 2000 and 3000.
     */
    private void downloadParts() {
        try {
            JsonFetcher jParser = new JsonFetcher();
            String buffer = "";
            if (TextUtils.isEmpty(AppPrefs.getString2(getApplicationContext(), "TIMESTAMP_PARTS"))) {
                StringBuilder bufferBuilder = new StringBuilder();
                bufferBuilder.append(AppConfig.ApiEndpoints.getPartsUrl);
                bufferBuilder.append("limit=");
                bufferBuilder.append(partsLimit);
                bufferBuilder.append("&offset=");
                bufferBuilder.append(partsOffset);
                buffer = bufferBuilder.toString();

            } else {
                StringBuilder bufferBuilder = new StringBuilder();
                bufferBuilder.append(AppConfig.ApiEndpoints.getPartsUrl);
                bufferBuilder.append("modified_since=");
                bufferBuilder.append(AppPrefs.getString2(getApplicationContext(), "TIMESTAMP_PARTS"));
                bufferBuilder.append("&limit=");
                bufferBuilder.append(partsLimit);
                bufferBuilder.append("&offset=");
                bufferBuilder.append(partsOffset);
                buffer = bufferBuilder.toString();
            }

            Log.e("URL", "Get parts URL ========= " + buffer);

            // An exception from the fetch, the parsing or the save goes to the catch below. The
            // catch still marks parts done, so a failed page does not hold back onSyncFinished.
            JSONArray jArray = jParser.fetchJsonArray(buffer);


            if (jArray != null) {
                Log.e("Part Json ", "Part Json All  ---------- " + jArray.toString());
            }
            ArrayList<Product> productList = new ArrayList<Product>();
            // Every row must carry the fields partFromJson reads with getString. If one is
            // missing, the whole page goes to the catch before it is saved.
            for (int i = 0; i < jArray.length(); i++) {
                productList.add(partFromJson(jArray.getJSONObject(i)));
            }
            // Each page is saved before the next request, so pages saved before a later failure
            // are kept.
            dataStore.saveParts(productList);

            Log.e("Lenth", "llllllllllll--------" + jArray.length());
            // A short page, an empty one included, ends the paging. Only a non-empty last page
            // moves the timestamp, to the datetime of its final row. In the 1000, 1000, 400
            // example that is row 400 of the third page.
            if (jArray.length() < partsPageSize) {
                partsDownloaded = true;
                if (jArray.length() > 0) {
                    AppPrefs.setString(getApplicationContext(), "TIMESTAMP_PARTS", jArray.getJSONObject(jArray.length() - 1).getString("datetime"));
                }
                // The done-flag is set only when paging ends normally. After an exception it stays
                // as it was, and if it was false the next launch downloads parts again.
                AppPrefs.setPartDownload(getApplicationContext(), true);
                return;
            } else {
                // A full page came back: move offset and limit on by one page and fetch again
                partsOffset += partsPageSize;
                partsLimit += partsPageSize;
            }
            // Each full page adds one level of recursion. The flag set after the return runs as
            // each level unwinds.
            downloadParts();
            partsDownloaded = true;
        } catch (
                Exception e2
                )

        {
            partsDownloaded = true;
            Log.e("Exception", "Part JSON ==========   " + e2.toString());
            e2.printStackTrace();
        }
    }


    /**
     * An invoice's age in days, today less its "YYYY-MM-DD" date, as the period the ageing
     * columns read. Desh_board_view's invoice download sets it too.
     */
    static String invoiceAgeDays(String invoiceDate) throws ParseException {
        // The date is parsed at midnight in the device time zone and the result is truncated, so
        // an invoice 45 days and 23 hours old reads "45". A date less than a day ahead also gives
        // "0". Text not in yyyy-MM-dd form throws ParseException to the caller.
        long start = new SimpleDateFormat("yyyy-MM-dd").parse(invoiceDate).getTime();
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - start));
    }

    /**
     * One row of the parts reply as a Product. Desh_board_view reads the same reply.
     */
    static Product partFromJson(JSONObject json_data) throws JSONException {
        // part_category, part_number, part_products, part_name, mrp and alternate_parts are
        // required: getString throws JSONException when any of them is missing. hsn_code is read
        // only when present.
        Product product = new Product();
        product.setCategory(json_data.getString("part_category"));
        product.setId(json_data.getString("part_number"));
        product.setModel(json_data.getString("part_products"));
        product.setName(json_data.getString("part_name"));


        if (json_data.has("hsn_code")) {
            product.setHsnNumber(json_data.getString("hsn_code"));
            Log.e("TIMESTAMP_PARTS", " hsn_code -- : " + json_data.getString("hsn_code"));
        }

        product.setUnitPrice(json_data.getString("mrp"));
        product.setAlternativePart(json_data.getString("alternate_parts"));
        return product;
    }

    /**
     * One row of the associated parts reply: its associated categories and type on a Product,
     * and its kits saved to dataStore. Desh_board_view reads the same reply.
     */
    static Product associatedPartFromJson(JSONObject json_data, PartsDatabase dataStore) throws JSONException {
        // The returned Product carries only the id and, when the key is present, the associated
        // ids and type, for updatePartTypes. Kits are not returned; they are written straight to
        // the store.
        Product product = new Product();
        product.setId(json_data.getString("part_number"));
        if (json_data.has("associated_categories_str")) {
            JSONArray jsonArray = json_data.getJSONArray("associated_categories_str");
            Log.e("jsonArray", "jsonArray --------------- " + jsonArray.toString());
            // Example: ["P1","P2"] becomes ['P1','P2'], then 'P1','P2' once the brackets are cut.
            // That text is stored, with type 2. An empty array leaves "" and type 1. Without the
            // key, neither value is set.
            String associatedParts = jsonArray.toString().replaceAll("\"", "'");
            // Strip the surrounding brackets of the JSON array text
            String modifiedAssociatedParts = associatedParts.toString().substring(1, associatedParts.length() - 1);
            Log.e("jsonArray", "jsonArray ---------RRRRR------ " + associatedParts.toString());
            product.setAssociatePartsIds(modifiedAssociatedParts);
            product.setType(2);

            if (TextUtils.isEmpty(modifiedAssociatedParts)) {
                product.setType(1);
            }
        }

        // A kit_part key makes saveKits run for this part even when the array is empty, with an
        // empty list. setKitParts(true) runs only inside the loop, so only a part with at least
        // one kit entry is marked.
        if (json_data.has("kit_part")) {
            JSONArray jKitArray = json_data.getJSONArray("kit_part");
            ArrayList<PartKit> kitList = new ArrayList<PartKit>();
            for (int j = 0; j < jKitArray.length(); j++) {
                product.setKitParts(true);
                JSONObject kitJson_data = jKitArray.getJSONObject(j);
                PartKit newKit = new PartKit();
                newKit.setPartId(product.getId());
                newKit.setKitPartId(kitJson_data.getString("kit_part_number"));

                // A quantity that is not an integer string leaves the kit's quantity unset, and
                // the kit is still saved.
                try {
                    newKit.setKitPartQty(Integer.parseInt(kitJson_data.getString("quantity")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newKit.setKitPartName(kitJson_data.getString("kit_description"));
                newKit.setMrp(kitJson_data.getString("mrp"));
                kitList.add(newKit);
                Log.e("KKKK", "KKKKKKKKKKKKKKKKKKKKKKK + : " + newKit);

            }
            dataStore.saveKits(kitList, product.getId());
        }
        return product;
    }


    /**
     * Second stage of the parts chain, started only from PartsTask.onPostExecute.
     */
    public class AssociatedPartsTask extends AsyncTask<String, String, String> {
        final String sourceFile = "AsyncTaskParseJson.java";
        JSONArray jsonResult = null;

        @Override
        protected String doInBackground(String... arg0) {
            downloadAssociatedParts();
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            partsDownloaded = true;
            onSyncFinished();
            // The flag is cleared before the call. partsDownloaded is true at this point, so
            // downloadFocusParts sends the request now and does not defer it again.
            if (focusPartsDeferred) {
                focusPartsDeferred = false;
                downloadFocusParts();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connected to Server... Data Download In progress...   ");
        }
    }

    /**
     * Uses the same paging and timestamp scheme as downloadParts, with its own timestamp key and
     * paging fields. Kits are saved while each row is parsed, so a row that throws later in a page
     * leaves the earlier rows' kits stored but none of that page's type updates.
     */
    private void downloadAssociatedParts() {
        try {
            JsonFetcher jParser = new JsonFetcher();

            String buffer = "";
            if (TextUtils.isEmpty(AppPrefs.getString2(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS"))) {
                StringBuilder bufferBuilder = new StringBuilder();
                bufferBuilder.append(AppConfig.ApiEndpoints.getAssociatedPartsUrl);
                bufferBuilder.append("limit=");
                bufferBuilder.append(associatedPartsLimit);
                bufferBuilder.append("&offset=");
                bufferBuilder.append(associatedPartsOffset);
                buffer = bufferBuilder.toString();

            } else {
                StringBuilder bufferBuilder = new StringBuilder();
                bufferBuilder.append(AppConfig.ApiEndpoints.getAssociatedPartsUrl);
                bufferBuilder.append("modified_since=");
                bufferBuilder.append(AppPrefs.getString2(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS"));
                bufferBuilder.append("&limit=");
                bufferBuilder.append(associatedPartsLimit);
                bufferBuilder.append("&offset=");
                bufferBuilder.append(associatedPartsOffset);
                buffer = bufferBuilder.toString();

            }

            Log.e("URL", "Get parts URL ========= " + buffer);
            JSONArray jArray = jParser.fetchJsonArray(buffer);

            if (jArray != null) {
                Log.e("Part Json ", "Part Json All  ---------- " + jArray.toString());
            }
            ArrayList<Product> productList = new ArrayList<Product>();
            for (int i = 0; i < jArray.length(); i++) {
                productList.add(associatedPartFromJson(jArray.getJSONObject(i), dataStore));
            }
            // Type updates for the page are written in one call, after all of its rows have
            // parsed.
            dataStore.updatePartTypes(productList);
            Log.e("Lenth", "llllllllllll--------" + jArray.length());
            if (jArray.length() < associatedPartsPageSize) {
                partsDownloaded = true;
                if (jArray.length() > 0) {
                    AppPrefs.setString(getApplicationContext(), "TIMESTAMP_ASSOCIATE_PARTS", jArray.getJSONObject(jArray.length() - 1).getString("datetime"));
                }
                // This stage sets the same part-download flag as downloadParts.
                AppPrefs.setPartDownload(getApplicationContext(), true);
                return;
            } else {
                // A full page came back: move offset and limit on by one page and fetch again
                associatedPartsOffset += associatedPartsPageSize;
                associatedPartsLimit += associatedPartsPageSize;
            }
            downloadAssociatedParts();
            partsDownloaded = true;
        } catch (
                Exception e2
                )

        {
            partsDownloaded = true;
            Log.e("Exception", "Part JSON ==========   " + e2.toString());
            e2.printStackTrace();
        }
    }

    /**
     * Replaces the retailer's stored order history with the server's list. Old orders and items
     * are deleted only after a non-null reply, so a failed fetch keeps the previous history. A
     * reply that breaks part way through leaves the orders inserted before the break.
     */
    public class OrderTask extends AsyncTask<String, String, String> {
        final String sourceFile = "AsyncTaskParseJson.java";
        JSONArray jsonResult = null;

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                // The retailer id is added as a path segment with a trailing slash.
                String url = AppConfig.ApiEndpoints.getRetailerOrdersUrl + AppPrefs.getRid(getApplicationContext()) + "/";
                Log.e("Url", "URL -- " + url);
                jsonResult = jParser.fetchJsonArray(url);
                Log.e("dataJsonArr", "dataJsonArr -- " + jsonResult);
                if (jsonResult != null) {
                    Log.e("Data Json", "Is Not Null");
                    OrderHistoryDb2 orderDb = new OrderHistoryDb2(RetailerDashBoardView.this);
                    orderDb.clearOrderItems();
                    orderDb.clearOrders();

                    for (int i = 0; i < jsonResult.length(); i++) {
                        JSONObject json_data = jsonResult.getJSONObject(i);
                        Log.e("Order  ", "Order History Json response ---------- " + json_data.toString());
                        OrderHistory orderHistory = new OrderHistory();
                        // Each order-level field is set only when its key is present. A missing
                        // one leaves that field at the OrderHistory default.
                        if (json_data.has("order_id")) {
                            orderHistory.setOrderId(json_data.getString("order_id").toString());
                        }
                        if (json_data.has("retailer_id")) {
                            orderHistory.setRetailerId(json_data.getString("retailer_id"));
                        }
                        if (json_data.has("order_date")) {
                            orderHistory.setDate(json_data.getString("order_date"));
                        }
                        if (json_data.has("amount")) {
                            orderHistory.setTotalPrice(json_data.getString("amount"));
                        }
                        if (json_data.has("status")) {
                            orderHistory.setStatus(json_data.getString("status"));
                        }
                        if (json_data.has("quantity")) {
                            orderHistory.setTotalQty(json_data.getString("quantity"));
                        }
                        if (json_data.has("distributor_id")) {
                            orderHistory.setDistributorId(json_data.getString("distributor_id"));
                        }
                        if (json_data.has("cdms_order_number")) {
                            orderHistory.setCdmsOrderNumber(json_data.getString("cdms_order_number"));
                        }
                        if (json_data.has("shipment_status")) {
                            orderHistory.setRemark(json_data.getString("shipment_status"));
                        }
                        // When order_details is present, its row count replaces the quantity
                        // value, so three detail rows give "3" whatever quantity said. Each detail
                        // row must carry part_id, part_name, quantity, mrp and line_total. The
                        // invoice quantity and line total, when present, are kept in the item's
                        // tax and notes fields.
                        if (json_data.has("order_details")) {
                            JSONArray jArray = new JSONArray();
                            jArray = json_data.getJSONArray("order_details");
                            orderHistory.setTotalQty("" + jArray.length());
                            for (int j = 0; j < jArray.length(); j++) {
                                JSONObject rowData = jArray.getJSONObject(j);
                                OrderHistoryItem oItem = new OrderHistoryItem();
                                oItem.setOrderId(orderHistory.getOrderId());
                                oItem.setOrderItemId(rowData.getString("part_id"));
                                oItem.setOrderItemName(rowData.getString("part_name"));
                                oItem.setOrderItemQty(rowData.getString("quantity"));
                                oItem.setOrderItemUnitprice(rowData.getString("mrp"));
                                oItem.setOrderItemSubtotal(rowData.getString("line_total"));
                                if (rowData.has("invoice_quantity")) {
                                    oItem.setTax(rowData.getString("invoice_quantity"));
                                }
                                if (rowData.has("invoice_line_total")) {
                                    oItem.setNotes(rowData.getString("invoice_line_total"));
                                }
                                // Items are inserted under the order id before the order row
                                // itself.
                                orderDb.insertOrderItem(oItem);
                            }

                        }

                        orderDb.insertOrder(orderHistory);

                        // The order flag is set inside the loop, so an empty reply returns success
                        // without setting it.
                        AppPrefs.setOrder(getApplicationContext(), true);
                        Log.e("Order Json ", "Order histry object  ---------- " + orderHistory.toString());
                    }
                    return "success";
                } else {
                    Log.e("Data Json", "Is ----- Null");
                    return null;
                }

            } catch (Exception e2) {
                Log.e("Exception", "Order   ==========   Exception " + e2);
                return null;
            }

        }

        protected void onPostExecute(String strFromDoInBg) {
            // A null result means the reply was null or an exception was thrown. The toast appears
            // only when showErrors is set.
            if (TextUtils.isEmpty(strFromDoInBg)) {
                if (showErrors) {
                    Toast.makeText(getApplicationContext(), "Order history download failed, Server not responding..!", Toast.LENGTH_SHORT).show();
                }
            }
            orderDownloaded = true;
            // This completion check covers four flags; backOrderDownloaded is not among them.
            if (orderDownloaded && distributorDownloaded && outstandingDownloaded && partsDownloaded) {
                AppPrefs.setDate(getApplicationContext(), currentDateText);
                AmountFormatter.dismissProgressDialog(getApplicationContext());
            }

        }

        protected void onPreExecute() {
            super.onPreExecute();
            if (showErrors) {
                // With showErrors false the task runs without a dialog.
                AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connecting to server.....  ");
            }
        }

    }

    // Fetch Outstanding Details
    public class OutstandingTask extends AsyncTask<String, String, String> {
        final String sourceFile = "AsyncTaskParseJson.java";
        JSONArray jsonResult = null;

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                String url = AppConfig.ApiEndpoints.getRetailerOutstandingUrl + AppPrefs.getRid(getApplicationContext()) + "/";
                Log.e("Url", "hit   -" + url);
                jsonResult = jParser.fetchJsonArray(url);
                Log.e("GetOutstanding reta--", "Size---------" + jsonResult.toString());
                InvoiceDatabase invoiceDb = new InvoiceDatabase(getApplicationContext());
                for (int i = 0; i < jsonResult.length(); i++) {
                    JSONObject json_data = jsonResult.getJSONObject(i);
                    Invoice inv = new Invoice();
                    inv.setDistributorId(json_data.getString("distributor_id"));
                    inv.setInvoiceId(json_data.getString("invoice_id"));
                    inv.setInvoiceAmount(json_data.getString("outstanding"));
                    inv.setInvoiceDate(json_data.getString("invoice_date"));
                    inv.setTimePeriod(invoiceAgeDays(inv.getInvoiceDate()));
                    inv.setCollectedAmount(json_data.has("collected_amount") ? json_data.getString("collected_amount") : "0");
                    // The balance is outstanding minus collected, worked out as float and stored
                    // as text. Outstanding "1500.50" and collected "500" give "1000.5". When
                    // collected_amount is absent, "0" is used. An empty outstanding or collected
                    // value makes the balance equal the outstanding text.
                    inv.setInvoiceBalance(TextUtils.isEmpty(inv.getInvoiceAmount()) || TextUtils.isEmpty(inv.getCollectedAmount()) ? inv.getInvoiceAmount() : String.valueOf((Float.parseFloat(inv.getInvoiceAmount())) - Float.parseFloat(inv.getCollectedAmount())));
                    // The retailer id comes from preferences, not from the reply row.
                    inv.setRetailerId(AppPrefs.getRid(getApplicationContext()));
                    invoiceDb.saveInvoice(inv);
                    Log.d("Insert DB", " Invoice_ID " + inv.toString());
                }
                // The outstanding flag is set only once every row has been saved.
                AppPrefs.setOutstandingDownload(getApplicationContext(), true);
                return "success";
            } catch (Exception e) {
                Log.e("JSONException", "Exception -- e " + e.toString());
                return null;
            }

        }

        protected void onPostExecute(String strFromDoInBg) {
            if (TextUtils.isEmpty(strFromDoInBg)) {
                if (showErrors) {
                    Toast.makeText(getApplicationContext(), "Outstanding download failed, Server not responding..!", Toast.LENGTH_SHORT).show();
                }
            }
            outstandingDownloaded = true;
            if (orderDownloaded && distributorDownloaded && outstandingDownloaded && partsDownloaded) {
                AppPrefs.setDate(getApplicationContext(), currentDateText);
                AmountFormatter.dismissProgressDialog(getApplicationContext());
            }
        }

        protected void onPreExecute() {
            if (showErrors) {
                AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connecting to server.....  ");
            }
        }
    }

    /**
     * Replaces the stored distributor list for the retailer. The list is cleared only once a reply
     * has arrived.
     */
    public class DistributorTask extends AsyncTask<String, String, String> {
        final RetailerDashBoardView outer = RetailerDashBoardView.this;
        final String sourceFile = "AsyncTaskParseJson.java";
        JSONArray jsonResult = null;

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                // No slash is added after the retailer id here, unlike the order and outstanding
                // paths.
                String url = AppConfig.ApiEndpoints.getDistributorUrl + AppPrefs.getRid(getApplicationContext());
                Log.e("Get Distriutor", "Dist Url -- " + url);
                jsonResult = jParser.fetchJsonArray(url);
                Log.e("API Response", "Distributor Data -- " + jsonResult.toString());
                DistributorDb distDb = new DistributorDb(getApplicationContext());

                if (jsonResult != null) {
                    distDb.clearDistributors();
                }
                for (int i = 0; i < jsonResult.length(); i++) {

                    JSONObject dataJsonObj = jsonResult.getJSONObject(i);

                    // A row missing any of the five fields is logged and skipped, and the
                    // remaining rows still insert.
                    try {
                        Collection distributor = new Collection();
                        // Collection fields hold the distributor data: dsrId the id, retailerId
                        // the name, mode the email, amount the phone number and remarks mobile1.
                        distributor.setDsrId(dataJsonObj.getString("distributor_id"));
                        distributor.setRetailerId(dataJsonObj.getString("distributor_name"));
                        distributor.setMode(dataJsonObj.getString("distributor_email"));
                        distributor.setAmount(dataJsonObj.getString("distributor_phone_number"));
                        distributor.setRemarks(dataJsonObj.getString("distributor_mobile1"));
                        Log.e("AsyncTaskParseJson.java", " Address " + distributor.getDsrId() + "Name" + distributor.getRetailerId());
                        distDb.insertDistributor(distributor);
                    } catch (Exception e) {
                        Log.e("Exception", " Exception =-  " + e.toString());
                        e.printStackTrace();
                    }
                }
                // Success is returned even when some rows were skipped, so no toast is shown for
                // them.
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
            return null;
        }

        protected void onPostExecute(String strFromDoInBg) {
            if (TextUtils.isEmpty(strFromDoInBg)) {
                if (showErrors) {
                    Toast.makeText(getApplicationContext(), "Distributor download failed, Server not responding..!", Toast.LENGTH_SHORT).show();
                }
            }
            distributorDownloaded = true;
            if (orderDownloaded && distributorDownloaded && outstandingDownloaded && partsDownloaded) {
                AppPrefs.setDate(getApplicationContext(), currentDateText);
                AmountFormatter.dismissProgressDialog(getApplicationContext());
            }
        }

        protected void onPreExecute() {
            if (showErrors) {
                AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connecting to server.....  ");
            }

        }
    }

    /**
     * Maps the pending orders reply onto BackOrder objects with Gson and saves them all in one
     * call.
     */
    public class BackOrderTask extends AsyncTask<String, String, String> {
        final String sourceFile = "AsyncTaskFetchBackOrder.java";
        JSONArray jsonResult = null;
        String url = "";

        @Override
        protected String doInBackground(String... arg0) {
            try {
                JsonFetcher jParser = new JsonFetcher();
                // The retailer id goes in as a query parameter rather than a path segment.
                url = AppConfig.serverUrl("https://sfa-portal.example/", "") + "pending_orders/?retailer_id=" + AppPrefs.getRid(getApplicationContext());


                Log.e("Hit Back Order", "API ===" + url);
                jsonResult = jParser.fetchJsonArray(url);
                Log.e("Hit Retailer", "API responcs ===" + jsonResult.toString());
                OrderHistoryDb2 backOrderDb = new OrderHistoryDb2(getApplicationContext());

                GsonBuilder gsonBuilder = new GsonBuilder();
                // Gson reads any Date fields of BackOrder with this pattern. A value in another
                // form makes the parse throw, and nothing is saved.
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gSon = gsonBuilder.create();

                BackOrder[] users = gSon.fromJson(jsonResult.toString(), BackOrder[].class);
                // Arrays.asList gives a fixed-size list view over the parsed array.
                List<BackOrder> backOrders = Arrays.asList(users);
                Log.e("GSON", "Retails List === " + backOrders.toString());

                backOrderDb.saveBackOrders(backOrders);

                AppPrefs.setBackOrderDownload(getApplicationContext(), true);
                // Both paths return null. onPostExecute ignores the result, so a failed back order
                // download shows no toast.
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }

        }

        protected void onPostExecute(String strFromDoInBg) {
            backOrderDownloaded = true;
            onSyncFinished();
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown whether or not showErrors is set.
            AmountFormatter.showProgressDialog(RetailerDashBoardView.this, " Connected to Server... Data Download In progress...   ");
        }
    }

    /**
     * Starts the focus parts request or puts it off. Offline, it toasts and returns without
     * setting the deferral, so nothing retries it later. While parts are pending, it only marks
     * the request as deferred. The reply goes to DashboardResponseCallback with this activity.
     */
    void downloadFocusParts() {
        if (!AmountFormatter.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!partsDownloaded) {
            focusPartsDeferred = true;
            return;
        }
        // The progress dialog opens only once the request is really going out.
        AmountFormatter.showProgressDialog(this, " Downloading focus parts..  ");
        ApiClient.getInstance();
        ApiClient.getService().retailerFocusedParts(AppPrefs.getRid(this), new DashboardResponseCallback(RetailerDashBoardView.this));
    }

    /**
     * Asks the server about an app update on every resume, including the first one after onCreate.
     * The answer goes to DashBoardCallback with this activity.
     */
    private void checkForAppUpdate() {
        ApiClient.getInstance();
        ApiClient.getService().checkAppUpdate(new DashBoardCallback(RetailerDashBoardView.this));

    }

    /**
     * Clears stored preferences and the OrderHistoryDb items and sets the login preference to
     * "false". It then opens the main screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this
     * activity, so back does not return here.
     */
    public void logout() {
        AppPrefs.clear2(this);
        AppUtils.setPreference(getApplicationContext(), "login", "false");
        Toast.makeText(RetailerDashBoardView.this, "Logout Successfully..", Toast.LENGTH_SHORT).show();
        Intent in = new Intent(RetailerDashBoardView.this, MainViewActivity.class);
        new OrderHistoryDb(this).clearItems();
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkForAppUpdate();
    }

    /**
     * Shows the update notes as HTML. From Android N it uses the overload that takes a mode,
     * before N the older one. msg is appended after a line break tag, so it may carry markup too.
     * Any exception while building or showing the dialog is printed and swallowed.
     */
    void showUpdateDialog(String msg) {

        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(RetailerDashBoardView.this);
            builder.setTitle("Update Notification");
            String message = "New App is available on playstore, Please update your App. New Version having following update :  <br></br>" + msg;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.setMessage(Html.fromHtml(message));
            }

            builder.setPositiveButton("Update", new UpdateClickListener(RetailerDashBoardView.this))
                    .setNegativeButton("Discard", new RetailerDashBoardCancelListener(RetailerDashBoardView.this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
