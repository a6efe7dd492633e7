/*
 * Takes a one-time reading of the device's last known position when constructed, preferring the
 * network provider and turning to GPS only if the network gave no fix. getLocation registers this
 * object for updates, reads the cached fix, then unregisters before returning, so the stored
 * coordinates change only when getLocation runs again. Callers read isLocationAvailable and the
 * coordinate getters afterwards.
 */
package app.gps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocationService extends Service implements LocationListener {



    /**
     * These plain fields default to 0.0, which the getters return when no fix was ever read.
     */
    double latitude, longitude;
    private final Context context;
    protected LocationManager locationManager;
    Location lastLocation;

    boolean gpsEnabled = false;
    boolean networkEnabled = false;


    boolean locationAvailable = false;

    /**
     * Works as a plain object built with a Context, and that context, not the service's own,
     * supplies the LocationManager.
     */
    public LocationService(Context context) {
        this.context = context;
        getLocation();
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    public double getLatitude() {
        if (lastLocation != null)
            latitude = lastLocation.getLatitude();
        return latitude;
    }


    public double getLongitude() {
        if (lastLocation != null)
            longitude = lastLocation.getLongitude();
        return longitude;
    }

    public Location getLocation() {


        try {

            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {

                // Set true as soon as either provider is enabled, even if neither cached lookup
                // then finds a fix.
                this.locationAvailable = true;

                if (networkEnabled) {

                    // Asks for updates every 60000 ms or 10 m, though this registration is removed
                    // before the method returns.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000 * 60,
                            10.0f, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }

                    }
                }

                // GPS is consulted only when the network gave nothing, so a network fix always
                // wins.
                if (gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000 * 60,
                            10.0f, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, such as a missing location permission, availability falls back to
            // whether a fix was read before the failure.
            this.locationAvailable = lastLocation != null;
        }

        if (locationManager != null) {
            // Drops both registrations, including after an exception, provided the manager was
            // obtained.
            locationManager.removeUpdates(this);
        }

        return lastLocation;
    }


    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so nothing can bind to this service.
        return null;
    }



}
