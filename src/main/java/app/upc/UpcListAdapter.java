/*
 * RecyclerView adapter that shows UPC entries. Each row has a serial number, an editable code,
 * points, a progress bar and a status label. Row events (delete, verify, any other click and every
 * text edit) are passed by adapter position to one action listener. That listener lives in a
 * static field and is read when each event fires. Setting it on any instance therefore replaces it
 * for every row of every instance. The adapter reads the caller's list directly rather than
 * keeping its own copy.
 */
package app.upc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model2.Upc;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class UpcListAdapter extends RecyclerView.Adapter<UpcListAdapter.UpcViewHolder> {
    /**
     * The caller's list, used as is; its current size is what getItemCount reports.
     */
    private ArrayList<Upc> items;
    private Activity activity;
    /**
     * Static so the static view holder class can reach it; while it is null, every row event is
     * dropped.
     */
    static UpcActionListener listener;

    public UpcListAdapter(Activity activity, ArrayList<Upc> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(UpcViewHolder holder, int position) {
        final Upc upc = items.get(position);
        Log.e("UPC", "UPC - " + upc.toString());
        // Serial numbers are one-based: position 0 shows "1.".
        holder.serialView.setText((position + 1) + ".");
        // Clearing and then appending leaves the cursor after the code. Both calls run the row's
        // TextWatcher, so binding reports an empty edit and then the code to the listener.
        holder.upcInput.setText("");
        holder.upcInput.append(upc.getCode());
        //  for points
        holder.pointsView.setText("- " + upc.getPoint() + "Pt");
        //  for progress bar
        holder.progressBar.setVisibility(upc.isEnabled() ? View.VISIBLE : View.GONE);

        // Status 1 hides the verify button and the edit message. Any other value, including
        // unknown ones, shows verify, and the switch below then settles the edit message.
        holder.verifyView.setVisibility(upc.getStatus() != 1 ? View.VISIBLE : View.GONE);
        holder.editMessageView.setVisibility(upc.getStatus() != 1 ? View.VISIBLE : View.GONE);

        // 1 is valid (green), 2 used (gray), 0 invalid (red, with the edit hint shown), and
        // anything else clears the label in gray. For example, status 2 shows "Used" while verify
        // stays visible.
        switch (upc.getStatus()) {
            case 1:
                holder.statusView.setText("Valid");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.green));
                holder.editMessageView.setVisibility(View.GONE);
                break;
            case 2:
                holder.statusView.setText("Used");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.gray));
                holder.editMessageView.setVisibility(View.GONE);
                break;
            case 0:
                holder.statusView.setText("Invalid");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.red));
                // Moves the cursor into the invalid row's code field so it can be corrected.
                holder.upcInput.requestFocus();
                holder.editMessageView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.statusView.setText("");
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.gray));
                holder.editMessageView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public UpcViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_upc, viewGroup, false);
        return new UpcViewHolder(itemView);
    }

    /**
     * Writes the static field, so the last call made on any adapter instance wins.
     */
    public void setActionListener(UpcActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up its views once and routes clicks and edits to the shared listener by current
     * adapter position.
     */
    public static class UpcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView statusView, serialView, verifyView, pointsView, editMessageView;
        EditText upcInput;
        ProgressBar progressBar;

        public UpcViewHolder(View itemView) {
            super(itemView);
            upcInput = (EditText) itemView.findViewById(R.id.tvUpc);
            statusView = (TextView) itemView.findViewById(R.id.tvStatus);
            serialView = (TextView) itemView.findViewById(R.id.tvSrNo);
            verifyView = (TextView) itemView.findViewById(R.id.tvVerify);
            editMessageView = (TextView) itemView.findViewById(R.id.tvEditMsg);
            pointsView = (TextView) itemView.findViewById(R.id.tvPoint);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            ImageView deleteButton = (ImageView) itemView.findViewById(R.id.delete);
            deleteButton.setOnClickListener(this);
            verifyView.setOnClickListener(this);
            // Every change reports the field's full text. getAdapterPosition returns NO_POSITION
            // (-1) when the holder is not bound to a row, and that value is passed on unchanged.
            upcInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(listener != null) {
                        listener.onTextEdited(getAdapterPosition(), s.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Delete and verify are the only views this holder registers on, and any other id
            // falls through to onItemClick.
            switch (v.getId()) {
                case R.id.delete:
                    if(listener != null){
                        listener.onDelete(getAdapterPosition());
                    }
                    break;
                case R.id.tvVerify:
                    if(listener != null){
                        listener.onVerify(getAdapterPosition());
                    }
                    break;
                default:
                    if(listener != null){
                        listener.onItemClick(getAdapterPosition());
                    }
            }
        }
    }

    /**
     * Each callback gets the row's adapter position; onTextEdited also gets the field's whole
     * current text.
     */
    public interface UpcActionListener{
        void onItemClick(int position);
        void onDelete(int position);
        void onVerify(int position);
        void onTextEdited(int position, String upcCode);
    }
}
