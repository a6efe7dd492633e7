package co.fenvavex.bajaj.sfacv.notifications.gcm;

import android.util.Log;

/**
 * Result of a push registration, delivered on the main thread.
 */
public abstract class RegistrationCallback {

    /**
     * isRegIdChanged is true when regId differs from the id stored by the last registration.
     */
    public abstract void onSuccess(String regId, boolean isRegIdChanged);

    /**
     * Logs the reason; subclasses that override it call super first.
     */
    public void onFailure(String error) {
        // PushRegistration always passes a non-null reason: either the exception message or
        // "SERVICE_NOT_AVAILABLE".
        Log.e("RegistrationCallback", "Push registration failed: " + error);
    }
}
