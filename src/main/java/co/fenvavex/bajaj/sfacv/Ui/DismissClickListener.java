/*
 * Click listener holding an OrderViewActivity and a Dialog; any click on the view it is attached
 * to dismisses that dialog.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OrderViewActivity activity;
    final Dialog dialog;

    DismissClickListener(OrderViewActivity activityLocal, Dialog dialogLocal)
    {
        activity = activityLocal;
        dialog = dialogLocal;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
