// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): an in-memory
// database per running app; values are kept per path and listeners are told on the main thread.
package com.google.firebase.database;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's database. Nothing leaves the process: values written with
 * {@link DatabaseReference#setValue(Object)} are what listeners and later reads get.
 */
public final class FirebaseDatabase {

    // One database per running app (a new Application is a new process); the entry under null
    // serves code that runs before there is one.
    private static final Map<Application, FirebaseDatabase> INSTANCES =
            new WeakHashMap<Application, FirebaseDatabase>();
    private static FirebaseDatabase withoutApp;

    // The whole tree: null, or nested maps of String keys over Boolean, Long, Double and String
    // leaves. Stored maps are never changed after a write, so snapshots can share them.
    private Object root;
    private final List<Registration> registrations = new ArrayList<Registration>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        Application app = currentApplication();
        synchronized (INSTANCES) {
            if (app == null) {
                if (withoutApp == null) {
                    withoutApp = new FirebaseDatabase();
                }
                return withoutApp;
            }
            FirebaseDatabase database = INSTANCES.get(app);
            if (database == null) {
                database = new FirebaseDatabase();
                INSTANCES.put(app, database);
            }
            return database;
        }
    }

    /** The node at a slash-separated path, e.g. "AppVersion"; "/" is the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DataMapper.parsePath(path));
    }

    synchronized Object read(List<String> path) {
        return DataMapper.find(root, path);
    }

    synchronized void write(List<String> path, Object value) {
        Object oldRoot = root;
        root = DataMapper.replace(root, path, 0, value);
        for (Registration registration : registrations) {
            Object before = DataMapper.find(oldRoot, registration.path);
            Object after = DataMapper.find(root, registration.path);
            if (before == null ? after != null : !before.equals(after)) {
                post(registration, after);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        post(registration, DataMapper.find(root, path));
    }

    synchronized void listenOnce(List<String> path, ValueEventListener listener) {
        post(new Registration(path, listener), DataMapper.find(root, path));
    }

    private void post(final Registration registration, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
