// Stand-in for the Cloud Firestore client and its server: one in-memory database, loaded at first
// use from the JSON file named by the system property "firestore.data"
// ({ collection: { documentId: { field: value } } }), to which every write is saved back.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final String file = System.getProperty("firestore.data");
    private final Map<String, Map<String, Map<String, Object>>> collections = new TreeMap<>();
    final List<Query.Registration> listeners = new ArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
        if (file == null || !new File(file).exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> c = json.keys(); c.hasNext(); ) {
                String name = c.next();
                JSONObject documents = json.getJSONObject(name);
                for (Iterator<String> d = documents.keys(); d.hasNext(); ) {
                    String id = d.next();
                    JSONObject document = documents.getJSONObject(id);
                    Map<String, Object> fields = new HashMap<>();
                    for (Iterator<String> f = document.keys(); f.hasNext(); ) {
                        String field = f.next();
                        fields.put(field, document.isNull(field) ? null : document.get(field));
                    }
                    documents(name).put(id, fields);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Shuts this instance down; the next getInstance() loads the data file again.
     */
    public Task<Void> terminate() {
        // The old instance keeps working after this, unlike the client, where calls on a
        // terminated instance throw IllegalStateException.
        listeners.clear();
        synchronized (FirebaseFirestore.class) {
            instance = null;
        }
        return Tasks.forResult(null);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new TreeMap<>());
    }

    /**
     * The returned Task is already settled, unlike the client, whose write Task completes only
     * once the server acknowledges the write.
     */
    Task<Void> write(String collection, String id, Map<String, Object> fields) {
        documents(collection).put(id, fields);
        for (Query.Registration registration : listeners) {
            if (registration.collection().equals(collection)) {
                main.post(registration);
            }
        }
        if (file == null) {
            return Tasks.forResult(null);
        }
        try {
            Files.write(Paths.get(file), new JSONObject((Map) collections).toString(2).getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
