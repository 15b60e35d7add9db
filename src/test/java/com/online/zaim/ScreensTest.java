/*
 * Checks the three list screens and the row holders under Robolectric, against a Firestore with no
 * data file. put() writes one document and idles the looper so that open screens receive it.
 * open() builds MainActivity and picks a menu item, and column() collects one TextView's text from
 * each laid-out row. Offers are written after the screen opens, which tests the live update;
 * bookmakers and bonuses are written before, which tests the first load. The last test binds
 * holders directly, without a screen.
 */
package com.online.zaim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.online.zaim.adapter.BonusHolder;
import com.online.zaim.adapter.LessonHolder;
import com.online.zaim.adapter.LoanHolder;
import com.online.zaim.model.Bonus;
import com.online.zaim.model.Lesson;
import com.online.zaim.model.Loan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 800dp height leaves room for every row the tests add, as column() reads only rows the
 * RecyclerView has laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScreensTest {

    /**
     * System properties outlive a test, so a data file set by another test class is cleared here.
     */
    @Before
    public void emptyFirestore() {
        System.clearProperty("firestore.data");
    }

    @After
    public void closeFirestore() {
        FirebaseFirestore.getInstance().terminate();
    }

    private static void put(String collection, String id, Object... fields) {
        Map<String, Object> document = new HashMap<>();
        // Fields come in name, value pairs, so put(c, id, "a", 1, "b", 2) stores {a=1, b=2}; an
        // odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            document.put((String) fields[i], fields[i + 1]);
        }
        FirebaseFirestore.getInstance().collection(collection).document(id).set(document);
        // Idling delivers the write to any open snapshot listener before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open(int menuItem) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> column(RecyclerView recycler, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are missed, and a row
        // without the id throws a NullPointerException.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void offersSwapFromTheEmptyViewToRowsByRating() {
        MainActivity activity = open(R.id.offers);
        RecyclerView recycler = activity.findViewById(R.id.recycler_restaurants);
        View empty = activity.findViewById(R.id.view_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());

        // Written after the screen is open, so the rows must arrive through the live listener.
        put("offers", "a", "amount_max", 30000, "avgRating", 4.1, "period_min", 7, "period_max", 60);
        put("offers", "b", "amount_max", 15000, "avgRating", 4.8, "percent_min", 0.5, "percent_max", 1.5);
        put("offers", "c", "amount_max", 10000, "avgRating", 4.5);
        // This offer has no avgRating and is expected to be left out of the rows below.
        put("offers", "unrated", "amount_max", 1);

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, recycler.getVisibility());
        // Sorted by avgRating, highest first: b 4.8, c 4.5, a 4.1, each shown by its amount_max.
        assertEquals(Arrays.asList("15000", "10000", "30000"), column(recycler, R.id.info1));
        // Percents show with two decimals, so 0.5 and 1.5 become 0.50-1.50.
        assertEquals("0.50-1.50", column(recycler, R.id.info3).get(0));
        // The third row is a, whose periods 7 and 60 show as 7-60.
        assertEquals("7-60", column(recycler, R.id.info2).get(2));
    }

    @Test
    public void bookmakersListThePublishedByRatingAndATapOpensTheDetail() {
        put("lo_bookmakers", "liga", "name", "Liga", "rating", 4.2, "bonus", 5000, "status", "published");
        put("lo_bookmakers", "fonbet", "name", "Fonbet", "rating", 4.7, "bonus", 15000, "status", "published");
        // A draft is left out even with the top rating of 5, so only published bookmakers are
        // listed.
        put("lo_bookmakers", "draft", "name", "Draft", "rating", 5, "status", "draft");
        MainActivity activity = open(R.id.bookmakers);
        RecyclerView recycler = activity.findViewById(R.id.items);

        assertEquals(Arrays.asList("Fonbet", "Liga"), column(recycler, R.id.name));
        // The progress view is hidden once the rows have arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        // The second row is Liga, so its claim button must start the detail with the document id
        // liga.
        recycler.getChildAt(1).findViewById(R.id.claim).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("liga", intent.getStringExtra("key_restaurant_id"));

        // Built from the started intent, so it reads lo_bookmakers/liga by itself.
        RestaurantDetailActivity detail = Robolectric.buildActivity(RestaurantDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Liga", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("5000", ((TextView) detail.findViewById(R.id.bonus)).getText().toString());
    }

    @Test
    public void bonusesListThePublishedNewestFirst() {
        put("lo_bonuses", "old", "value", 1000, "updated_at", 1700000000, "status", "published");
        put("lo_bonuses", "new", "value", 5000, "updated_at", 1710000000, "status", "published");
        // The draft has the highest updated_at yet is left out, and the published bonuses come
        // highest updated_at first, 5000 then 1000.
        put("lo_bonuses", "draft", "value", 50, "updated_at", 1720000000, "status", "draft");
        MainActivity activity = open(R.id.bonus);

        assertEquals(Arrays.asList("5000", "1000"), column(activity.findViewById(R.id.recycler_items), R.id.value));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void rowsShowTheirItemAndClearWhatARecycledRowLacks() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent, since each holder is tested on its own.
        LessonHolder lesson = new LessonHolder(inflater.inflate(R.layout.item_lesson, null));
        Lesson first = new Lesson();
        first.name = "Bets for beginners";
        lesson.bind(first);
        assertEquals("Bets for beginners", ((TextView) lesson.itemView.findViewById(R.id.name)).getText().toString());

        BonusHolder bonus = new BonusHolder(inflater.inflate(R.layout.item_bonus, null));
        Bonus valued = new Bonus();
        valued.value = 500;
        bonus.bind(valued);
        assertEquals("500", ((TextView) bonus.itemView.findViewById(R.id.value)).getText().toString());
        // A second bind into the same holder acts as a recycled row: a Bonus with a null value
        // must clear the 500 shown before.
        bonus.bind(new Bonus());
        assertEquals("", ((TextView) bonus.itemView.findViewById(R.id.value)).getText().toString());

        LoanHolder loan = new LoanHolder(inflater.inflate(R.layout.item_loan, null));
        Loan withUtp = new Loan();
        withUtp.utp = "0%";
        loan.bind(withUtp);
        assertEquals("0%", ((TextView) loan.itemView.findViewById(R.id.utp)).getText().toString());
        // A Loan with a null utp must clear the 0% left from the last bind.
        loan.bind(new Loan());
        assertEquals("", ((TextView) loan.itemView.findViewById(R.id.utp)).getText().toString());
    }
}
