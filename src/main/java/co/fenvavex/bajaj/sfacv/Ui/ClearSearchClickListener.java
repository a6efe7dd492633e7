/*
 * Clears the parts search box and then switches the parts screen back to its master tab.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final PartsSearchActivity activity;

    ClearSearchClickListener(PartsSearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
        activity.showMasterTab();
    }
}
