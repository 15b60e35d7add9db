// Stand-in for the Cloud Firestore client: one document of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Replaces the document with a map's entries or an object's public fields.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            fields.putAll((Map<String, Object>) data);
        } else {
            try {
                // Only public fields are read in this stub; Firestore also serializes public
                // getters, which are dropped here.
                for (Field field : data.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fields.put(field.getName(), field.get(data));
                    }
                }
            } catch (IllegalAccessException e) {
                return Tasks.forException(e);
            }
        }
        return db.write(collection, id, fields);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, db.documents(collection).get(id)));
    }
}
