package co.fenvavex.bajaj.sfacv.API;

import c.c.d.J;
import c.c.d.d.d_2;
import c.c.d.w;
import c.c.d.z;

/**
 * Reads every response as a tree first, so a payload wrapped in a "data" member reaches the
 * delegate unwrapped. Writing goes straight to the delegate unchanged.
 */
class DataUnwrappingTypeAdapter extends J {
    final DataUnwrapTypeAdapterFactory factory;
    final J delegate;
    final J elementAdapter;

    DataUnwrappingTypeAdapter(DataUnwrapTypeAdapterFactory factory, J delegate, J elementAdapter) {
        this.factory = factory;
        this.delegate = delegate;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object a(c.c.d.d.b_2 in) {
        // Reading the whole tree before deciding is what lets the wrapper be inspected and
        // dropped.
        w tree = (w) (elementAdapter.a(in));

        // Replace the tree by its "data" member when that member is an object or an array
        if (tree.m()) {
            z object = tree.h();
            // A primitive or null "data" value is kept in place, and the full object is passed on
            // instead.
            if (object.d("data") && (object.a("data").m() || object.a("data").k())) {
                tree = object.a("data");
            }
        }

        return delegate.a(tree);
    }

    @Override
    public void a(d_2 out, Object value) {
        delegate.a(out, value);
    }
}
