/*
 * Click listener for RetailerSalesReturnActivity: each click creates a new SubmitSalesReturnTask,
 * an inner task of the held activity, and executes it with no arguments.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class SalesReturnClickListener2 implements View.OnClickListener {
    final RetailerSalesReturnActivity activity;

    SalesReturnClickListener2(RetailerSalesReturnActivity activityLocal)
    {
        activity = activityLocal;
    }

    @Override
    public void onClick(View v)
    {
        activity.new SubmitSalesReturnTask()
                .execute(new String[0]);
    }
}
