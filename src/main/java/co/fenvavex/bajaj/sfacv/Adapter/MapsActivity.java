package co.fenvavex.bajaj.sfacv.Adapter;

import android.os.Bundle;
import android.support.v4.app.o;

import co.fenvavex.bajaj.sfacv.R;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.b_2;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;

/**
 * Shows a single map marker once the map is ready.
 */
public class MapsActivity extends o implements e_2 {

    private c_2 map;

    @Override
    public void a(c_2 googleMap) {
        map = googleMap;
        // A fixed coordinate: latitude -34, longitude 151.
        LatLng sydney = new LatLng(-34, 151);

        map.a(new d_2().a(sydney).a("Marker in Sydney"));

        // Moves the camera to the marker.
        map.b(b_2.a(sydney));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) g().a(R.id.map);
        // The map is delivered asynchronously to the callback above.
        mapFragment.a(this);

    }
}
