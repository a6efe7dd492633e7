// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): a path in the in-memory database.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of the database, named by its path from the root.
 */
public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<String>(path));
    }

    /** The node below this one at a slash-separated relative path. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<String>(path);
        List<String> relative = DataMapper.parsePath(pathString);
        if (relative.isEmpty()) {
            throw new DatabaseException("Can't pass null or empty string as child path");
        }
        childPath.addAll(relative);
        return new DatabaseReference(database, childPath);
    }

    /**
     * Stores a value here, replacing what was there; null removes the node. Beans are stored by
     * their getters and public fields; lists and arrays by index.
     */
    public void setValue(Object value) {
        database.write(path, DataMapper.toData(value));
    }

    /** Tells the listener the current value now, and again on every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        database.listen(path, listener);
        return listener;
    }

    /** Tells the listener the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        database.listenOnce(path, listener);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String part : path) {
            text.append('/').append(part);
        }
        return text.length() == 0 ? "/" : text.toString();
    }
}
