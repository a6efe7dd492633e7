package app.request;

import android.content.Context;

import app.gps.AmountFormatter;

/**
 * Static connectivity check for code that has no Context at hand; ServerRequest sets appContext.
 */
public class NetworkUtils {

    /**
     * Static, so the Context held here stays referenced for the life of the process.
     */
    public static Context appContext;

    /**
     * False while appContext is still unset.
     */
    public static boolean isConnected() {
        return AmountFormatter.isNetworkAvailable(appContext);
    }
}
