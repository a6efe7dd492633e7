package app.request;

import android.content.Context;

import app.gps.AmountFormatter;

/**
 * Connectivity check bound to one Context, so it can be asked again later (retry button).
 */
public class NetworkChecker {
    final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks again on every call; nothing is cached.
     */
    public boolean isConnected() {
        return AmountFormatter.isNetworkAvailable(context);
    }
}
