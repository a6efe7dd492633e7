/*
 * Closes the activity's cart dialog when the bound view is clicked. The cart contents are left
 * unchanged.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cartDialog.dismiss();

    }
}
