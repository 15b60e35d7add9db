/*
 * Sets the toolbar as the action bar and swaps screens in R.id.container. The first creation shows
 * the offers screen, and each of the three menu items replaces the container's fragment with its
 * own screen.
 */
package com.online.zaim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Holds the toolbar and shows one screen at a time, chosen from the menu. The offers screen sets
 * no title itself, so it is set here; the other screens set theirs.
 */
public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager brings back the last screen, so replacing it with
        // offers here would undo the user's choice.
        if (savedInstanceState == null) {
            showOffers();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.offers:
                showOffers();
                return true;
            case R.id.bookmakers:
                show(Bookmakers2Fragment.newInstance());
                return true;
            case R.id.bonus:
                show(BonusesFragment.newInstance());
                return true;
        }
        // Items other than the three screens go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void showOffers() {
        setTitle(R.string.offers);
        show(BookmakersFragment.newInstance());
    }

    private void show(Fragment fragment) {
        // replace drops the current fragment, and with no back stack entry Back leaves the
        // activity instead of returning to the previous screen; commit runs the change later, not
        // at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
