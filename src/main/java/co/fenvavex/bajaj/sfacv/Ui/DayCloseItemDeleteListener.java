/*
 * Deletes one row from the day-close order item table when its remove button is clicked. The row
 * index is found by matching the clicked view's id against removeButtonIds. That index is removed
 * from four parallel lists, and the table is then rebuilt from them.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class DayCloseItemDeleteListener implements View.OnClickListener {

    final DayClose_OrderItemView view;

    DayCloseItemDeleteListener(DayClose_OrderItemView view) {
        this.view = view;
    }

    public void onClick(View v) {
        try {
            // falls back to the first row when the clicked id is not found
            int position = 0;
            // With ids {a, b, c}, a click on b sets position to 1, so the second row is removed.
            for (int i = 0; i < this.view.removeButtonIds.length; i++) {
                if (this.view.removeButtonIds[i] == v.getId()) {
                    Log.d("PositionId", "Click position" + i);
                    position = i;
                    break;
                }
            }
            Log.d("PositionId", "Click position" + position);
            Log.d("dItem Name", "Name" + this.view.itemNames.get(position));
            // The same index comes out of all four lists so each remaining item keeps its
            // quantity, date and price aligned.
            this.view.itemNames.remove(position);
            this.view.quantities.remove(position);
            this.view.deliveryDates.remove(position);
            this.view.unitPrices.remove(position);
            // The toast appends the zero-based index to its text.
            Toast toast = Toast.makeText(this.view.getApplicationContext(), "Product Deleted" + position, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Clearing the table first keeps showItemTable from adding rows on top of the old
            // ones.
            this.view.orderTable.removeAllViews();
            this.view.showItemTable();
        } catch (Exception e) {
        }
    }
}
