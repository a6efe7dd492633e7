/*
 * Receives the focus-parts download reply for the dashboard and, on success, replaces the stored
 * focus parts.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.model.FocusedParts;
import app.storage.AppPrefs;

class DashboardResponseCallback implements Callback<FocusedParts> {
    final RetailerDashBoardView view;

    DashboardResponseCallback(RetailerDashBoardView paramk) {
        this.view = paramk;
    }

    public void success(FocusedParts focusedParts, Response response) {
        try {
            // The flag is set and onSyncFinished called before the status is checked, so this
            // download counts as finished even when the status is not 1.
            view.focusPartsDownloaded = true;
            view.onSyncFinished();
            if (focusedParts.getStatus().intValue() == 1) {
                // Resetting before marking makes the new list replace the previous one instead of
                // adding to it.
                view.dataStore.resetFocusParts();
                view.dataStore.markFocusParts(focusedParts.getFocusedPart());
                AppPrefs.setFocusPartDownload(view.getApplicationContext(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failure(RetrofitError retrofitError) {
        // A failed request ends the download the same way, with stored parts unchanged.
        view.focusPartsDownloaded = true;
        view.onSyncFinished();
        retrofitError.printStackTrace();
    }
}
