// Stand-in for the Firebase Realtime Database's reference: a path into FirebaseDatabase's
// in-memory tree.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseReference {
    private final Map<String, Object> parent;
    private final String key;

    DatabaseReference(Map<String, Object> parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public DatabaseReference child(String name) {
        if (key == null) {
            return new DatabaseReference(parent, name);
        }
        Object node = parent.get(key);
        if (!(node instanceof Map)) {
            node = new LinkedHashMap<String, Object>();
            parent.put(key, node);
        }
        return new DatabaseReference((Map<String, Object>) node, name);
    }

    /** A child under a new key, unique to this process. */
    public DatabaseReference push() {
        return child("-" + UUID.randomUUID());
    }

    public void setValue(Object value) {
        parent.put(key, value);
    }
}
