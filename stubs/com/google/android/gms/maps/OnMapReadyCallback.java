// Stand-in for Google Play services Maps (not served for support-library apps): the callback that receives the map.
package com.google.android.gms.maps;

/**
 * Receives the map once the fragment holding it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
