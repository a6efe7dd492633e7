/*
 * Success listener for GET requests, paired with LoggingErrorListener: non-null bodies reach the
 * callback with the owner's responseCode, and null ones arrive as an empty string with 500.
 */
package app.api;

import com.android.volley.Response;

class StringSuccessListener implements Response.Listener<String> {
    final NetworkRequester owner;

    StringSuccessListener(NetworkRequester requester) {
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
