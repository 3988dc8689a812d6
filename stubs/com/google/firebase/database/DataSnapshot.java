// Stand-in for Firebase Realtime Database's DataSnapshot (not served by any registry here).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.List;

/** A value and its children, as they were when the snapshot was taken. */
public class DataSnapshot {

    private final Object value;
    private final List<DataSnapshot> children;

    DataSnapshot(Object value, List<DataSnapshot> children) {
        this.value = value;
        this.children = children;
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    /** The value itself if it is a T, else the value converted to a T through Gson; null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }
}
