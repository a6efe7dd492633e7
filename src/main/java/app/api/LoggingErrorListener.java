/*
 * Error listener for GET requests from NetworkRequester: it logs each Volley failure under the
 * VolleyError tag, then gives the owner's callback an empty body with code 500.
 */
package app.api;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoggingErrorListener implements Response.ErrorListener {
    final NetworkRequester owner;

    LoggingErrorListener(NetworkRequester requester) {
        owner = requester;
    }

    @Override
    public void onErrorResponse(VolleyError w) {
        Log.e("VolleyError", (new StringBuilder()).append("VolleyError -- ").append(w).toString());
        if (owner.callback != null) {
            owner.callback.deliver("", 500);
        }
    }
}
