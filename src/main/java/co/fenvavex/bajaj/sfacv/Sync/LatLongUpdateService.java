package co.fenvavex.bajaj.sfacv.Sync;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.gps.LocationService;
import app.storage.AppPrefs;

import co.fenvavex.bajaj.sfacv.API.ApiClient;

import com.google.gson.JsonObject;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Posts the DSR's current position to the tracking endpoint once. It stops when the server accepts
 * the update (LatLongUpdateCallback) or when the location permission is refused
 * (LocationPermissionCallback).
 */
public class LatLongUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Permissions.check(this, Manifest.permission.ACCESS_FINE_LOCATION,
                "Location permission is required to track visits", new LocationPermissionCallback(this));
        return Service.START_NOT_STICKY;
    }

    /**
     * Reads the last known position and sends it with the DSR id.
     */
    void onPermissionGranted() {
        LocationService locationService = new LocationService(this);
        JsonObject body = new JsonObject();
        body.addProperty("dsr_id", AppPrefs.getDsrId(this));
        body.addProperty("latitude", locationService.getLatitude());
        body.addProperty("longitude", locationService.getLongitude());
        Log.e("LatLongUpdateService", "update -- " + body.toString());
        ApiClient.getInstance();
        ApiClient.getService().updateLatlng(AppPrefs.getDsrId(this), body, new LatLongUpdateCallback(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
