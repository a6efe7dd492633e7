/*
 * Click handler for the redeem dialog's cancel button: it dismisses the dialog without redeeming,
 * and the runnable reference it stores is not read here.
 */
package app.upc;

import android.app.Dialog;
import android.view.View;

class CancelRedeemListener implements View.OnClickListener {
    final RedeemDialogRunnable outer;
    final Dialog dialog;
    CancelRedeemListener(RedeemDialogRunnable outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
