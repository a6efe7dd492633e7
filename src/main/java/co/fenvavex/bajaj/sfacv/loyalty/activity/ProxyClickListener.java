/*
 * Forwards every click on the bound view to MainActivity.handleAction, which decides what the
 * click does.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProxyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleAction();
    }
}
