/*
 * Retrofit callback for an app-update check that asks the retailer dashboard to show an update
 * dialog when the server reports a higher version code; request failures are ignored.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import app.model.AppUpdate;

class DashBoardCallback implements Callback<AppUpdate> {
    final RetailerDashBoardView dashBoard;

    DashBoardCallback(RetailerDashBoardView dash) {
        this.dashBoard = dash;
    }

    @Override
    public void success(AppUpdate appUpdate, Response response) {
        try {
            // Only a version code above 23 shows the dialog, and any exception while reading the
            // result is only printed.
            if (appUpdate.getVersionCode() > 23) {
                this.dashBoard.showUpdateDialog(appUpdate.getVersionInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
    }
}
