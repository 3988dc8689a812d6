// Stand-in for Firebase Realtime Database's DatabaseError (not served by any registry here).
package com.google.firebase.database;

/** Never produced: the in-memory stand-in does not fail. */
public class DatabaseError {
}
