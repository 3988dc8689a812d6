// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** A path's children, held in memory (nothing in the app writes any). */
public class DatabaseReference {

    private final List<Object> children = new ArrayList<>();

    /** Delivers the current children at once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (Object child : children) {
            snapshots.add(new DataSnapshot(child, new ArrayList<DataSnapshot>()));
        }
        listener.onDataChange(new DataSnapshot(null, snapshots));
        return listener;
    }
}
