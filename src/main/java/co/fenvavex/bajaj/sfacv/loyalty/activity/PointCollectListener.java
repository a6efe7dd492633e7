package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.content.SharedPreferences;
import android.util.Log;

import app.callback.ResultCallback;
import app.util.AppUtils;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the point collection reply: on success the sent codes leave the saved cart and the scan
 * screen closes.
 */
class PointCollectListener implements ResultCallback {
    /**
     * The screen that gets the toasts and is finished on success.
     */
    final UpcScanoption scanner;
    final List<String> upcLists;
    final SharedPreferences.Editor editor;

    PointCollectListener(UpcScanoption scanner, List<String> upcLists,
                         SharedPreferences.Editor editor) {
        this.scanner = scanner;
        this.upcLists = upcLists;
        this.editor = editor;
    }

    @Override
    public void onResult(String response) {
        Log.e("RESULT", response);

        try {
            JSONObject job = new JSONObject(response);
            if (job.optBoolean("status")) {
                // Every sent code has been dealt with by the service, so the cart is emptied.
                upcLists.clear();
                // Writing the emptied list stores an empty set under "countbarcode". commit writes
                // at once, so the cart is cleared before the screen closes.
                editor.putStringSet("countbarcode", new HashSet<String>(upcLists));
                editor.commit();
                // The static list on UpcScanoption is cleared too, so the sent codes do not stay
                // in memory.
                UpcScanoption.upcList.clear();

                AppUtils.showToast(scanner, job.optString("message"));
                scanner.finish();
            } else {
                // On failure the cart is left as it is, so the same codes can be sent again.
                AppUtils.showToast(scanner, job.optString("message", "Please try again"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply also leaves the cart as it is.
            AppUtils.showToast(scanner, "Please try again");
        }
    }
}
