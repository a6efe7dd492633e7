package app.api;

import c.a.a.r;
import c.a.a.w;

class ErrorListener implements r.a_2 {
    final NetworkRequester owner;

    ErrorListener(NetworkRequester networkrequester) {
        owner = networkrequester;
    }

    @Override
    public void a(w w) {
        if (owner.callback != null) {
            owner.callback.deliver("", 500);
        }
    }
}
