// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): why a read was cancelled.
package com.google.firebase.database;

/**
 * The reason a listener was cancelled. The in-memory database keeps everything in the process
 * and has no access rules, so it never cancels a read.
 */
public final class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    /** The error as an exception, for logging. */
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
