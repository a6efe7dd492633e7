/*
 * On click, opens the order view screen for a result under request code 200, so the parts search
 * screen can tell this reply apart in its result handler.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

class PartsSearchOrderClickListener implements View.OnClickListener
{
    final PartsSearchActivity partsSearchActivity;

    PartsSearchOrderClickListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onClick(View v) {
        partsSearchActivity.startActivityForResult(new Intent(partsSearchActivity, OrderViewActivity.class), 200);
    }
}
