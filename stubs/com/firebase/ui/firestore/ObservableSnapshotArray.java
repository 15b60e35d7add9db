// Stand-in for FirebaseUI Firestore: the documents a FirestoreRecyclerAdapter shows.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Collections;
import java.util.List;

public class ObservableSnapshotArray<T> {

    List<DocumentSnapshot> documents = Collections.emptyList();

    public DocumentSnapshot getSnapshot(int index) {
        return documents.get(index);
    }
}
