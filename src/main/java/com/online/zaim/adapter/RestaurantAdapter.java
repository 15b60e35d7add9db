/*
 * Binds a live Firestore query to rows. Each document is mapped to a Loan and bound into a
 * LoanHolder made from item_loan, and a tap hands the listener the document's snapshot, which also
 * carries its id. The base class keeps the snapshots, so rows appear only after its startListening
 * has been called.
 */
package com.online.zaim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.online.zaim.R;
import com.online.zaim.model.Loan;

/**
 * Lists the query's "offers" documents as loan rows. A tap on a row or on its claim button is
 * reported to the listener.
 */
public class RestaurantAdapter extends FirestoreRecyclerAdapter<Loan, LoanHolder> {

    public interface OnRestaurantSelectedListener {
        void onRestaurantSelected(DocumentSnapshot restaurant);
    }

    /**
     * Used on every tap with no null check, so it must not be null.
     */
    private final OnRestaurantSelectedListener mListener;

    public RestaurantAdapter(Query query, OnRestaurantSelectedListener listener) {
        super(new FirestoreRecyclerOptions.Builder<Loan>().setQuery(query, Loan.class).build());
        mListener = listener;
    }

    @NonNull
    @Override
    public LoanHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        // The parent is passed for its layout params, but the RecyclerView attaches the row
        // itself, hence false.
        return new LoanHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_loan, group, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull LoanHolder holder, int position, @NonNull Loan model) {
        holder.bind(model);
        // The row's position is read at the tap, as rows can move after they are bound.
        holder.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or the data is mid-refresh, so the tap is
            // dropped rather than reporting the wrong document.
            if (current == RecyclerView.NO_POSITION) return;
            mListener.onRestaurantSelected(getSnapshots().getSnapshot(current));
        });
    }
}
