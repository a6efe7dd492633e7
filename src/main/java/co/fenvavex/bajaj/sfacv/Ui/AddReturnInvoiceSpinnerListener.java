/*
 * Spinner handler that copies the chosen invoice number into the activity's invoiceId, so later
 * code reads the selection from that field.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.AdapterView;

class AddReturnInvoiceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddSelesReturnPartsActivity activity;

    AddReturnInvoiceSpinnerListener(AddSelesReturnPartsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "Select Invoice id" placeholder, so it clears invoiceId to an empty
        // string; other positions index invoiceIdList directly, which needs the list and the
        // spinner rows in the same order.
        if (position == 0) {
            this.activity.invoiceId = "";
        } else {
            this.activity.invoiceId = this.activity.invoiceIdList.get(position);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
