// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): reads a
// path from the database's REST interface (GET <database>/<path>.json). The database is the
// stand-in server's firebase/ folder when the system property sfa.server is set, as for the app's
// other servers.
package com.google.firebase.database;

/**
 * The app's database.
 */
public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which then throws.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The node at a slash-separated path, e.g. "AppVersion"; "/" is the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(DataMapper.parsePath(path));
    }

    /** Base address of the database, or null when none is set. */
    static String url() {
        String server = System.getProperty("sfa.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        return (server.endsWith("/") ? server : server + "/") + "firebase/";
    }
}
