/*
 * Handles the day-close success dialog's button by putting the order number into its text view and
 * hiding the order status view.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class DayCloseDismissListener implements DialogInterface.OnClickListener {
    final DayClose_OrderItemView view;


    DayCloseDismissListener(DayClose_OrderItemView dayclosesuccess) {
        this.view = dayclosesuccess;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // String concatenation turns orderId into a String, so the text overload of setText is
            // used even if orderId is numeric.
            this.view.orderNoView.setText(this.view.orderId + "");
            this.view.orderStatusView.setVisibility(View.GONE);

        } catch (ActivityNotFoundException mesage) {
            // Shows the exception's text instead of letting it propagate.
            Toast.makeText(this.view.getApplicationContext(), mesage.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
