package co.fenvavex.bajaj.sfacv.notifications;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import co.fenvavex.bajaj.sfacv.notifications.gcm.RegistrationCallback;

/**
 * Registers the device for push messages under one sender id and keeps the id where the loyalty
 * login reads it (preferences "loyalty_pref_token", key "regId", see loyalty Splashscreen).
 */
public class PushRegistration {
    private final Activity activity;
    private final String senderId;

    public PushRegistration(Activity activity, String senderId) {
        this.activity = activity;
        this.senderId = senderId;
    }

    /**
     * Registers in the background and answers on the main thread; the previous stored id decides
     * isRegIdChanged.
     */
    public void register(RegistrationCallback callback) {
        // Each call starts a new task, so two calls send two registrations.
        new RegisterTask(callback).execute();
    }

    private class RegisterTask extends AsyncTask<Void, Void, String> {
        final RegistrationCallback callback;
        String error;

        RegisterTask(RegistrationCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // register blocks on the network, so it runs only on the background thread.
                return GoogleCloudMessaging.getInstance(activity).register(senderId);
            } catch (Exception e) {
                // The message may be null; onPostExecute then reports "SERVICE_NOT_AVAILABLE"
                // instead.
                error = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String regId) {
            // A null or empty id counts as a failure, and nothing is stored.
            if (regId == null || regId.length() == 0) {
                callback.onFailure(error != null ? error : "SERVICE_NOT_AVAILABLE");
                return;
            }
            SharedPreferences preferences = activity.getSharedPreferences("loyalty_pref_token", Context.MODE_PRIVATE);
            // With no stored id (a first registration), changed is true.
            boolean changed = !regId.equals(preferences.getString("regId", null));
            if (changed) {
                // The id is written only when it differs. commit finishes before the callback, so
                // readers of "regId" already see the new id.
                preferences.edit().putString("regId", regId).commit();
            }
            callback.onSuccess(regId, changed);
        }
    }
}
