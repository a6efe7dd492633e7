package app.api;

import android.util.Log;

import c.a.a.r;
import c.a.a.w;

class LoggingErrorListener implements r.a_2 {
    final NetworkRequester owner;

    LoggingErrorListener(NetworkRequester networkrequester) {
        owner = networkrequester;
    }

    @Override
    public void a(w w) {
        Log.e("VolleyError", (new StringBuilder()).append("VolleyError -- ").append(w).toString());
        if (owner.callback != null) {
            owner.callback.deliver("", 500);
        }
    }
}
