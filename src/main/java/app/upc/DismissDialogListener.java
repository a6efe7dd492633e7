/*
 * Dialog button handler that only dismisses its dialog; the adapter reference it holds is never
 * touched.
 */
package app.upc;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ScanItemAdapter outer;
    DismissDialogListener(ScanItemAdapter outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
