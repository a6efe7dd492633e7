/*
 * Dialog button handler that removes the item at a captured position from the adapter's list and
 * redraws it.
 */
package app.upc;

import android.content.DialogInterface;
import android.view.View;

import co.fenvavex.bajaj.sfacv.loyalty.activity.UpcScanoption;

class RemoveItemListener implements DialogInterface.OnClickListener {
    final ScanItemAdapter outer;
    final int position;
    RemoveItemListener(ScanItemAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed when the listener is built, so the click removes whatever item
        // sits there at that moment.
        outer.items.remove(position);
        outer.notifyDataSetChanged();
        // Once the list is empty, the scan screen's static save control is hidden.
        if(outer.items.size() == 0) {
            UpcScanoption.saveText.setVisibility(View.GONE);
        }
    }
}
