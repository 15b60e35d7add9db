/*
 * Shows published bonuses from Firestore in a vertical list that updates live. onCreateView builds
 * a query on the prefixed bonus collection that keeps only documents whose status is published and
 * sorts the newest updated_at first. It hands that query to a FirebaseUI adapter, which inflates
 * one item_bonus row per document and lets BonusHolder fill it. The adapter listens only between
 * onStart and onStop, so onCreateView must already have created it, and the first data to arrive
 * hides the progress bar.
 */
package com.online.zaim;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.online.zaim.adapter.BonusHolder;
import com.online.zaim.model.Bonus;

public class BonusesFragment extends Fragment {
    static final String TAG = BonusesFragment.class.getSimpleName();

    FirestoreRecyclerAdapter adapter;
    ProgressBar progressBar;

    public BonusesFragment() {
        // Required empty public constructor
    }


    public static BonusesFragment newInstance() {
        return new BonusesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bonuses, null);

        RecyclerView recycler = view.findViewById(R.id.recycler_items);
        progressBar = view.findViewById(R.id.progress);

        ((MainActivity) getActivity()).toolbar.setTitle(getResources().getString(R.string.bonus));


        // The collection name is the build prefix ("lo" in this build), an underscore, then
        // Bonus.TAG.
        CollectionReference ref = FirebaseFirestore
                .getInstance()
                .collection(String.format("%s_%s", BuildConfig.FIRESTORE_PREFIX, Bonus.TAG));

        // Firestore needs a matching composite index for an equality filter on status combined
        // with ordering on updated_at, or the query fails.
        Query baseQuery = ref.whereEqualTo("status", "published");
        Query query = baseQuery.orderBy("updated_at", Query.Direction.DESCENDING);

        FirestoreRecyclerOptions<Bonus> options = new FirestoreRecyclerOptions.Builder<Bonus>()
                .setQuery(query, Bonus.class)
                .build();

        adapter = new FirestoreRecyclerAdapter<Bonus, BonusHolder>(options) {
            @NonNull
            @Override
            public BonusHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(group.getContext());
                View view = inflater.inflate(R.layout.item_bonus, group, false);

                return new BonusHolder(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull BonusHolder holder, int position, @NonNull Bonus model) {
                holder.bind(model);
            }

            // Runs after each batch of snapshot changes is applied, including an empty result, so
            // the spinner also goes away when there are no bonuses; nothing here shows it again.
            @Override
            public void onDataChanged() {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        };

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();

    }
}
