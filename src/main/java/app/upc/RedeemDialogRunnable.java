/*
 * Builds and shows a themed confirmation dialog for redeeming one message through the controller.
 * The message is captured at construction. The confirm button's listener reads it when pressed,
 * while cancel only closes the dialog. Because this is a Runnable, it can be posted to the UI
 * thread, where the dialog must be created.
 */
package app.upc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

class RedeemDialogRunnable implements Runnable {
    final UpcController outer;
    final String message;
    RedeemDialogRunnable(UpcController outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        // Wrapping the activity in the dialog style lets the inflated layout pick up that theme.
        Context context = new android.support.v7.view.ContextThemeWrapper(outer.activity, R.style.AppDialog);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.redeemdialog);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationtwo;
        TextView cancelredeem = (TextView) dialog.findViewById(R.id.cancelredeem);
        TextView confirmredeem = (TextView) dialog.findViewById(R.id.confirmredeem);
        cancelredeem.setOnClickListener(new CancelRedeemListener(this, dialog));
        confirmredeem.setOnClickListener(new ConfirmRedeemListener(this, dialog));
        dialog.show();
    }
}
