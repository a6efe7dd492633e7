// Stand-in for Google Play services Maps (not served for support-library apps): builds camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds the camera moves the screens ask for.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(checkTarget(latLng), Float.NaN);
    }

    /** Centres the camera on the point at the given zoom level. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(checkTarget(latLng), zoom);
    }

    private static LatLng checkTarget(LatLng latLng) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null.");
        }
        return latLng;
    }
}
