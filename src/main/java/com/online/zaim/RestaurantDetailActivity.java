/*
 * Fills the single-row bookmaker layout, used as the whole screen, with one document read once
 * from the collection named by BuildConfig.FIRESTORE_PREFIX, an underscore and Bookmaker.TAG, so a
 * prefix of lo reads lo_bookmakers.
 */
package com.online.zaim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.online.zaim.adapter.BookmakerHolder;
import com.online.zaim.model.Bookmaker;

/**
 * Shows the bookmaker whose document id Bookmakers2Fragment passes under "key_restaurant_id".
 */
public class RestaurantDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_bookmaker);
        // The content frame holds the inflated row, so the holder finds the row's views below it.
        BookmakerHolder holder = new BookmakerHolder(findViewById(android.R.id.content));

        FirebaseFirestore.getInstance()
                .collection(String.format("%s_%s", BuildConfig.FIRESTORE_PREFIX, Bookmaker.TAG))
                .document(getIntent().getStringExtra("key_restaurant_id"))
                .get()
                .addOnSuccessListener(snapshot -> {
                    // An unknown id leaves the layout as inflated, and so does a failed read,
                    // which has no listener here.
                    if (snapshot.exists()) {
                        holder.bind(snapshot.toObject(Bookmaker.class));
                    }
                });
    }
}
