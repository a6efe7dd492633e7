/*
 * Retrofit callback for the app update check that shows the dashboard's update dialog when the
 * server's version code is above 23; failures are only logged.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

import app.model.AppUpdate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VersionCheckCallback implements Callback<AppUpdate> {
    final Desh_board_view deshboardView;

    VersionCheckCallback(Desh_board_view desh_board_view) {
        deshboardView = desh_board_view;
    }

    @Override
    public void success(AppUpdate appUpdate, Response response) {
        try {
                Log.e("current version :", "23&" + " from api " + appUpdate.getVersionCode());
                // The constant 23 is the version compared against; e.g. a reply of 24 shows the
                // dialog, while 23 or less does nothing.
                if (appUpdate.getVersionCode() > 23)
                    deshboardView.showUpdateDialog(appUpdate.getVersionInfo());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        error.printStackTrace();
    }
}
