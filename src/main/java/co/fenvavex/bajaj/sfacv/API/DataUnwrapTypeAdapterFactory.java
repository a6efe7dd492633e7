package co.fenvavex.bajaj.sfacv.API;

import c.c.d.J;
import c.c.d.K;
import c.c.d.q;
import c.c.d.w;

/**
 * Installs DataUnwrappingTypeAdapter for every type. Passing this factory as the skip argument
 * makes the delegate the adapter that would have applied without it.
 */
public class DataUnwrapTypeAdapterFactory implements K {
    @Override
    public <T> J<T> a(q gson, c.c.d.c.a_2<T> type) {
        J delegate = gson.a(this, type);
        J elementAdapter = gson.a(w.class);
        return new DataUnwrappingTypeAdapter(this, delegate, elementAdapter).a();
    }
}
