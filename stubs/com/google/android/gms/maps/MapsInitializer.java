// Stand-in for Google Play services Maps (not served for support-library apps): map set-up, which needs nothing here.
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Prepares the maps code for use before a map exists.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Returns 0 (success): the in-memory maps need no services to be ready.
     */
    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return 0;
    }
}
