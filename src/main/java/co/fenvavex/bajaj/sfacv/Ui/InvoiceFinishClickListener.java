/*
 * Click handler that closes the invoice-wise collection screen via finish when its view is tapped.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class InvoiceFinishClickListener implements View.OnClickListener {
    final Invoicewise_Collection_view collectionView;

    InvoiceFinishClickListener(Invoicewise_Collection_view screen) {
        collectionView = screen;
    }

    @Override
    public void onClick(View view) {
        collectionView.finish();
    }
}
