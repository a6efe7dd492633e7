// Stand-in for Google Play services Maps (not served for support-library apps): a marker placed on a map.
package com.google.android.gms.maps.model;

/**
 * A marker on a map, made from the options it was added with.
 */
public final class Marker {

    /**
     * Fixed once made; a Maps Marker can be moved and removed.
     */
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    /** Used by the map when a marker is added; later changes to the options do not move it. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The marker's image, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "Marker{" + title + " at " + position + "}";
    }
}
