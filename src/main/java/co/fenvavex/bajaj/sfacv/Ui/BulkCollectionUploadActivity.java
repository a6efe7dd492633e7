/*
 * Lists the current retailer's outstanding invoices, each row showing an invoice number, a balance
 * and an editable amount field. onCreate finds the total, cash and cheque fields and attaches an
 * adapter to a list that it owns. onResume refills that same list from the invoice table for the
 * retailer id in AppPrefs, so the rows are reloaded every time the screen comes back to the
 * foreground. Because the adapter keeps the same list reference, clearing and refilling the list
 * followed by notifyDataSetChanged updates the rows in place.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Invoice;
import app.storage.AppPrefs;
import app.storage.InvoiceDatabase;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class BulkCollectionUploadActivity extends android.support.v7.app.AppCompatActivity {

    private InvoiceDatabase invoiceRepository;
    private TextView totalOutstandingView;
    private EditText cashAmountField;
    private EditText chequeAmountField;
    private ListView invoiceList;

    private ArrayList<Invoice> invoices;
    private InvoiceItemAdapter invoiceAdapter;

    /**
     * Caches the views of one row so that a recycled row does not repeat its findViewById lookups.
     */
    static class InvoiceItemViewHolder {
        TextView invoiceNumberView;
        EditText amountField;

        TextView balanceView;
    }

    /**
     * Binds each Invoice in items to a bulk_invoice_item row.
     */
    class InvoiceItemAdapter extends ArrayAdapter<Invoice> {
        Activity activity;
        ArrayList<Invoice> items;

        public InvoiceItemAdapter(Activity activity, ArrayList<Invoice> items) {
            super(activity, 0, items);
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count comes from the list passed into the constructor, which is the activity's
            // invoices list.
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Invoice invoice = items.get(position);
            InvoiceItemViewHolder itemHolder;

            // A new row is inflated only when the ListView has no recycled view to offer;
            // otherwise the holder is taken from the recycled view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.bulk_invoice_item, parent, false);

                itemHolder = new InvoiceItemViewHolder();

                itemHolder.invoiceNumberView = (TextView) convertView.findViewById(R.id.tvInvoiceNumber);
                itemHolder.balanceView = (TextView) convertView.findViewById(R.id.tvInvoiceBalance);

                itemHolder.amountField = (EditText) convertView.findViewById(R.id.etAmount);

                // The holder is stored on the view so that a later getView call for a recycled row
                // can fetch it.
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (InvoiceItemViewHolder) convertView.getTag();
            }

            // Every field is set on each call, so a recycled row never keeps text from the invoice
            // it showed before.
            itemHolder.amountField.setText(invoice.getPaymentMode());
            itemHolder.invoiceNumberView.setText(invoice.getInvoiceId());
            itemHolder.balanceView.setText(invoice.getInvoiceBalance());

            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_collection_upload);

        invoiceRepository = new InvoiceDatabase(this);

        totalOutstandingView = (TextView) findViewById(R.id.tvTotalOutstandingAmount);
        cashAmountField = (EditText) findViewById(R.id.etCashAmount);
        chequeAmountField = (EditText) findViewById(R.id.etChequeAmount);

        invoiceList = (ListView) findViewById(R.id.lvInvoicePaid);

        // This one list instance is shared with the adapter; onResume changes its contents and
        // never replaces it.
        invoices = new ArrayList<Invoice>();
        invoiceAdapter = new InvoiceItemAdapter(this, invoices);
        invoiceList.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing before addAll means each resume shows the table's current rows instead of
        // adding them to the old ones.
        invoices.clear();
        invoices.addAll(invoiceRepository.getOutstandingInvoicesByRetailer(AppPrefs.getRid(this)));

        invoiceAdapter.notifyDataSetChanged();
    }
}
