// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by any registry here).
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/** An in-memory database: one DatabaseReference per path, holding that path's children. */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, DatabaseReference> references = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public synchronized DatabaseReference getReference(String path) {
        DatabaseReference reference = references.get(path);
        if (reference == null) {
            reference = new DatabaseReference();
            references.put(path, reference);
        }
        return reference;
    }
}
