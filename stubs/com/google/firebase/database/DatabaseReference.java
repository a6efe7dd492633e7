// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): a path in the database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * A node of the database, named by its path from the root.
 */
public final class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /**
     * Reads the value once in the background and tells the listener on the main thread:
     * onDataChange with the value (null for a missing node), or onCancelled when the database
     * cannot be read.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = null;
                DatabaseError error = null;
                try {
                    snapshot = new DataSnapshot(DataMapper.fromJson(new JSONTokener(read()).nextValue()));
                } catch (Exception e) {
                    error = new DatabaseError(e.toString());
                }
                final DataSnapshot value = snapshot;
                final DatabaseError failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onCancelled(failure);
                        } else {
                            listener.onDataChange(value);
                        }
                    }
                });
            }
        }, "firebase-database").start();
    }

    private String read() throws Exception {
        String base = FirebaseDatabase.url();
        if (base == null) {
            throw new IllegalStateException("No database URL (system property sfa.server)");
        }
        StringBuilder url = new StringBuilder(base);
        for (int i = 0; i < path.size(); i++) {
            url.append(i > 0 ? "/" : "").append(path.get(i));
        }
        // Each call is a fresh REST read sent with no credential; the Firebase SDK reads over its
        // own connection as the signed-in user.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + ".json").openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
