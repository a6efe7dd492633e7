package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

/**
 * "Add" icon of the sales return list: opens the form for a new return; the list reloads when
 * the form closes.
 */
class SalesReturnClickListener implements View.OnClickListener {
    final RetailerSalesReturnActivity activity;

    SalesReturnClickListener(RetailerSalesReturnActivity activityLocal)
    {
        activity = activityLocal;
    }

    @Override
    public void onClick(View v)
    {
        // Started without a request code, so no result comes back to this listener.
        activity.startActivity(new Intent(activity, AddSelesReturnPartsActivity.class));
    }
}
