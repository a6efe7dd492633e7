/*
 * Receives the result of push registration for the main view: both outcomes hide the progress
 * indicator and log, and only success stores the ID.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

import co.fenvavex.bajaj.sfacv.notifications.gcm.RegistrationCallback;

import app.gps.AmountFormatter;
import app.storage.AppPrefs;

class MainViewGcmListener extends RegistrationCallback {
    final MainViewActivity activity;

    MainViewGcmListener(MainViewActivity mainViewActivity) {
        this.activity = mainViewActivity;
    }

    @Override
    public void onFailure(String regId) {
        // Failure calls the base handler first, while onSuccess does not call super.
        super.onFailure(regId);
        AmountFormatter.hideProgress(this.activity);
        Log.e("SFA_CV", "Reg ID  :::  onFailure ");
    }

    @Override
    public void onSuccess(String regId, boolean isRegIdChanged) {
        AmountFormatter.hideProgress(this.activity);
        Log.e("SFA_CV", "Reg ID  :::   " + regId);
        // The ID is saved under the "gcm_reg_id" preference key on every success, whether or not
        // isRegIdChanged is set.
        AppPrefs.setString(this.activity, "gcm_reg_id", regId);
    }
}
