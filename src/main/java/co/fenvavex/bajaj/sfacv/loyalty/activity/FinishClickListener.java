/*
 * Click handler that finishes the gifts activity, closing that screen.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Mygifts gifts;

    FinishClickListener(Mygifts gifts) {
        this.gifts = gifts;
    }

    @Override
    public void onClick(View v) {
        gifts.finish();
    }
}
