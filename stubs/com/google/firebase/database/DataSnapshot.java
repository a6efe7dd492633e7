// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): the value at a path when read.
package com.google.firebase.database;

/**
 * The value of one node at one moment.
 */
public final class DataSnapshot {

    private final Object data;

    DataSnapshot(Object data) {
        this.data = data;
    }

    /**
     * The value converted to the class: a String, boxed number or Boolean, a Map or List, or a bean
     * with a no-argument constructor filled through its setters and public fields. Null when the
     * node is empty.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) DataMapper.convert(data, valueType);
    }
}
