/*
 * Handles the server's list of parts for one locality. On status 1 it copies the locality_part
 * strings into a list and stores them in partsRepository under the locality given at construction.
 * It starts LocalityPartsTask only when that list is not empty. The progress bar is hidden on
 * every outcome, and a non-1 status and a failed request both show the same not-found toast.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PartsLocalityCallback implements Callback<JsonObject> {
    final PartsSearchActivity activity;
    final String locality;

    PartsLocalityCallback(PartsSearchActivity activity, String str) {
        this.activity = activity;
        this.locality = str;
    }

    public void success(JsonObject result, Response response) {
        Log.e("update Lat", "Succc -- " + result.toString());
        this.activity.progressBar.setVisibility(View.GONE);
        if (result.get("status").getAsInt() == 1) {
            JsonArray partsArray = result.getAsJsonArray("locality_part");
            ArrayList<String> partNames = new ArrayList();
            for (int i = 0; i < partsArray.size(); i++) {
                partNames.add(partsArray.get(i).getAsString());
            }
            // The locality is stored even with an empty list, so a zero-part reply is still
            // recorded; only the task start is skipped.
            this.activity.partsRepository.insertLocality(this.locality, partNames);
            if (partNames.size() > 0) {
                this.activity.new LocalityPartsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
    }

    public void failure(RetrofitError error) {
        error.printStackTrace();
        this.activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.activity.getApplicationContext(), "Locality parts not found", Toast.LENGTH_SHORT).show();
    }
}
