/*
 * Sends one HTTP request per instance through a process-wide Volley queue and hands the reply to a
 * ResultCallback. The constructor stores its settings and sends at once when
 * AmountFormatter.isNetworkAvailable reports true; otherwise it shows a toast and sends nothing.
 * sendRequest pairs GET or POST with its own request and listener classes, and those listeners
 * read this object's callback and responseCode fields to report the result.
 */
package app.api;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.gps.AmountFormatter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class NetworkRequester {

    private Activity activity;
    private boolean useGet = false;
    private String url;
    int responseCode;
    ResultCallback callback;
    private JSONObject params;
    RequestQueue requestQueue;
    StringRequest request;
    private static RequestQueue sharedQueue;

    /**
     * Builds the queue once on the application context, so it outlives any activity; synchronized
     * so that two first calls cannot each create one.
     */
    private static synchronized RequestQueue getSharedQueue(Activity context) {
        if (sharedQueue == null) {
            sharedQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    public NetworkRequester(Activity context, int responceCode, String url, boolean useGet, ResultCallback callback) {
        this.responseCode = responceCode;
        this.activity = context;
        this.useGet = useGet;
        this.url = url;
        this.params = params;
        this.requestQueue = getSharedQueue(context);
        this.callback = callback;

        if (AmountFormatter.isNetworkAvailable(context)) {
            sendRequest();
        }else{
            Toast.makeText(context,"Internet Connection ",Toast.LENGTH_SHORT).show();
        }


        Log.e("url", "AppConstants.Params.URL ------ ; " + url);
    }

    public void sendRequest() {
        if (useGet) {
            request = new GetStringRequest(this, Request.Method.GET, url, new StringSuccessListener(this), new LoggingErrorListener(this));
        } else {
            request = new PostStringRequest(this, Request.Method.POST, url, new StringResponseListener(this), new ErrorListener(this));
        }
        // The 180000 ms timeout with 0 retries means a stalled request fails once after three
        // minutes and is never re-sent.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(180000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }
}
