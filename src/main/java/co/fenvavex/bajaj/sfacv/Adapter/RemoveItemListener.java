/*
 * On confirm, removes the item at the position captured when the dialog was built from the
 * adapter's items, then redraws all rows.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.content.DialogInterface;

class RemoveItemListener implements DialogInterface.OnClickListener {
    final ChequeAdapter adapter;
    final int position;

    RemoveItemListener(ChequeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged(); // Reload Adapter
    }
}
