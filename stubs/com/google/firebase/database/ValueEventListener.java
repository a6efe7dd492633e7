// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): listener for a path's value.
package com.google.firebase.database;

/**
 * Told the value at a path, or why it could not be read, on the main thread.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
