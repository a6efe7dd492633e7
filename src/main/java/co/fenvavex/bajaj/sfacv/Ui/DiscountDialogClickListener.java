/*
 * Handles the confirm button of the discount dialog on the order view: it reads a percentage,
 * shows the typed text, and displays the order total reduced by that percentage. Bad input reopens
 * the dialog with an error on the field.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import app.gps.AmountFormatter;
import co.fenvavex.bajaj.sfacv.R;

class DiscountDialogClickListener implements DialogInterface.OnClickListener {
    final OrderViewActivity activity;
    final EditText text;

    DiscountDialogClickListener(OrderViewActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            String discountValue = text.getText().toString();
            activity.discountView.setText(discountValue);
            Float percent = Float.parseFloat(String.valueOf(discountValue));
            Float total = activity.updateTotal();
            // The result is the discounted total, not the discount amount: a total of 200 with 10
            // percent gives 200 - 20 = 180.
            Float discount = total - ((total * percent) / 100);
            TextView tvAmount = (TextView) activity.findViewById(R.id.tvDiscountAmount);
            tvAmount.setText(AmountFormatter.format(String.valueOf(discount)));
        } catch (Exception e) {
            e.printStackTrace();
            // Empty or non-numeric text makes parseFloat throw and ends up here.
            text.setError("invalid discount");
            activity.showDiscountDialog();
        }
    }
}
