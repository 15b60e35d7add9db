// Stand-in for FirebaseUI Firestore: a RecyclerView adapter over a live Firestore query.
package com.firebase.ui.firestore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String TAG = "FirestoreRecyclerAdapter";

    private final FirestoreRecyclerOptions<T> mOptions;
    private final ObservableSnapshotArray<T> mSnapshots = new ObservableSnapshotArray<>();
    private ListenerRegistration mRegistration;

    public FirestoreRecyclerAdapter(@NonNull FirestoreRecyclerOptions<T> options) {
        mOptions = options;
    }

    /**
     * Each snapshot replaces the rows, then onDataChanged() runs, even for an empty one.
     */
    public void startListening() {
        mRegistration = mOptions.query.addSnapshotListener((snapshot, error) -> {
            if (error != null) {
                onError(error);
                return;
            }
            mSnapshots.documents = snapshot.getDocuments();
            // This stub redraws every row on each snapshot, while FirebaseUI notifies inserted,
            // changed, moved and removed rows one by one.
            notifyDataSetChanged();
            onDataChanged();
        });
    }

    public void stopListening() {
        mRegistration.remove();
    }

    @NonNull
    public ObservableSnapshotArray<T> getSnapshots() {
        return mSnapshots;
    }

    @Override
    public int getItemCount() {
        return mSnapshots.documents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, mSnapshots.getSnapshot(position).toObject(mOptions.modelClass));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    protected void onDataChanged() {
    }

    protected void onError(@NonNull FirebaseFirestoreException e) {
        Log.w(TAG, "Listener error", e);
    }
}
