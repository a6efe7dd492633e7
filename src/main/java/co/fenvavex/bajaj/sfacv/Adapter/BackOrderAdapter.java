/*
 * Shows a list of back-ordered parts and lets a non-DSR user delete one. Deleting runs as a chain:
 * the row's DeleteClickListener calls showDeleteConfirm, the dialog's ConfirmDeleteListener calls
 * removeBackOrder2, and that method posts the removal. RemoveBackOrderCallback then deletes the
 * local database row, drops the entry from backOrders and refreshes the list. The callback works
 * on this adapter's activity, backOrders, dbHelper and userId fields, so the list passed in is
 * edited in place.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.gps.AmountFormatter;
import app.model.BackOrder;
import app.storage.AppPrefs;
import app.storage.OrderHistoryDb2;

import com.google.gson.JsonObject;

import co.fenvavex.bajaj.sfacv.API.ApiClient;
import co.fenvavex.bajaj.sfacv.R;

import java.util.ArrayList;

public class BackOrderAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<BackOrder> backOrders;
    /**
     * Opened once per adapter; the callback deletes the local back-order row through it after a
     * successful removal.
     */
    OrderHistoryDb2 dbHelper;
    /**
     * Read once at construction; the callback uses it as the owner key when deleting from
     * dbHelper.
     */
    String userId;

    public BackOrderAdapter(Activity activity, ArrayList<BackOrder> backOrders) {
        this.activity = activity;
        this.backOrders = backOrders;
        dbHelper = new OrderHistoryDb2(activity);
        userId = AppPrefs.getRid(activity);

    }

    @Override
    public int getCount() {
        return backOrders.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; getView reads rows straight from backOrders.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    private class ViewHolder {
        TextView partNumberView;
        TextView descriptionView;
        TextView quantityView;
        ImageView deleteButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is bound fresh on every call, so a recycled view gets this position's texts and
        // listener.
        BackOrder backOrder = backOrders.get(position);
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            // Views are looked up once per inflated row and cached in the tag, so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.layout_list_item_back_order, null);
            holder = new ViewHolder();
            holder.partNumberView = (TextView) convertView.findViewById(R.id.tvPartId);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tvPartDsc);
            holder.quantityView = (TextView) convertView.findViewById(R.id.tvPartQty);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.partNumberView.setText("Part Number : " + backOrder.getPartNumber());
        holder.descriptionView.setText("Part Description : " + backOrder.getPartDescription());
        holder.quantityView.setText("Part Qty : " + backOrder.getPartQuantity());
        // The listener keeps the position from this bind; after a removal, notifyDataSetChanged
        // rebinds the rows and renews their positions.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        // The user type is read from preferences on every bind; both branches are needed because a
        // reused row keeps the visibility set for its previous position.
        if (AppPrefs.getType(activity).equalsIgnoreCase("dsr")) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Only asks; nothing is removed until the Delete button's listener calls removeBackOrder2.
     */
    final void showDeleteConfirm(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete..?");
        builder.setTitle("Confirmation");
        builder.setPositiveButton("Delete", new ConfirmDeleteListener(this, position));

        builder.setNegativeButton("Cancel", new CancelDismissListener(this));
        builder.show();
    }

    final void removeBackOrder2(int position) {
        // Without a connection the method returns before the progress dialog is shown, so none is
        // left open.
        if (!AmountFormatter.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "No internet", Toast.LENGTH_SHORT).show();
            return;
        }
        // RemoveBackOrderCallback hides this dialog on success, on failure and on an error while
        // reading the reply.
        AmountFormatter.showProgressDialog(activity, " Remove back order parts.. ");
        BackOrder backOrder = backOrders.get(position);
        JsonObject jsonParam = new JsonObject();
        // retailer_id comes from the same preference as userId.
        jsonParam.addProperty("retailer_id", AppPrefs.getRid(activity));
        jsonParam.addProperty("part_number", backOrder.getPartNumber());
        jsonParam.addProperty("order_id", backOrder.getOrderId());

        // The call is asynchronous; the list stays unchanged until the callback sees status 1.
        ApiClient.getInstance().getService()
                .removeBackOrder(jsonParam, new RemoveBackOrderCallback(this, position));

    }

}
