/*
 * Checks the first-start referrer flow and the menu under Robolectric. Each test points Firestore
 * at a file in a temporary folder through the firestore.data property and may register a Play
 * Store referrer service with Start.registerPlayStore. start() then builds MainActivity, which
 * creates the application, and idles the main looper so the referrer callback and writes finish.
 * referers() reads the file back as JSON. The property and the Play Store must both be set before
 * start(), since the application is created only then.
 */
package com.online.zaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;

/**
 * The start: the application is created by the first activity, after the Play Store is set up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApplicationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Terminating the shared instance after each test lets the next test get a new one, set up
     * with its own data property.
     */
    @After
    public void closeFirestore() {
        FirebaseFirestore.getInstance().terminate();
    }

    private static MainActivity start(File data) {
        // Set before the build, since building the activity creates the application and its first
        // Firestore use.
        System.setProperty("firestore.data", data.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup leaves posted work pending, so idling is what runs the referrer callback and the
        // write it triggers.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static JSONObject referers(File data) throws Exception {
        // Reads the whole file on each call, so every assertion sees what is on disk at that
        // moment; the file must hold a top-level referers object.
        return new JSONObject(new String(Files.readAllBytes(data.toPath()))).getJSONObject("referers");
    }

    @Test
    public void firstStartStoresTheReferrerOnceAndLaterStartsCountRuns() throws Exception {
        File data = new File(folder.getRoot(), "data.json");
        // Registered before start(), because the referrer client looks for the service when the
        // application is created.
        Start.registerPlayStore("utm_source=google&utm_campaign=spring&utm_medium=cpc");
        start(data);
        // Only valid after start(), once the activity build has created the application.
        Application app = Application.getInstance();

        // The referer is keyed by the install's UUID, so one install gives one entry.
        JSONObject referer = referers(data).getJSONObject(app.getUUID());
        assertEquals("google", referer.getString("source"));
        assertEquals("spring", referer.getString("campaign"));
        assertEquals("cpc", referer.getString("medium"));
        assertEquals("com.online.zaim", referer.getString("app"));
        assertEquals(3, referer.getInt("version"));
        assertEquals("utm_source=google&utm_campaign=spring&utm_medium=cpc", app.getReferer());
        // The first start counts as run 1.
        assertEquals(1, app.getRun());

        // A later start, with an old version stored and another referrer on offer.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("version", 2).commit();
        Start.registerPlayStore("utm_source=other");
        // Calling onCreate again on the same application acts as a later start; the referrer is
        // already stored, so utm_source=other must not be read.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Still one entry, with the first referrer's source, so the second start wrote nothing to
        // referers.
        assertEquals(1, referers(data).length());
        assertEquals("google", referers(data).getJSONObject(app.getUUID()).getString("source"));
        // The stored version 2 is raised to 3, and the run count goes from 1 to 2.
        assertEquals(3, app.getVersion());
        assertEquals(2, app.getRun());
    }

    @Test
    public void withoutPlayStoreTheStartGoesOnWithNoReferrer() {
        File data = new File(folder.getRoot(), "data.json");
        MainActivity activity = start(data);

        assertNull(Application.getInstance().getReferer());
        // With no Play Store the connection does not return OK, so nothing is written and the data
        // file is never created.
        assertFalse(data.exists());
        // The start still shows the offers screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BookmakersFragment);
    }

    @Test
    public void aFailedWriteStoresNoReferrer() {
        Start.registerPlayStore("utm_source=google");
        // The folder named missing does not exist, so the write fails, and the referer stays null
        // for the next start to try again.
        start(new File(folder.getRoot(), "missing/data.json"));

        assertNull(Application.getInstance().getReferer());
    }

    @Test
    public void eachMenuItemShowsItsScreenAndTitle() {
        MainActivity activity = start(new File(folder.getRoot(), "data.json"));
        // Offers is the title the activity sets at first creation.
        assertEquals("Offers", activity.toolbar.getTitle().toString());

        // Offers comes last, so the loop also checks that going back to it restores the title that
        // MainActivity sets itself.
        Object[][] screens = {
                {R.id.bookmakers, Bookmakers2Fragment.class, "Bookmakers"},
                {R.id.bonus, BonusesFragment.class, "Bonuses"},
                {R.id.offers, BookmakersFragment.class, "Offers"},
        };
        for (Object[] screen : screens) {
            shadowOf(activity).clickMenuItem((Integer) screen[0]);
            // Fragment commits run later, so the looper is idled before the container is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen[1], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(screen[2], activity.toolbar.getTitle().toString());
        }
    }
}
