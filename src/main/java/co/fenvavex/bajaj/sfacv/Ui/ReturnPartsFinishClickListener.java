/*
 * Click handler that closes the sales-return parts screen via finish.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class ReturnPartsFinishClickListener implements View.OnClickListener {
    final AddSelesReturnPartsActivity activity;

    ReturnPartsFinishClickListener(AddSelesReturnPartsActivity addsellsreturnpartsactivity) {
        activity = addsellsreturnpartsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
