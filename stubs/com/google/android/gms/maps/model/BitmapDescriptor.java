// Stand-in for Google Play services Maps (not served for support-library apps): a marker image, kept as its resource id.
package com.google.android.gms.maps.model;

/**
 * The image of a marker, made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource the image comes from. */
    public int getResourceId() {
        return resourceId;
    }
}
