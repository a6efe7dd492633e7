/*
 * Click listener that closes the back-order screen by finishing its activity.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class BackOrderFinishClickListener implements View.OnClickListener
{
    final BackOrderRetailerActivity backOrderActivity;
    BackOrderFinishClickListener(BackOrderRetailerActivity backOrderActivity) {
    this.backOrderActivity = backOrderActivity;
    }
    @Override
    public void onClick(View v) {
        backOrderActivity.finish();
    }
}
