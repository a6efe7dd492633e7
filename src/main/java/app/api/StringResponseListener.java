/*
 * Success listener for POST requests: a non-null body goes to the owner's callback with its
 * responseCode, and a null body becomes an empty string with 500.
 */
package app.api;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {
    final NetworkRequester owner;

    StringResponseListener(NetworkRequester requester) {
        owner = requester;
    }

    @Override
    public void onResponse(String s) {
        if (owner.callback != null) {
            if (s != null) {
                owner.callback.deliver(s, owner.responseCode);
                return;
            }
            owner.callback.deliver("", 500);
        }
    }
}
