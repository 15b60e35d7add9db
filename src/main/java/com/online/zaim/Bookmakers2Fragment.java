/*
 * Lists published bookmakers from Firestore, highest rating first, and opens a detail screen for
 * the tapped one. ButterKnife fills the recycler and progress fields from the inflated layout, and
 * then a FirebaseUI adapter is attached that builds one item_bookmaker row per document through
 * BookmakerHolder. The adapter only receives updates between onStart and onStop, which relies on
 * onCreateView having created it first. The host activity must be MainActivity, because its
 * toolbar takes the screen title.
 */
package com.online.zaim;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.online.zaim.adapter.BookmakerHolder;
import com.online.zaim.model.Bookmaker;

public class Bookmakers2Fragment extends Fragment {
    static final String TAG = Bookmakers2Fragment.class.getSimpleName();

    FirestoreRecyclerAdapter adapter;

    @BindView(R.id.items) RecyclerView recycler;
    @BindView(R.id.progress) ProgressBar progressBar;

    public Bookmakers2Fragment() {
        // Required empty public constructor
    }


    public static Bookmakers2Fragment newInstance() {
        return new Bookmakers2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookmakers, null);

        // Must run before recycler is used below: it assigns recycler and progressBar through
        // Bookmakers2Fragment_ViewBinding and throws if either view is missing from
        // fragment_bookmakers.
        ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).toolbar.setTitle(getResources().getString(R.string.bookmakers));

        // The collection name is the prefix, an underscore, then Bookmaker.TAG; the query keeps
        // documents whose status is published and sorts by rating, largest first, and this
        // equality filter plus ordering on another field needs a Firestore composite index.
        Query query = FirebaseFirestore
                .getInstance()
                .collection(String.format("%s_%s",BuildConfig.FIRESTORE_PREFIX, Bookmaker.TAG))
                .whereEqualTo("status", "published")
                .orderBy("rating", Query.Direction.DESCENDING);

        FirestoreRecyclerOptions<Bookmaker> options = new FirestoreRecyclerOptions.Builder<Bookmaker>()
                .setQuery(query, Bookmaker.class)
                .build();

        adapter = new FirestoreRecyclerAdapter<Bookmaker, BookmakerHolder>(options) {
            @NonNull
            @Override
            public BookmakerHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(group.getContext());
                View view = inflater.inflate(R.layout.item_bookmaker, group, false);

                return new BookmakerHolder(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull BookmakerHolder holder, int position, @NonNull Bookmaker model) {
                holder.bind(model);

                // A tap opens RestaurantDetailActivity with the tapped document's ID under
                // "key_restaurant_id". The row's position is read at the tap, as rows can move
                // after they are bound.
                holder.setOnClickListener(v -> {

                    int current = holder.getAdapterPosition();
                    // NO_POSITION means the row has been removed or is not yet laid out, so there
                    // is no snapshot to read and the tap is ignored.
                    if (current == RecyclerView.NO_POSITION) return;
                    // getSnapshots holds the documents in adapter order, so the current position
                    // maps straight to the tapped document.
                    DocumentSnapshot snapshot = getSnapshots().getSnapshot(current);
                    Intent intent = new Intent(v.getContext(), RestaurantDetailActivity.class);
                    intent.putExtra("key_restaurant_id", snapshot.getId());
                    startActivity(intent);

                });
            }

            @Override
            public void onDataChanged() {
                // Runs after each applied snapshot, even an empty one; the spinner is hidden once
                // the first results arrive, and nothing here shows it again.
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
