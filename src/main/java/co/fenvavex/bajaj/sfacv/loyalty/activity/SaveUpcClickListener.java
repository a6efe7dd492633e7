package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

/**
 * Save button: collects the points of the saved codes.
 */
class SaveUpcClickListener implements View.OnClickListener {
    final UpcScanoption scanner;

    SaveUpcClickListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(View v) {
        // UpcScanoption and PointCollectListener build the request and handle the reply.
        scanner.sendPointCollect();
    }
}
