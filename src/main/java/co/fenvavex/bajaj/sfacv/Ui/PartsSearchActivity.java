/*
 * Parts browsing and ordering screen. Tab handlers set tabMode, recolour the tabs, swap the search
 * and category panels and clear the shared parts list. For master, focus and locality they also
 * start an AsyncTask that reads PartsDatabase off the UI thread. Each task buffers its rows and
 * appends them in onPostExecute only if tabMode still names its tab, so a late result from an
 * abandoned tab is dropped. parts is the list PartsAdapter2 renders, and position-based methods
 * such as setPartQuantity and addPartToCart index into it. Cart rows go to OrderHistoryDb; the
 * parts database is opened in onCreate and onRestart and closed in onStop.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Window;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.gps.AmountFormatter;
import app.model.Cart;
import app.model.OrderCheck;
import app.model.Product;
import app.model.Report;
import app.model.RetailerObject;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.Adapter.PartsAdapter;
import co.fenvavex.bajaj.sfacv.Adapter.PartsAdapter2;
import co.fenvavex.bajaj.sfacv.R;

public class PartsSearchActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    /**
     * Speech results, barcode scans and the brandProductId extra are all written into this field
     * with setText, which fires the TextWatcher attached in onCreate.
     */
    public EditText searchEdit;
    private Button addItemButton;
    LinearLayout searchLayout;
    LinearLayout categoryLayout;
    ListView categoryList, modelList;
    String selectedCategory, selectedModel;
    /**
     * Only made visible, by jumpToAssociateTab; nothing in this class hides it again.
     */
    LinearLayout thirdLayout;
    LinearLayout bottomLayout;
    TextView cartText,catalogTab, categoryTab, associateTab, localityTab, focusTab, masterTab,
            subTitle, modelText;
    LinearLayoutManager layoutManager;
    private RecyclerView productList;
    /**
     * Bound to parts in onCreate; a change to parts shows up only after a notify call on this
     * adapter.
     */
    PartsAdapter2 partsAdapter;
    ArrayAdapter<String> categoryAdapter;
    ArrayAdapter<String> modelAdapter;
    ArrayList<String> categoryItems;
    ArrayList<String> modelItems;
    /**
     * The single list shown by partsAdapter; it is cleared, filled and edited in place but never
     * replaced, because the adapter holds this same object.
     */
    ArrayList<Product> parts;
    PartsDatabase partsRepository;
    ProgressBar progressBar;
    /**
     * Chooses the source for reloadItemList: true lists every category, false lists part names
     * with associates; it starts true and only showCategoryTab sets it true again.
     */
    boolean showAll = true;
    String accountId = "";
    private RetailerObject userProfile;
    private RetailerDatabase localStorage;
    private OrderHistoryDb cartManager;
    private String userId, userCode;
    private View categoryDivider;
    String searchText = "";
    /**
     * Per-retailer record of which tabs were opened, loaded in onCreate; each of the five show*Tab
     * methods sets its own flag on it and saves it with updateOrderCheck.
     */
    private OrderCheck searchFilter;
    /**
     * Page index handed to getMasterParts and getFocusPartsPage; tab handlers reset it to 0, and
     * at 0 those tasks clear parts before loading, while any other value makes them append what
     * they load.
     */
    int pageOffset = 0;
    /**
     * Refreshed from cartManager by updateCartBadge; onClick clears it before handling any click.
     */
    private ArrayList<Cart> cartItems;
    String selectedLocality = "";
    String localityName = "";
    /**
     * Matched in onActivityResult to tell a speech-recognition result from an order-screen or
     * barcode-scan result.
     */
    private final int speechRequestCode = 100;
    private final int orderRequestCode = 200;
    private final int barcodeRequestCode = 49374;

    /**
     * 1 -> category tab
     * 2 -> locality tab
     * 3 -> Associates tab
     * 4 -> focus
     * 5 -> master
     */
    int tabMode = 5;

    String blockedCharacters = ".@~#^|$%&*!+-(){}[]:;?'=/_";
    /**
     * Created during field initialisation with this activity, before onCreate runs; onCreate
     * installs it as the only filter on searchEdit.
     */
    private InputFilter inputFilter = new PartsSearchInputFilter(this);

    /**
     * Loads master parts for the current pageOffset on the thread-pool executor, as started by
     * showMasterTab.
     */
    public class MasterPartsTask extends AsyncTask<String, String, String> {
        /**
         * Filled on the background thread so parts, which the adapter reads on the UI thread, is
         * only touched in onPreExecute and onPostExecute.
         */
        private final ArrayList<Product> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Offset 0 means a fresh list; any other offset keeps the rows already shown so the
            // loaded rows are appended below them.
            if (pageOffset == 0)
                parts.clear();
            progressBar.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                // Runs off the UI thread and collects the page; onPostExecute adds it to the list
                // the adapter is bound to.
                loaded.addAll(partsRepository.getMasterParts(pageOffset));

            } catch (Exception e) {
                // If the query throws, addAll never runs, so loaded stays empty; onPostExecute
                // still notifies the adapter and hides the progress bar.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Rows are dropped if the user switched to another tab while loading; the adapter is
            // notified and the progress bar hidden either way.
            if (tabMode == 5)
                parts.addAll(loaded);
            Log.e("onPostExecute", "Count   Master parts :: " + parts.size());
            partsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads every part for the retailer's locality in one go, without paging, so onPreExecute
     * always clears the list.
     */
    public class LocalityPartsTask extends AsyncTask<String, String, String> {
        private final ArrayList<Product> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            parts.clear();
            progressBar.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                // If userProfile failed to load in onCreate it is null here, and the resulting
                // exception is caught below like any other.
                loaded.addAll(partsRepository
                        .getPartsByLocality(userProfile.getRetailerLocalityId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Tab changed while loading: only hide the progress bar and leave the list to the new
            // tab.
            if (tabMode != 2) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            parts.addAll(loaded);
            partsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            // No locality rows in the local database: fall back to requesting them from the
            // server, which loadLocalityParts does only when online.
            if (parts.isEmpty()) {
                try {
                    loadLocalityParts(userProfile.getRetailerLocalityId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            Log.e("onPostExecute",
                    "Count   LoadLocalityParts :: " + parts.size());
        }

    }

    /**
     * Same paging pattern as MasterPartsTask, reading focus parts through getFocusPartsPage and
     * keeping rows only while tabMode is 4.
     */
    public class FocusPartsTask extends AsyncTask<String, String, String> {
        private final ArrayList<Product> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            if (pageOffset == 0)
                parts.clear();
            progressBar.setVisibility(View.VISIBLE);
            hideKeyboard();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                loaded.addAll(partsRepository.getFocusPartsPage(pageOffset));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (tabMode == 4)
                parts.addAll(loaded);
            partsAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            Log.e("onPostExecute",
                    "Count LoadFocusPartsAsyncTask  :: " + parts.size());
        }
    }

    private void hideKeyboard() {
        // Only when a view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Attaches a scroll listener to the product list
     */
    private void attachScrollListener() {
        // setOnScrollListener keeps a single listener, so this replaces whichever one was set
        // before, including the PartsScrollListener from onCreate.
        productList.setOnScrollListener(new ResetScrollListener(this, layoutManager));
    }

    /**
     * Adds the part at pos to the cart only when a quantity was entered and its id is not in the
     * cart yet, storing today's date as dd-MM-yyyy with the user id, user code and status
     * "pending".
     */
    void addPartToCart(int pos, boolean isBatchAdd) {
        Product part = this.parts.get(pos);

        if (!TextUtils.isEmpty(part.getQuantity())) {
            if (!cartManager.itemExists(part.getId())) {
                String currentDate = new SimpleDateFormat("dd-MM-yyyy")
                        .format(new Date());
                try {
                    cartManager.insertItem(part, currentDate, this.userId,
                            this.userCode, "pending");
                    // The badge is refreshed right after each successful insert.
                    updateCartBadge();
                    Log.e("jumpToAssociateTab --- ", "Posi --" + pos);
                    // Batch callers walk parts by index; removing here would shift later rows down
                    // and skip some, e.g. with three rows, removing index 0 moves the old index 1
                    // to 0 while the loop moves on to 1.
                    if (!isBatchAdd) {
                        this.parts.remove(pos);
                        partsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    Log.e("Exception", "Exception -- " + ex.toString());
                    ex.printStackTrace();
                }
            }

            // Runs whenever a quantity is set, even if the part was already in the cart or the
            // insert threw.
            this.partsRepository.updatePart(part);
        }

        Toast.makeText(this, "Added All Parts into Carts", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Stores the chosen quantity on the part at position and its subtotal as quantity times unit
     * price with commas removed; for example 3 and "1,250.50" give "3751.5". Unchecking clears
     * both fields.
     */
    public void setPartQuantity(int position, int quantity, boolean isCheck) {
        try {
            Product part = this.parts.get(position);

            if (isCheck) {
                part.setQuantity(String.valueOf(quantity));
                part.setSubTotal(String
                        .valueOf(Float.parseFloat(part.getQuantity())
                                * Float.parseFloat(part.getUnitPrice().replace(",", ""))));
            } else {
                part.setQuantity("");
                part.setSubTotal("");
            }
            this.parts.set(position, part);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Requests the locality's parts from the server; when offline it returns without a message and
     * without showing progress. The response goes to PartsLocalityCallback along with the locality
     * id.
     */
    private void loadLocalityParts(String localityId) {
        if (!AmountFormatter.isOnline(this)) {
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance();
        ApiClient.getService().getLocalityParts(localityId,
                new PartsLocalityCallback(this, localityId));
    }

    /**
     * Paints the first tab in the theme colour and the other five in light gray; every caller
     * passes the tab being opened first, with the rest in varying order.
     */
    public void highlightTab(TextView tvHighlightTab, TextView tvTab2, TextView tvTab3, TextView tvTab4, TextView tvTab5, TextView tvTab6) {
        tvHighlightTab.setBackgroundColor(getResources().getColor(
                R.color.app_themes));
        tvTab2.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        tvTab3.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        tvTab4.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        tvTab5.setBackgroundColor(getResources().getColor(
                R.color.light_gray));
        tvTab6.setBackgroundColor(getResources().getColor(
                R.color.light_gray));

    }

    /**
     * Shows the kits stored for the part at pos in a dialog with no window title bar, its title
     * text set to the part id; Cancel dismisses it, and being cancelable it also closes on back.
     * Any error is logged and no dialog appears.
     */
    final void showKitPopup(int pos) {
        try {
            Product searchFilter = parts.get(pos);
            ArrayList items = partsRepository.getKits(searchFilter.getId());
            Log.e("DevUser", "Kit " + items.toString());
            final Dialog dialog = new Dialog(PartsSearchActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_popup);
            ArrayAdapter<Report> adapter = new PartsAdapter(this, items);
            ListView popupListView = (ListView) dialog
                    .findViewById(R.id.listViewPopup);
            ((TextView) dialog.findViewById(R.id.title))
                    .setText("Item# : " + searchFilter.getId());
            TextView buttonCancel = (TextView) dialog
                    .findViewById(R.id.btnCancel);
            popupListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            buttonCancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for more details on the part at position, passing the user id, the
     * retailer's locality id and the part id; PartsSearchCallback is given the position too.
     */
    final void loadProductDetails(int position) {
        if (!AmountFormatter.isOnline(this)) {
            Toast.makeText(this, "No internet", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance();

        ApiClient.getService().productMoreDetails(this.userId,
                this.userProfile.getRetailerLocalityId(),
                this.parts.get(position).getId(),
                new PartsSearchCallback(this, position));

    }

    /**
     * Prompts for an alias in a free-text field; on Set, PartNameDialogListener gets the field,
     * the part and its position, and Cancel goes to PartsDismissListener.
     */
    final void showAliasDialog(int position) {
        final Product searchFilter = parts.get(position);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        alert.setMessage("Enter alias name");
        alert.setTitle("Set Alias Name");
        alert.setView(input);
        alert.setPositiveButton("Set", new PartNameDialogListener(this, input, searchFilter, position));

        alert.setNegativeButton("cancel", new PartsDismissListener(this));

        alert.show();
    }

    /**
     * Same server call as loadProductDetails, but answered through PartsSearchSixMonthCallback,
     * with a please-wait message shown first.
     */
    final void loadSuggestedQuantity(int pos) {
        if (!AmountFormatter.isOnline(this)) {
            Toast.makeText(this, "No internet", Toast.LENGTH_SHORT).show();
            return;
        }
        AmountFormatter.showMessage(this,
                "Calculating suggested quantity , Please wait..");
        ApiClient.getInstance();
        ApiClient.getService().productMoreDetails(this.userId,
                this.userProfile.getRetailerLocalityId(),
                this.parts.get(pos).getId(),
                new PartsSearchSixMonthCallback(this, pos));

    }

    /**
     * Associate tab: shows the category panel filled by reloadItemList, listing part names that
     * have associates; unlike the category tab it leaves parts as it was.
     */
    private void showAssociateTab() {
        tabMode = 3;
        searchLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        AppPrefs.setAssociate(this, 2);
        // Must be set before reloadItemList, which reads it to pick part names with associates.
        this.showAll = false;
        highlightTab(this.associateTab, this.focusTab, this.catalogTab, this.categoryTab, this.localityTab, this.masterTab);
        reloadItemList();
        this.searchFilter.setAssociateAdded(true);
        this.localStorage.updateOrderCheck(this.searchFilter);

    }

    /**
     * Category tab: same panel as the associate tab but listing every category, and it also
     * empties parts.
     */
    private void showCategoryTab() {
        tabMode = 1;
        searchLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        AppPrefs.setAssociate(this, 1);
        // Set before reloadItemList so the full category list is loaded.
        this.showAll = true;
        highlightTab(this.categoryTab, this.focusTab, this.catalogTab, this.associateTab, this.localityTab, this.masterTab);
        reloadItemList();
        this.searchFilter.setCategoryAdded(true);
        this.localStorage.updateOrderCheck(this.searchFilter);
        parts.clear();
        partsAdapter.notifyDataSetChanged();
    }

    /**
     * Focus tab: empties the category, model and parts lists, then loads focus parts from page 0
     * and shows the search panel with the bottom bar.
     */
    private void showFocusTab() {
        tabMode = 4;
        AppPrefs.setAssociate(this, 3);
        this.showAll = false;
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.searchFilter.setFocusAdded(true);
        this.localStorage.updateOrderCheck(this.searchFilter);
        highlightTab(this.focusTab, this.associateTab, this.catalogTab, this.categoryTab, this.localityTab, this.masterTab);
        categoryItems.clear();
        modelItems.clear();
        modelAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        parts.clear();
        partsAdapter.notifyDataSetChanged();
        // Reset before the task starts because its onPreExecute reads pageOffset to decide whether
        // to clear.
        pageOffset = 0;
        new FocusPartsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        searchLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);

    }

    /**
     * Locality tab: empties every list, then loads the locality's parts; if none are stored
     * locally the task falls back to the server.
     */
    private void showLocalityTab() {
        this.pageOffset = 0;
        this.tabMode = 2;
        this.showAll = false;
        AppPrefs.setAssociate(this, 3);
        highlightTab(this.localityTab, this.focusTab, this.associateTab, this.catalogTab, this.categoryTab, this.masterTab);
        this.searchFilter.setLocalityAdded(true);
        this.localStorage.updateOrderCheck(this.searchFilter);
        this.bottomLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);
        categoryItems.clear();
        modelItems.clear();
        modelAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        this.partsAdapter.notifyItemRangeRemoved(0, this.parts.size());
        this.parts.clear();
        this.partsAdapter.notifyDataSetChanged();
        new LocalityPartsTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Master tab, also the starting tab and the target of back navigation; it empties the lists,
     * loads master parts from page 0 and attaches ResetScrollListener.
     */
    final void showMasterTab() {
        searchLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.tabMode = 5;
        this.showAll = false;
        AppPrefs.setAssociate(this, 3);
        highlightTab(this.masterTab, this.focusTab, this.associateTab, this.catalogTab, this.categoryTab, this.localityTab);
        categoryItems.clear();
        modelItems.clear();
        modelAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        this.pageOffset = 0;
        this.parts.clear();
        this.partsAdapter.notifyDataSetChanged();
        new MasterPartsTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // These override the visibility set at the top, so the master tab ends with the search
        // panel shown and the category panel hidden.
        searchLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);
        this.searchFilter.setMasterAdded(true);
        this.localStorage.updateOrderCheck(this.searchFilter);
        attachScrollListener();
    }

    /**
     * Adds every row with a quantity to the cart in batch mode, so rows stay in place and indices
     * stay valid, then opens OrderViewActivity; its result comes back under orderRequestCode.
     */
    private void addAllPartsToCart() {
        for (int i = 0; i < parts.size(); i++) {
            addPartToCart(i, true);
        }
        Intent orderIntent = new Intent(this, OrderViewActivity.class);
        startActivityForResult(orderIntent, orderRequestCode);
    }

    /**
     * Posts a PartsLoadRunnable, built with first, to run after 1000 ms on the calling thread's
     * Looper; new Handler() throws when that thread has no Looper, and the error is then shown in
     * a toast.
     */
    public void scheduleDelayedRefresh(String partId, boolean first) {
        try {
            new Handler().postDelayed(new PartsLoadRunnable(this, first), 1000);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult --" + requestCode);
        String result = null;
        switch (requestCode) {
            case speechRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> results = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition result is used, with all whitespace removed, e.g.
                    // "AB 12 34" becomes "AB1234".
                    String spokenPhrase = results.get(0);
                    spokenPhrase = spokenPhrase.replaceAll("\\s+", "");

                    searchEdit.setText(spokenPhrase);
                }
                break;
            case orderRequestCode:
                try {
                    // When the order screen returns no intent, data is null and the exception is
                    // caught; a non-empty part_id switches to that part's associates.
                    String part_id = data.getStringExtra("part_id");
                    Log.e("part_id", "part_id -- " + part_id);
                    if (!TextUtils.isEmpty(part_id)) {
                        jumpToAssociateTab(part_id);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case barcodeRequestCode:
                com.google.zxing.integration.android.IntentResult scanningResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
                        requestCode, resultCode, data);
                // parseActivityResult gives null when the result is not a scan, and getContents()
                // is null when the scan was cancelled.
                if (scanningResult != null) {
                    result = scanningResult.getContents();
                    if (scanningResult.getContents() == null) {
                        Toast.makeText(this, "Cancelled",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Only the text before the first hyphen is searched, e.g. "1234-XY"
                        // searches "1234"; with no hyphen the whole content is used.
                        String[] split = result.split("-");
                        this.searchEdit.setText(split[0]);
                    }
                }
                // The barcode case falls through to here, which only breaks.
                default:
                    break;
        }
    }

    /**
     * Shows the model parts stored for part_id in the search panel, with the bottom bar and third
     * layout visible, without reloading the category panel or changing showAll.
     */
    public void jumpToAssociateTab(String part_id) {
        Log.e("jumpToAssociateTab", "jumpToAssociateTab demo");
         highlightTab(this.associateTab, this.focusTab, this.catalogTab, this.categoryTab, this.localityTab, this.masterTab);
        tabMode = 3;
        AppPrefs.setAssociate(this, 2);
        this.thirdLayout.setVisibility(View.VISIBLE);

        parts.clear();
        bottomLayout.setVisibility(View.VISIBLE);
        Product part = partsRepository.getPart(part_id);
        parts.addAll(partsRepository.getModelParts(part.getId()));
        searchLayout.setVisibility(View.VISIBLE);
        categoryLayout.setVisibility(View.GONE);
        partsAdapter.notifyDataSetChanged();
    }

    /**
     * On the category and associate tabs, hides the search panel if it is
     * shown; on the master tab, leaves the screen; otherwise switches to the
     * master tab.
     */
    @Override
    public void onBackPressed() {

        switch (tabMode) {
            case 1:
                // 0 is View.VISIBLE: a shown search panel is hidden and the category panel brought
                // back instead of leaving the tab.
                if (searchLayout.getVisibility() == 0) {
                    searchLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.GONE);
                    return;
                } else {
                    break;
                }
            case 3:
                if (searchLayout.getVisibility() == 0) {
                    searchLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);
                    subTitle.setVisibility(View.GONE);
                    return;
                } else {
                    break;
                }
            // Leaving from the master tab calls resetProductFields before finishing, as onStop
            // also does.
            case 5:
                this.partsRepository.resetProductFields();
                finish();
                super.onBackPressed();
                return;
            default:
                break;
        }
        // Locality and focus, and category or associate with the search panel hidden, all return
        // to the master tab instead of closing.
        showMasterTab();
    }

    /**
     * Every click first clears the search text, cartItems and the subtitle; tvCatalog has this
     * listener but no case, so tapping it does only that.
     */
    @Override
    public void onClick(View view) {
        this.searchEdit.setText("");
        cartItems.clear();
        subTitle.setVisibility(View.GONE);
        switch (view.getId()) {

            case R.id.btn_add_item:
                addAllPartsToCart();
                break;
            case R.id.tvCategory:
                // Only the category tab reloads cartItems here; for other tabs it stays empty
                // until updateCartBadge runs.
                this.cartItems = cartManager.getAllItems();
                showCategoryTab();
                break;
            case R.id.tvAssociate:
                showAssociateTab();
                break;
            case R.id.tvLocality:
                showLocalityTab();
                break;
            case R.id.tvFocus:
                showFocusTab();
                break;
            case R.id.tvMaster:
                showMasterTab();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the databases, loads the retailer profile and tab record, wires every view and
     * listener, then opens the master tab and records it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_search);
        cartManager = new OrderHistoryDb(this);
        partsRepository = new PartsDatabase(this);
        // The database opened here is closed in onStop and reopened in onRestart.
        partsRepository.openWritable();
        userId = AppPrefs.getRid(this);
        userCode = AppPrefs.getDid(this);
        // If the retailer data fails to load, the error is only logged and userProfile, accountId,
        // searchFilter and localityName keep their defaults.
        try {
            this.localStorage = new RetailerDatabase(this);
            userProfile = localStorage.getRetailer(userId);
            this.accountId = AppPrefs.getDsrId(this);
            this.searchFilter = this.localStorage.getOrderCheck(AppPrefs.getRid(this));
            this.localityName = AppPrefs.getString2(this, "LOCALITY_NAME");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        parts = new ArrayList<>();
        cartItems = new ArrayList<>();
        thirdLayout = (LinearLayout) findViewById(R.id.rl_third);
        addItemButton = (Button) findViewById(R.id.btn_add_item);
        addItemButton.setOnClickListener(this);
        categoryDivider = findViewById(R.id.categoryDevider);
        cartText = (TextView) findViewById(R.id.cartText);
        modelText = (TextView) findViewById(R.id.tv_model);
        catalogTab = (TextView) findViewById(R.id.tvCatalog);
        categoryTab = (TextView) findViewById(R.id.tvCategory);
        associateTab = (TextView) findViewById(R.id.tvAssociate);
        localityTab = (TextView) findViewById(R.id.tvLocality);
        focusTab = (TextView) findViewById(R.id.tvFocus);
        masterTab = (TextView) findViewById(R.id.tvMaster);
        subTitle = (TextView) findViewById(R.id.tvSubTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        categoryTab.setOnClickListener(this);
        catalogTab.setOnClickListener(this);
        localityTab.setOnClickListener(this);
        masterTab.setOnClickListener(this);
        findViewById(R.id.tvAssociate).setOnClickListener(this);
        findViewById(R.id.tvFocus).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvAvg)).setText("Avg : "
                + AppPrefs.getString2(this, "AVG"));
        findViewById(R.id.btnBarcode).setOnClickListener(new PartsCameraClickListener(this));
        productList = (RecyclerView) findViewById(R.id.lv_product);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        // setFilters replaces the whole filter array, so any filter set on this field in the
        // layout is dropped.
        searchEdit.setFilters(new InputFilter[]{inputFilter});
        searchEdit.setLongClickable(false);
        searchEdit.setTextIsSelectable(false);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
        ((Button) findViewById(R.id.btn_add_item))
                .setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back))
                .setOnClickListener(new PartsSearchBackClickListener(this));
        (findViewById(R.id.llCart))
                .setOnClickListener(new PartsSearchOrderClickListener(this));
        productList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        productList.setLayoutManager(layoutManager);
        // Bound to the same parts object the tasks and handlers edit, which is why that list is
        // never reassigned.
        partsAdapter = new PartsAdapter2(this, parts);
        productList.setAdapter(this.partsAdapter);
        partsAdapter.notifyDataSetChanged();
        categoryList = (ListView) findViewById(R.id.listViewCategory);
        modelList = (ListView) findViewById(R.id.listViewModel);
        categoryItems = new ArrayList<String>();
        modelItems = new ArrayList<String>();
        categoryLayout = (LinearLayout) findViewById(R.id.llCategory);
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        searchLayout.setVisibility(View.GONE);
        categoryItems.clear();

        // Categories are read here before any tab opens; showMasterTab below clears them again.
        categoryItems.addAll(partsRepository.getCategories());
        partsAdapter.notifyDataSetChanged();
        partsAdapter
                .setOnPartActionListener(new PartsSearchAdapterListener(this));
        categoryAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categoryItems);

        modelAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, modelItems);

        // Assign adapter to ListView
        categoryList.setAdapter(categoryAdapter);
        modelList.setAdapter(modelAdapter);
        // Notify the adapter to refresh the list with new data
        categoryAdapter.notifyDataSetChanged();
        modelAdapter.notifyDataSetChanged();

        categoryList.setOnItemClickListener(new PartsSearchItemClickListener(this));

        modelList.setOnItemClickListener(new PartsSearchResultClickListener(this));

        searchEdit.addTextChangedListener(new PartsSearchTextWatcher(this));
        ((ImageView) findViewById(R.id.ivNote))
                .setVisibility("dsr".equals(AppPrefs
                        .getType(this)) ? View.VISIBLE : View.GONE);
        ((ImageView) findViewById(R.id.ivNote))
                .setOnClickListener(new PartsSearchNoteClickListener(this));
        ((ImageView) findViewById(R.id.btnClear)).setOnClickListener(new ClearSearchClickListener(this));

        // Starts the first master load and attaches ResetScrollListener, which the next line then
        // replaces with PartsScrollListener.
        showMasterTab();
        productList.setOnScrollListener(new PartsScrollListener(this, layoutManager));

        // showMasterTab already saved the master flag with updateOrderCheck; this inserts the
        // record as well.
        searchFilter.setMasterAdded(true);
        localStorage.insertOrderCheck(searchFilter);
        Log.e("OrderCkeck", "-===--==-====-=-=-=-=-=- " + searchFilter.toString());
        // A part picked in Add item is shown as a search for it would show it.
        String brandProductId = getIntent().getStringExtra("brandProductId");
        if (!TextUtils.isEmpty(brandProductId)) {
            searchEdit.setText(brandProductId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the foreground, for example after
        // the order screen closes.
        updateCartBadge();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the database that onStop closed.
        partsRepository.openWritable();
    }

    @Override
    protected void onStop() {
        // resetProductFields runs before the database is closed; onRestart opens it again.
        partsRepository.resetProductFields();
        partsRepository.closeDatabase();
        super.onStop();
    }

    /**
     * Reloads the category list and clears the models.
     */
    public void reloadItemList() {

        categoryItems.clear();
        categoryItems.addAll((showAll) ? partsRepository.getCategories()
                : partsRepository.getPartNamesWithAssociates());
        // INVISIBLE rather than GONE, so the divider keeps its space when the list is empty.
        categoryDivider.setVisibility((categoryItems.isEmpty()) ? View.INVISIBLE
                : View.VISIBLE);
        modelItems.clear();
        modelAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the cart items and shows the cart count on the UI
     */
    public void updateCartBadge() {
        cartItems.clear();
        cartItems.addAll(cartManager.getAllItems());
        // The count comes from a fresh OrderHistoryDb rather than cartManager; zero or less hides
        // the badge, otherwise a count of 3 shows as "3".
        int count = new OrderHistoryDb(this).getItemCount();
        if (count > 0) {
            cartText.setVisibility(View.VISIBLE);
            cartText.setText("" + count);
        } else {
            cartText.setVisibility(View.GONE);
        }
        Log.e("Count", "---" + count);
    }

}
