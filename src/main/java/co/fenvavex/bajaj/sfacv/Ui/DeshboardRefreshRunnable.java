/*
 * Posted to the UI thread after stock parsing; it records in preferences that stock is updated,
 * then reruns the dashboard's sync-complete check.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import app.storage.AppPrefs;

class DeshboardRefreshRunnable implements Runnable {

    final RetailerListParseRunnable owner;

    DeshboardRefreshRunnable(RetailerListParseRunnable parseRunnable) {
        owner = parseRunnable;
    }

    @Override
    public void run() {
        AppPrefs.setStockUpdate(owner.deshboardView.getApplicationContext(), true);
        owner.deshboardView.checkSyncComplete();
    }
}
