/*
 * Click handler that closes the DistributorListView screen passed to it by calling finish on it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ListCloseListener implements View.OnClickListener {
    final DistributorListView listView;

    ListCloseListener(DistributorListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        this.listView.finish();
    }
}
