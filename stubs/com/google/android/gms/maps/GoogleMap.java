// Stand-in for Google Play services Maps (not served for support-library apps): keeps markers and camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-memory map: the markers added since the last clear() and where the camera points.
 * Obtained from {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)}.
 */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<Marker>();
    // A whole-world view until the screen moves the camera.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2.0f);

    GoogleMap() {
    }

    /**
     * Puts a marker on the map. The options must carry a position.
     */
    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Moves the camera at once. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Moves the camera; without drawing there is nothing to animate, so it arrives at once. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers on the map, in the order they were added (a copy). */
    public List<Marker> getMarkers() {
        // The Maps GoogleMap has no such list of its markers.
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }
}
