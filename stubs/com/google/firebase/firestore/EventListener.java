// Stand-in for the Cloud Firestore client: receives snapshots or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
