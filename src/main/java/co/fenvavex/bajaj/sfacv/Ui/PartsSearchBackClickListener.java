/*
 * Click listener that gives a view the same effect as pressing back on the parts search screen.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class PartsSearchBackClickListener implements View.OnClickListener {
    final PartsSearchActivity partsSearchActivity;

    PartsSearchBackClickListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onClick(View v) {
        partsSearchActivity.onBackPressed();
    }
}
