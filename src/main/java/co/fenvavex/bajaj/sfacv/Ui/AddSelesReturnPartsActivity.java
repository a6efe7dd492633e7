/*
 * Collects a sales return for one part: the part number, quantity, reason and invoice, plus one
 * extra field that depends on the chosen reason. onCreate wires the views, the local parts,
 * invoice and retailer tables, two spinners and helper listener objects that each receive this
 * activity and so can reach its package-visible fields and fetchInvoiceIds. A tap on Save runs
 * validateForm and then saveSalesReturn, which builds a SalesReturn from the fields. It hands off
 * to uploadSalesReturn, which sends the record as a one-item list through the Retrofit service,
 * and AddReturnUploadCallback receives the result. readonMethod, invoiceId and partNo are the
 * shared state that validation, saving and the invoice fetch read.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.model.SalesReturn;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import app.storage.PartsDatabase;
import app.storage.RetailerDatabase;
import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.API.RetrofitAPIInterface;
import co.fenvavex.bajaj.sfacv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddSelesReturnPartsActivity extends android.support.v7.app.AppCompatActivity implements
        View.OnClickListener {

    /**
     * Built by saveSalesReturn and read by uploadSalesReturn, so an upload must follow a save that
     * has filled it.
     */
    SalesReturn salesreturn;

    // databases
    InvoiceDatabase invoiceDatabase;
    RetailerDatabase retailerDatabase;
    PartsDatabase partsDatabase;
    // invoice id spinner adapter
    ArrayAdapter<String> invoiceListAdapter;

    // views
    TextView tvTitle;
    Button btnSave;

    LinearLayout llSRB;
    LinearLayout llQty;
    LinearLayout llActualPart;
    Spinner sp_Reason;
    Spinner sp_InvoiceId;
    EditText etQty, etPartQty, etPartNo, etPartActual;

    // spinner items
    ArrayList<String> reasonList;
    ArrayList<String> invoiceIdList;

    /**
     * Part number that fetchInvoiceIds checks and sends; it must hold a value before the sync icon
     * is tapped.
     */
    String partNo;
    /**
     * An empty string means no invoice is chosen, and validateForm refuses to save while it is
     * empty.
     */
    String invoiceId = "";
    String reason = "";
    String etreason = "Test Part";
    /**
     * Reason code read by validation and save: 0 means none chosen, 1 requires an actual part
     * number, 2 stores etQty as excess and 3 stores it as shortage. These numbers match the item
     * positions in reasonList.
     */
    int readonMethod = 0;
    /**
     * Made visible when an invoice-id fetch starts.
     */
    ProgressBar prgFetching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_seles_return_parts);

        // init PartsDb
        partsDatabase = new PartsDatabase(this);

        invoiceDatabase = new InvoiceDatabase(this);

        retailerDatabase = new RetailerDatabase(this);

        // initailize the view

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        prgFetching = (ProgressBar) findViewById(R.id.progress);

        btnSave = (Button) findViewById(R.id.btnSaveSRN);
        btnSave.setOnClickListener(this);

        // llQty
        llQty = (LinearLayout) findViewById(R.id.llQty);

        // llSRB
        llSRB = (LinearLayout) findViewById(R.id.llSRB);

        // llActual Part
        llActualPart = (LinearLayout) findViewById(R.id.llActualPart);

        sp_Reason = (Spinner) findViewById(R.id.spReasonSRN);
        sp_InvoiceId = (Spinner) findViewById(R.id.spInvoiceSRN);
        etPartActual = (EditText) findViewById(R.id.etPartActualSRN);
        etPartNo = (EditText) findViewById(R.id.etPartNumberSRN);
        etPartActual = (EditText) findViewById(R.id.etPartActualSRN);
        etPartQty = (EditText) findViewById(R.id.etPartQtySRN);
        etQty = (EditText) findViewById(R.id.etQty);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new ReturnPartsFinishClickListener(this));

        // sync invoice ids
        ImageView ivSync = (ImageView) findViewById(R.id.ivSyncInvoice);
        // The sync icon's listener gets this activity, which gives it access to fetchInvoiceIds
        // and the fields that method reads.
        ivSync.setOnClickListener(new ReturnPartsClickListener(this));
        // add Spinner items
        setSpinnerData();

        // add text watcher on Part number
        etPartNo.addTextChangedListener(new PartNumberWatcher(this));

    }

    // sync invoice Id
    final void fetchInvoiceIds() {

        // The local parts table is checked before any network work, so an unknown part only flags
        // the field and never reaches the server.
        if (!partsDatabase.partExists(partNo)) {
            Toast.makeText(AddSelesReturnPartsActivity.this,
                    "Invalid part number", Toast.LENGTH_SHORT).show();
            etPartNo.setError("Invalid part number");
            return;
        }

        etPartNo.setError(null);
        // Without a connection the method stops after a toast and leaves the progress bar hidden.
        if (!AmountFormatter.isNetworkAvailable(AddSelesReturnPartsActivity.this)) {
            Toast.makeText(AddSelesReturnPartsActivity.this,
                    "No  Internet! Please connect the internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The bar is shown before the asynchronous request, and this method returns without hiding
        // it.
        prgFetching.setVisibility(View.VISIBLE);

        String retailerIdString = AppPrefs.getRid(this);

        ApiClient.getInstance();
        // Retrofit calls with a Callback argument return at once, and the invoice ids arrive later
        // in AddReturnPartsCallback, which holds this activity.
        ApiClient
                .getService()
                .getInvoiceIdsFromParts(retailerIdString, partNo,
                        new AddReturnPartsCallback(this));
    }

    // after click Save Button
    private void saveSalesReturn() {
        // current date and time
        Date now = new Date();

        // Date and time are both formatted from the same Date, so they describe one instant; for
        // example, five past two in the afternoon becomes 14:05:00.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(now);

        String strTime = new SimpleDateFormat("HH:mm:ss").format(now);
        salesreturn = new SalesReturn();
        salesreturn.setPartId(etPartNo.getText().toString());

        // The description is looked up in the local parts table using the part-number text.
        salesreturn.setPartDescription( partsDatabase.getPartName(etPartNo
				.getText().toString()));
        Log.e("Dsc", "" + salesreturn.getPartDescription());
        salesreturn.setPartQty(etPartQty.getText().toString());
        salesreturn.setActualPartId(etPartActual.getText().toString());
        salesreturn.setInvoiceId(invoiceId);

        // The etQty value goes to shortage for code 3, to excess for code 2, and to neither field
        // for code 1.
        if (readonMethod == 3) {
            salesreturn.setShortageQty(etQty.getText().toString());
        }
        if (readonMethod == 2) {
            salesreturn.setExcessQty(etQty.getText().toString());

        }
        // The numeric reason code is stored, not the spinner text.
        salesreturn.setReason(readonMethod);
        salesreturn.setStatus(false);
        salesreturn.setDsrId(AppPrefs.getDsrId(this));
        salesreturn.setRetailerId(AppPrefs.getRid(this));
        salesreturn.setDate(date);
        salesreturn.setTime(strTime);

        Log.e("Sale", "-----------" + salesreturn.toString());

        // upload the sales return
        try {
            // Any exception during upload is caught and printed, so it does not escape the click
            // handler.
            uploadSalesReturn();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // validation method
    private boolean validateForm() {
        // Every check below runs even after one fails, so all invalid fields show their errors
        // together.
        boolean valid = true;

        if (TextUtils.isEmpty(etPartNo.getText().toString())) {
            etPartNo.setError("Enter Part number");
            valid = false;
        } else {

            // Spaces are removed before the lookup, so "AB 12" is checked as "AB12".
            if (!partsDatabase.partExists(etPartNo.getText()
                    .toString().replace(" ", ""))) {
                etPartNo.setError("Invalid Part number");

                valid = false;
            }
        }

        if (TextUtils.isEmpty(etPartQty.getText().toString())) {
            etPartQty.setError("Enter quantity");
            valid = false;
        }

        // validation
        if (readonMethod == 1) {
            if (TextUtils.isEmpty(etPartActual.getText().toString())) {
                etPartActual.setError("Enter actual Part number");
                valid = false;
            }

            else {

                // The actual part number is upper-cased before the lookup, so "ab12" is checked as
                // "AB12".
                if (!partsDatabase.partExists(etPartActual
                        .getText().toString().toUpperCase())) {
                    etPartActual.setError("Invalid actual Part number");

                    valid = false;
                }
            }

        }

        // A quantity in etQty is required only for the excess (2) and shortage (3) codes.
        if (readonMethod == 3 || readonMethod == 2) {
            if (TextUtils.isEmpty(etQty.getText().toString())) {
                etQty.setError("Enter Quantity");
                valid = false;
            }

        }

        // Code 0 matches the "Select Reason" placeholder, so no reason has been picked.
        if (readonMethod == 0) {
            Toast.makeText(AddSelesReturnPartsActivity.this,
                    "Please Select Reason", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (TextUtils.isEmpty(invoiceId)) {
            Toast.makeText(AddSelesReturnPartsActivity.this,
                    "Please Select Invoice", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    // initialize dropdwon
    private void setSpinnerData() {

        // Add Spinner Items
        reasonList = new ArrayList<String>();

        // The placeholder sits at index 0 so that positions 1 to 3 line up with the reason codes 1
        // to 3.
        reasonList.add("Select Reason");
        reasonList.add("Wrong Part");
        reasonList.add("Excess Part");
        reasonList.add("Shortage");

        ArrayAdapter<String> reasonSpinner = new ArrayAdapter<String>(
                AddSelesReturnPartsActivity.this, R.layout.layout, reasonList);
        sp_Reason.setAdapter(reasonSpinner);
        sp_Reason.setOnItemSelectedListener(new AddReturnPartsSpinnerListener(
                this));

        // invoice Id add from db

        invoiceIdList = new ArrayList<String>();
        // The invoice spinner starts with a placeholder, followed by every id from the local
        // invoice table.
        invoiceIdList.add("Select Invoice id");
        invoiceIdList.addAll(invoiceDatabase.getInvoiceIds());
        Log.e("spinnerListInvoice-----",
                "spinnerListInvoice --" + invoiceIdList.toString());
        invoiceListAdapter = new ArrayAdapter<String>(
                AddSelesReturnPartsActivity.this, R.layout.layout,
                invoiceIdList);
        sp_InvoiceId.setAdapter(invoiceListAdapter);
        sp_InvoiceId
                .setOnItemSelectedListener(new AddReturnInvoiceSpinnerListener(
                        this));
    }

    // On click Listner
    @Override
    public void onClick(View v) {
        // Only the Save button is handled; any other view that uses this listener does nothing.
        switch (v.getId()) {

            case R.id.btnSaveSRN:
                // Nothing is built or uploaded unless every validation check passes.
                if (validateForm()) {
                    saveSalesReturn();
                }
                break;
        }
    }

    /**
     * Uploads the salesreturn field, so saveSalesReturn must have built it first.
     */
    public void uploadSalesReturn() {
        if (!AmountFormatter.isNetworkAvailable(AddSelesReturnPartsActivity.this)) {
            Toast.makeText(AddSelesReturnPartsActivity.this,
                    "No  Internet! Please connect the internet", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // A progress dialog is opened here, and this method does not close it.
        AmountFormatter.showProgress(AddSelesReturnPartsActivity.this,
                "Uploading sales return, Please wait..");

        // The record is wrapped in a one-element list because SalesReturn.toFormList takes a list.
        ArrayList<SalesReturn> salesReturnList = new ArrayList<SalesReturn>();
        salesReturnList.add(salesreturn);

        ApiClient.getInstance();
        RetrofitAPIInterface apiInterface = ApiClient.getService();

        // The DSR id sent with the request comes from the record, which copied it from AppPrefs
        // during save.
        apiInterface.updateSalesReturn(salesreturn.getDsrId(),
                SalesReturn.toFormList(salesReturnList),
                new AddReturnUploadCallback(this));
    }

}
