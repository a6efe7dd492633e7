/*
 * Permission callback for LatLongUpdateService. When the location permission is granted, control
 * goes back to the service's onPermissionGranted. When it is denied, the service stops, so no
 * update is attempted without the permission.
 */
package co.fenvavex.bajaj.sfacv.Sync;

import android.content.Context;
import android.util.Log;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

class LocationPermissionCallback extends PermissionHandler
{
    final LatLongUpdateService service;

    LocationPermissionCallback(LatLongUpdateService latLongUpdateService)
    {
        service = latLongUpdateService;
    }

    @Override
    public void onGranted()
    {
        Log.e("LatLongUpdateService", "checkForPermission-------------- onComplete : ");
        service.onPermissionGranted();
    }

    @Override
    public void onDenied(Context context, ArrayList<String> arraylist)
    {
        // The list of denied permissions is not checked; any denial stops the service.
        service.stopSelf();
    }

}
