/*
 * Reads a value as a JSON tree and swaps in its "data" member when there is one. The delegate then
 * builds the Java object from that tree. Writing passes straight to the delegate, so no envelope
 * is added on output.
 */
package co.fenvavex.bajaj.sfacv.API;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

class DataUnwrappingTypeAdapter extends TypeAdapter {
    final DataUnwrapTypeAdapterFactory factory;
    final TypeAdapter delegate;
    final TypeAdapter elementAdapter;

    DataUnwrappingTypeAdapter(DataUnwrapTypeAdapterFactory factory, TypeAdapter delegate, TypeAdapter elementAdapter) {
        this.factory = factory;
        this.delegate = delegate;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object read(com.google.gson.stream.JsonReader in) throws IOException {
        // Reading the whole value into a tree first lets its members be inspected before the
        // delegate consumes it.
        JsonElement tree = (JsonElement) (elementAdapter.read(in));

        // Replace the tree by its "data" member when that member is an object or an array
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            // For {"status":1,"data":[...]} only the array is parsed; for {"data":"x"} or
            // {"data":null} the whole object is kept.
            if (object.has("data") && (object.get("data").isJsonObject() || object.get("data").isJsonArray())) {
                tree = object.get("data");
            }
        }

        return delegate.fromJsonTree(tree);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }
}
