// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** A path's children, held in memory; empty until setValue is called. */
public class DatabaseReference {

    private final List<Object> children = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    /** Delivers the current children at once and keeps the listener for later setValue calls. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        listener.onDataChange(snapshot());
        return listener;
    }

    /** Replaces the children: a Collection's elements or a Map's values; listeners get the new children. */
    public void setValue(Object value) {
        children.clear();
        if (value instanceof Map) {
            children.addAll(((Map<?, ?>) value).values());
        } else if (value instanceof Collection) {
            children.addAll((Collection<?>) value);
        }
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            listener.onDataChange(snapshot());
        }
    }

    private DataSnapshot snapshot() {
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (Object child : children) {
            snapshots.add(new DataSnapshot(child, new ArrayList<DataSnapshot>()));
        }
        return new DataSnapshot(null, snapshots);
    }
}
