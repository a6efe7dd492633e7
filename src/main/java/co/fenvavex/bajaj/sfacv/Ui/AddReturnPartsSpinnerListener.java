/*
 * Stores the chosen return reason position in readonMethod and shows or hides the actual-part and
 * quantity rows to match.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.AdapterView;

class AddReturnPartsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddSelesReturnPartsActivity activity;

    AddReturnPartsSpinnerListener(AddSelesReturnPartsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.readonMethod = position;
        // Position 0 hides both rows, 1 shows only the actual-part row, and 2 or above shows only
        // the quantity row; the early return keeps that last branch from reaching the line that
        // hides llQty.
        if (position == 0) {
            this.activity.llActualPart.setVisibility(View.GONE);
        } else if (position == 1) {
            this.activity.llActualPart.setVisibility(View.VISIBLE);
        } else {
            this.activity.llActualPart.setVisibility(View.GONE);
            this.activity.llQty.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.llQty.setVisibility(View.GONE);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
