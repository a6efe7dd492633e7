/*
 * Click handler that closes the ordered-items activity by calling finish on it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {

    final ActivityOrderdItems items;

    FinishClickListener3(ActivityOrderdItems activityordereditems) {

        items = activityordereditems;
    }

    @Override
    public void onClick(View view) {
        items.finish();
    }
}
