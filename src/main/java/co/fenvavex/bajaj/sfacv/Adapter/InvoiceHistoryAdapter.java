/*
 * Lists invoices as a table whose first row is a fixed header. Each data row shows the invoice id,
 * the retailer name looked up in RetailerDatabase, the collected amount, a balance, a submitted
 * state and the invoice amount. When both the stored amount and the stored balance are present,
 * the balance is recomputed as invoice amount minus collected amount. Otherwise, or if parsing
 * fails, the stored balance is shown through AmountFormatter.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.CollectionHistory;

import app.model.Invoice;
import app.storage.RetailerDatabase;
import app.gps.AmountFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InvoiceHistoryAdapter extends RecyclerView.Adapter<InvoiceHistoryAdapter.InvoiceViewHolder> {

    private CollectionHistory activity;
    ArrayList<Invoice> items;
    /**
     * One formatter is shared by all rows and caps output at two fraction digits, using the
     * default locale's grouping, so 1234.567 shows as 1,234.57 where commas group thousands.
     */
    DecimalFormat formatter;
    private RetailerDatabase dbHelper;

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView invoiceNumber, retailer, amount, status,paidAmount,balance;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            invoiceNumber = (TextView) itemView.findViewById(R.id.tv_invoiceNumber);
            retailer = (TextView) itemView.findViewById(R.id.tv_date);
            amount = (TextView) itemView.findViewById(R.id.tv_amt);
            paidAmount = (TextView) itemView.findViewById(R.id.tv_paidamt);
            balance=(TextView) itemView.findViewById(R.id.tv_balance);
            status=(TextView) itemView.findViewById(R.id.tvStatus);
        }
    }

    public InvoiceHistoryAdapter(Activity activity, ArrayList<Invoice> items) {
        this.items = items;
        // Throws ClassCastException unless the caller is a CollectionHistory, whose resources
        // supply the status and amount colours.
        this.activity = (CollectionHistory) activity;
        formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        dbHelper = new RetailerDatabase(activity);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header
        return items.size() +1;
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        // Position 0 is the header, so item n sits at row n+1: with three invoices, rows 1 to 3
        // show items 0 to 2.
        if(position==0){
            holder.invoiceNumber.setText("Invoice #");
            holder.retailer.setText("Retailer");
            holder.amount.setText("Amount");
            holder.paidAmount.setText("Paid Amount");
            holder.balance.setText("Balance");
            holder.status.setText("Status");
        } else {
            formatter.setMaximumFractionDigits(2);
            Invoice invoice = items.get(position-1);
            Log.e("Invoice Details", "------" + invoice.toString());
            holder.invoiceNumber.setText(invoice.getInvoiceId());
            // This makes one database lookup by retailer id on every bind, including each time a
            // row scrolls back into view.
            holder.retailer.setText(dbHelper.getRetailerName(invoice.getRetailerId()));
            // The collected amount is shown exactly as stored, without the two-digit formatter.
            holder.paidAmount.setText(invoice.getCollectedAmount());
            // The recomputed balance is only used when both amount and stored balance are
            // non-empty: amount 1000 with collected 250.5 shows 749.5.
            if(TextUtils.isEmpty(invoice.getInvoiceAmount()) || TextUtils.isEmpty(invoice.getInvoiceBalance())){
                holder.balance.setText(AmountFormatter.formatAmount(invoice.getInvoiceBalance()));
            } else {
                try {
                    // A non-numeric or null collected amount throws here, and the stored balance is
                    // shown instead.
                    float diff = (Float.parseFloat(invoice.getInvoiceAmount()) - Float.parseFloat(invoice.getCollectedAmount()));
                    String newBalance = String.valueOf(formatter.format(diff));
                    holder.balance.setText(String.valueOf(newBalance));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.balance.setText(AmountFormatter.formatAmount(invoice.getInvoiceBalance()));
                }
            }
            // Only the exact string "pending" counts as not submitted; any other status, null
            // included, shows Submitted in green.
            if ("pending".equals(invoice.getInvoiceStatus())) {
                holder.status.setText("Not Submitted");
                holder.status.setTextColor(activity.getResources().getColor(R.color.DarkOrange));
            } else {
                holder.status.setText("Submitted");
                holder.status.setTextColor(activity.getResources().getColor(R.color.LimeGreen));
            }
            String amountText = invoice.getInvoiceAmount();
            try {
                // Only the shown text is formatted; the stored amount stays a plain number. If
                // parsing fails the unformatted value is shown.
                float f = Float.parseFloat(invoice.getInvoiceAmount());
                amountText = String.valueOf(formatter.format(f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.amount.setText(amountText);
            holder.amount.setTextColor(activity.getResources().getColor(R.color.holo_red_dark));
        }
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collectionhistory_rows, parent, false);
        return new InvoiceViewHolder(itemView);
    }
}
