/*
 * Forwards a tap on a back-order row's delete icon to showDeleteConfirm with the position captured
 * when the row was bound.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final int position;
    final BackOrderAdapter outer;

    DeleteClickListener(BackOrderAdapter outer, int position) {
        this.outer = outer;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        outer.showDeleteConfirm(position);

    }

}
