package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Adapter.StockAdapter;

import app.api.NetworkRequester;
import app.api.ResultCallback;
import app.gps.AmountFormatter;
import app.gps.AppConfig;
import app.model.Product;
import app.storage.PartsDatabase;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Distributor stock: the part master with available and transit quantities, ten rows a page.
 * Three or more typed characters search by part number or name; refresh downloads the stock
 * again; a scanned code is searched like typed text.
 */
public class StockActivity extends Activity implements ResultCallback {

    /**
     * Paging state shared with StockEndlessScrollListener and StockSearchTextWatcher: offset is
     * the first row of the next page, searchQuery the text being searched while isSearching.
     */
    int offset = 0;
    boolean isSearching = false;
    String searchQuery = "";
    String blockedChars = ".@~#^|$%&*!+-(){}[]:;?'=/_";
    ArrayList<Product> stockList = new ArrayList<Product>();

    PartsDatabase dataStore;
    StockAdapter adapter;
    EditText searchEdit;
    TextView emptyView;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        dataStore = new PartsDatabase(this);

        recyclerView = (RecyclerView) findViewById(R.id.rvStock);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StockAdapter(this, stockList);
        recyclerView.setAdapter(adapter);

        emptyView = (TextView) findViewById(R.id.tvNoStock);
        searchEdit = (EditText) findViewById(R.id.etSearchStock);
        searchEdit.setFilters(new InputFilter[]{new StockSearchInputFilter(this)});
        searchEdit.addTextChangedListener(new StockSearchTextWatcher(this));
        findViewById(R.id.ivBack).setOnClickListener(new StockFinishClickListener(this));
        findViewById(R.id.ivSync).setOnClickListener(new StockRefreshClickListener(this));
        findViewById(R.id.ivScan).setOnClickListener(new StockQrScanClickListener(this));

        // A part picked in Add item is shown as a search for it would show it; otherwise the
        // whole list loads.
        String brandProductId = getIntent().getStringExtra("brandProductId");
        if (!TextUtils.isEmpty(brandProductId)) {
            // Setting the text fires StockSearchTextWatcher, which starts the search, so no
            // LoadStockTask is needed here.
            searchEdit.setText(brandProductId);
        } else {
            new LoadStockTask().execute();
        }
    }

    /**
     * Downloads the distributor stock; deliver() stores it through PartsResponseRunnable.
     */
    void refreshStock() {
        if (!AmountFormatter.isNetworkAvailable(this)) {
            Toast.makeText(this, "Network Not Available . Please connect it now", Toast.LENGTH_SHORT).show();
            return;
        }
        AmountFormatter.showProgressDialog(this, " Downloading stock.....  ");
        // The reply arrives in deliver(), as this activity is passed as the ResultCallback.
        new NetworkRequester(this, 1, AppConfig.ApiEndpoints.getStockUrl, true, this);
    }

    @Override
    public void deliver(String response, int responseCode) {
        PartsResponseRunnable runnable = new PartsResponseRunnable(this, response);
        // An empty answer only shows a toast, which needs the UI thread; a stock list is stored on
        // a worker thread.
        if (TextUtils.isEmpty(response)) {
            runOnUiThread(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    /**
     * Reloads the first page of the list (or of the current search) after the stock changed.
     */
    void reloadItemList() {
        // Each task copies offset when it is constructed, so offset must be reset before the task
        // below is created.
        offset = 0;
        stockList.clear();
        // The cleared list is shown at once, so the adapter never holds rows that are gone while
        // the task runs.
        adapter.notifyDataSetChanged();
        if (isSearching) {
            new SearchStockTask().execute(searchQuery);
        } else {
            new LoadStockTask().execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner; those go on
        // to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A cancelled scan has no contents and leaves the search text as it was.
            if (!TextUtils.isEmpty(result.getContents())) {
                // The watcher starts the search once the text is set.
                searchEdit.setText(result.getContents());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPage(List<Product> page, int pageOffset) {
        // Page 0 replaces the list and later pages append; a null page adds nothing but still
        // updates the empty view.
        if (pageOffset == 0) {
            stockList.clear();
        }
        if (page != null) {
            stockList.addAll(page);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows only when there is no row at all, not when a later page comes back
        // empty.
        emptyView.setVisibility(stockList.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Loads the page of the whole list that starts at offset; a load from offset 0 pages with a
     * new scroll listener, as the listener keeps the item count of the last load.
     */
    class LoadStockTask extends AsyncTask<String, String, List<Product>> {
        /**
         * Copied when the task is built, not when it executes, so a later change to offset does
         * not move this task.
         */
        final int pageOffset = offset;

        @Override
        protected void onPreExecute() {
            if (pageOffset == 0) {
                recyclerView.setOnScrollListener(new StockEndlessScrollListener(StockActivity.this, layoutManager));
            }
        }

        @Override
        protected List<Product> doInBackground(String... params) {
            // Runs on a worker thread; the database is opened for reading before every page.
            dataStore.openReadable();
            return dataStore.getProductList(pageOffset);
        }

        @Override
        protected void onPostExecute(List<Product> page) {
            // A page that finishes after a search has begun is dropped, so whole-list rows never
            // mix with search rows.
            if (!isSearching) {
                showPage(page, pageOffset);
            }
        }
    }

    /**
     * Loads the page of the search results for the first argument that starts at offset; a search
     * from offset 0 pages with a new listener of its own.
     */
    class SearchStockTask extends AsyncTask<String, String, List<Product>> {
        final StockActivity owner = StockActivity.this;
        final int pageOffset = offset;
        String query;

        @Override
        protected void onPreExecute() {
            if (pageOffset == 0) {
                recyclerView.setOnScrollListener(new StockLoadMoreListener(this, layoutManager));
            }
        }

        @Override
        protected List<Product> doInBackground(String... params) {
            // Set on the worker thread and read in onPostExecute, which AsyncTask runs only after
            // doInBackground returns.
            query = params[0];
            dataStore.openReadable();
            return dataStore.searchPartsPage(query, true, pageOffset);
        }

        @Override
        protected void onPostExecute(List<Product> page) {
            // A result for text that has changed since is dropped.
            if (isSearching && query.equals(searchQuery)) {
                showPage(page, pageOffset);
            }
        }
    }
}
