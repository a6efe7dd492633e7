/*
 * Click listener that keeps the UpcScanoption it is built with; any click on its view finishes
 * that activity, with no checks first.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

/**
 * Toolbar up arrow: closes the scan screen.
 */
class UpcNavigationListener implements View.OnClickListener {
    final UpcScanoption scanner;

    UpcNavigationListener(UpcScanoption scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(View v) {
        scanner.finish();
    }
}
