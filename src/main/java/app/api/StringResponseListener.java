package app.api;

import c.a.a.r;

class StringResponseListener implements r.b_2<String> {
    final NetworkRequester owner;

    StringResponseListener(NetworkRequester networkrequester) {
        owner = networkrequester;
    }

    @Override
    public void a(String s) {
        if (owner.callback != null) {
            if (s != null) {
                owner.callback.deliver(s, owner.responseCode);
                return;
            }
            owner.callback.deliver("", 500);
        }
    }
}
