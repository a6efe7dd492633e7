/*
 * Handles the app update check. When the server reports a version code above 23, the login screen
 * shows an update dialog with the version info. Failures are ignored.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import app.model.AppUpdate;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MainViewStatusCallback implements Callback<AppUpdate> {
    final MainViewActivity mainViewActivity;

    MainViewStatusCallback(MainViewActivity mainViewActivity) {
        this.mainViewActivity = mainViewActivity;
    }
    @Override
    public void success(AppUpdate appUpdate, Response response) {
        // Any exception here, such as one from a null reply, is printed and then dropped, so no
        // dialog appears.
        try {
            int version = appUpdate.getVersionCode();
            if (version > 23) {
                mainViewActivity.showUpdateDialog(appUpdate.getVersionInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
