// Stand-in for the Cloud Firestore client: a collection of FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String name) {
        super(db, name);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, collection, id);
    }
}
