/*
 * Retrofit callback for LatLongUpdateService's location update request. On success it logs the
 * JSON reply and stops the service. A failure is ignored here and does not stop the service.
 */
package co.fenvavex.bajaj.sfacv.Sync;

import android.util.Log;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LatLongUpdateCallback implements Callback<JsonObject>
{
    final LatLongUpdateService service;

    LatLongUpdateCallback(LatLongUpdateService latLongUpdateService)
    {
        service = latLongUpdateService;
    }

    @Override
    public void failure(RetrofitError retrofitError)
    {
    }

    @Override
    public void success(JsonObject body, Response response)
    {
        Log.e("update Lat", (new StringBuilder("Succc -- ")).append(body.toString()).toString());
        // The service stops itself only once the server has replied.
        service.stopSelf();
    }

}
