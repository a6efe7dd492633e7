/*
 * Gives each type that reaches this factory an adapter that strips a "data" envelope before the
 * type's normal adapter parses the JSON.
 */
package co.fenvavex.bajaj.sfacv.API;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataUnwrapTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use; getAdapter here would return this factory's adapter again and recurse.
        TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe returns null for a JSON null without calling read.
        return new DataUnwrappingTypeAdapter(this, delegate, elementAdapter).nullSafe();
    }
}
