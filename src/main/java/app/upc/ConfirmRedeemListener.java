/*
 * Click handler for the redeem dialog's confirm button.
 */
package app.upc;

import android.app.Dialog;
import android.view.View;

class ConfirmRedeemListener implements View.OnClickListener {
    final RedeemDialogRunnable outer;
    final Dialog dialog;
    ConfirmRedeemListener(RedeemDialogRunnable outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Redeems the message captured by the runnable first, then dismisses, so the dialog stays
        // open until the controller's redeem call returns.
        outer.outer.redeem(outer.message);
        dialog.dismiss();
    }
}
