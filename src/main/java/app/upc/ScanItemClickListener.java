/*
 * Click handler for a scanned-item row. It asks the adapter to show its remove dialog for the
 * position captured when the listener was built.
 */
package app.upc;

import android.view.View;

class ScanItemClickListener implements View.OnClickListener {
    final ScanItemAdapter outer;
    final int position;
    ScanItemClickListener(ScanItemAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        outer.showRemoveDialog(position);
    }
}
