/*
 * Each view holder keeps its current row in position, and three FieldWatchers copy typed text into
 * the Cheque at that position. Binding first sets position to -1 so that filling in the fields
 * writes nothing back. The camera button stores the row as the activity's selectedChequeIndex,
 * sets the static chequeCaptureMode flag and opens the camera. setImageUri records an uploaded
 * image's URL on a cheque and hands the cheque back through setChequeAt. Every click handler reads
 * holder.position when the click happens, not the position given at bind time.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.model.Cheque;

import co.fenvavex.bajaj.sfacv.R;
import co.fenvavex.bajaj.sfacv.Ui.Invoicewise_Collection_view;

import java.util.ArrayList;

/**
 * The extra cheques of an invoice-wise collection: amount, number and bank typed into each row,
 * a photo taken per row, and a remove button that asks first. The list is the activity's own
 * chequeList, changed in place.
 */
public class ChequeAdapter extends RecyclerView.Adapter<ChequeAdapter.ChequeViewHolder> {

    /**
     * The activity's own list object, not a copy: changes made here or in the activity are visible
     * to both.
     */
    ArrayList<Cheque> items;
    Invoicewise_Collection_view activity;

    public ChequeAdapter(Invoicewise_Collection_view activity, ArrayList<Cheque> cheques) {
        this.activity = activity;
        this.items = cheques;
    }

    /**
     * Returns the live list, so the caller sees any later edits typed into the rows.
     */
    public ArrayList<Cheque> getCheques() {
        return items;
    }

    public void refresh() {
        // Rebinds every visible row, which sets their texts again under the position guard in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    /**
     * Points the cheque at index to its uploaded image.
     */
    public void setImageUri(int index, String url) {
        // index must lie inside the list or get throws; setChequeAt is given the same Cheque
        // object that was just changed.
        Cheque cheque = items.get(index);
        cheque.setChequeImageUri(url);
        activity.setChequeAt(index, cheque);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ChequeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cheque_list_row, parent, false);
        return new ChequeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChequeViewHolder holder, int position) {
        Cheque cheque = items.get(position);
        // The watchers follow the holder's position, so setting the texts must not write back.
        holder.position = -1;
        // Each setText fires afterTextChanged; with position at -1 the watcher returns at once.
        holder.amountField.setText(cheque.getChequeAmount());
        holder.numberField.setText(cheque.getChequeNumber());
        holder.bankField.setText(cheque.getChequeBank());
        // Restored only after the texts are set. Example: a holder last used for row 3 is rebound
        // to row 0; without the -1, setting row 0's amount would have written it into cheque 3.
        holder.position = position;
        // A preview appears only when the cheque has a non-empty image URI; it is decoded small,
        // at 96 by 64, to fit the row.
        if (!TextUtils.isEmpty(cheque.getChequeImageUri())) {
            holder.previewImage.setVisibility(View.VISIBLE);
            holder.previewImage.setImageBitmap(Invoicewise_Collection_view.decodeSampledBitmap(
                    cheque.getChequeImageUri(), 96, 64));
        } else {
            holder.previewImage.setVisibility(View.GONE);
        }
        holder.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo that comes back belongs to this row.
                activity.selectedChequeIndex = holder.position;
                // A static field, so it is set on the class and not on this activity instance.
                Invoicewise_Collection_view.chequeCaptureMode = true;
                activity.openCamera();
            }
        });
        holder.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is looked up at click time, so it reflects an image set after this row
                // was bound.
                activity.showFullImage(items.get(holder.position).getChequeImageUri());
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setMessage("Remove this cheque?")
                        .setPositiveButton("Remove", new RemoveItemListener(ChequeAdapter.this, holder.position))
                        .setNegativeButton("Cancel", new CancelItemListener(ChequeAdapter.this))
                        .show();
            }
        });
    }

    public class ChequeViewHolder extends RecyclerView.ViewHolder {
        EditText amountField, numberField, bankField;
        ImageView cameraButton, previewImage, removeButton;
        /**
         * -1 marks a holder not yet bound, or one being bound, and every watcher ignores it.
         */
        int position = -1;

        public ChequeViewHolder(View v) {
            super(v);
            amountField = (EditText) v.findViewById(R.id.et_cheque_amount);
            numberField = (EditText) v.findViewById(R.id.et_cheque_no);
            bankField = (EditText) v.findViewById(R.id.et_cheque_bank);
            cameraButton = (ImageView) v.findViewById(R.id.iv_cheque_camera);
            previewImage = (ImageView) v.findViewById(R.id.iv_cheque_preview);
            removeButton = (ImageView) v.findViewById(R.id.iv_cheque_remove);
            // Watchers are added once, when the holder is made, so a recycled holder does not
            // collect more watchers with each bind.
            amountField.addTextChangedListener(new FieldWatcher(this, 0));
            numberField.addTextChangedListener(new FieldWatcher(this, 1));
            bankField.addTextChangedListener(new FieldWatcher(this, 2));
        }
    }

    /**
     * Copies what is typed into a row back to its cheque (0 amount, 1 number, 2 bank).
     */
    class FieldWatcher implements TextWatcher {
        final ChequeViewHolder holder;
        final int field;

        FieldWatcher(ChequeViewHolder holder, int field) {
            this.holder = holder;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips writes while the holder is unbound, and when its position is past the end of a
            // list that has since been shortened.
            if (holder.position < 0 || holder.position >= items.size()) {
                return;
            }
            Cheque cheque = items.get(holder.position);
            if (field == 0) {
                cheque.setChequeAmount(s.toString());
            } else if (field == 1) {
                cheque.setChequeNumber(s.toString());
            } else {
                cheque.setChequeBank(s.toString());
            }
        }
    }
}
