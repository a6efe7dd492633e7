/*
 * Volley string request that NetworkRequester builds for POST calls, sending two fixed form fields
 * as a urlencoded body alongside a matching Content-Type header.
 */
package app.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class PostStringRequest extends StringRequest {
    final NetworkRequester owner;

    PostStringRequest(NetworkRequester requester, int i, String s, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, s, listener, errorListener);
        owner = requester;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap hashmap = new HashMap();
        hashmap.put("Content-Type", "application/x-www-form-urlencoded");
        return hashmap;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this map into the request body, so these two pairs are the only form data
        // sent.
        HashMap hashmap = new HashMap();
        hashmap.put("site", "code");
        hashmap.put("network", "tutsplus");
        return hashmap;
    }
}
