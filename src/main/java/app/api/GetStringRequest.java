package app.api;

import c.a.a.a.k;
import c.a.a.r;

import java.util.HashMap;
import java.util.Map;

class GetStringRequest extends k {
    final NetworkRequester owner;

    GetStringRequest(NetworkRequester networkrequester, int i, String s, r.b_2 listener, r.a_2 errorListener) {
        super(i, s, listener, errorListener);
        owner = networkrequester;
    }

    @Override
    public Map<String, String> j() {
        HashMap hashmap = new HashMap();
        hashmap.put("Content-Type", "application/x-www-form-urlencoded");
        return hashmap;
    }

    @Override
    protected Map<String, String> m() {
        HashMap hashmap = new HashMap();
        hashmap.put("site", "code");
        hashmap.put("network", "tutsplus");
        return hashmap;
    }
}
