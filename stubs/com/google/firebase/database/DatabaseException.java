// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): its unchecked error.
package com.google.firebase.database;

/**
 * Thrown for a bad path or a value that cannot be stored or converted.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
