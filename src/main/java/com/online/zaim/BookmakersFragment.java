/*
 * Shows the highest-rated documents of the collection named by KEY_COLLECTION_ID, at most fifty,
 * in a list that switches to an empty view when nothing matches. onCreateView looks up the list,
 * spinner and empty views, builds the query, and passes it to a RestaurantAdapter subclass that
 * toggles visibility on data changes and logs query failures. The adapter listens only between
 * onStart and onStop, so it must exist before onStart, and onCreateView runs earlier in the
 * fragment lifecycle to ensure that.
 */
package com.online.zaim;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.online.zaim.adapter.RestaurantAdapter;

public class BookmakersFragment extends Fragment implements RestaurantAdapter.OnRestaurantSelectedListener {
    static final String TAG = BookmakersFragment.class.getSimpleName();

    /**
     * Maximum number of items loaded by the query
     */
    private static final int LIMIT = 50;

    ViewGroup mEmptyView;

    ProgressBar progressBar;

    RecyclerView mRestaurantsRecycler;

    private FirebaseFirestore mFirestore;
    private Query mQuery;

    private RestaurantAdapter mAdapter;

    public BookmakersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }


    public static BookmakersFragment newInstance() {
        return new BookmakersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_bookmakers, container, false);

        progressBar = view.findViewById(R.id.loading_bar);

        // Views
        mRestaurantsRecycler = view.findViewById(R.id.recycler_restaurants);

        mEmptyView = view.findViewById(R.id.view_empty);

        // Firestore
        mFirestore = FirebaseFirestore.getInstance();

        // Get up to LIMIT items
        mQuery = mFirestore.collection(BuildConfig.KEY_COLLECTION_ID)
                .orderBy("avgRating", Query.Direction.DESCENDING)
                .limit(LIMIT);


        // initRecyclerView reads mQuery and mRestaurantsRecycler, so this call has to come after
        // both are assigned above.
        initRecyclerView(view);

        return view;

    }

    private void initRecyclerView(View view) {
        if (mQuery == null) {
            Log.w(TAG, "No query, not initializing RecyclerView");
        }

        // Overrides the adapter's onDataChanged and onError hooks to drive the views' visibility
        // and the logging.
        mAdapter = new RestaurantAdapter(mQuery, this) {
            @Override
            protected void onDataChanged() {
                // Show/hide content if the query returns empty.
                if (getItemCount() == 0) {
                    // With zero items the list is hidden and the empty view is shown; any other
                    // count, such as 3, shows the list and hides the empty view.
                    mRestaurantsRecycler.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mRestaurantsRecycler.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(FirebaseFirestoreException e) {
                // Failures are only logged, so the screen keeps whatever visibility it last had.
                Log.w(TAG, "Offers query failed", e);
            }
        };

        mRestaurantsRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRestaurantsRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting here and stopping in onStop keeps the Firestore listener active only while the
        // fragment is started.
        mAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.stopListening();
    }

    @Override
    public void onRestaurantSelected(DocumentSnapshot restaurant) {
    }
}
