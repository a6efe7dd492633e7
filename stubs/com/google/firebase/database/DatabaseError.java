// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): why a read was cancelled.
package com.google.firebase.database;

/**
 * The reason a read was cancelled: the database could not be reached or answered with an error.
 */
public final class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /** The error as an exception, for logging. */
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
