/*
 * Turns any Volley failure into an empty body with code 500 for the owning NetworkRequester's
 * callback; when no callback is set, the failure is dropped.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
    final NetworkRequester owner;

    ErrorListener(NetworkRequester requester) {
        owner = requester;
    }

    @Override
    public void onErrorResponse(VolleyError w) {
        if (owner.callback != null) {
            owner.callback.deliver("", 500);
        }
    }
}
