/*
 * Shows a map with a single marker at a fixed coordinate. onCreate loads the layout and asks its
 * map fragment for the map asynchronously. onMapReady runs later, once the map is usable, and adds
 * the marker and centres the camera on it.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import co.fenvavex.bajaj.sfacv.R;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Latitude -34, longitude 151.
        LatLng sydney = new LatLng(-34, 151);

        map.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));

        // Moves at once, without animation, and keeps the current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLng(sydney));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The layout must contain a SupportMapFragment with id map, or this is null and
        // getMapAsync throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }
}
