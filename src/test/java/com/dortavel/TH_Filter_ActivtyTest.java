/*
 * Tests for the cuisine filter screen that Near Me opens. Each test follows a chain: Near Me's
 * filter button starts TH_Filter_Activty, ticking boxes collects cuisines, and Apply finishes the
 * filter and starts a fresh TH_MenuActivity whose restaurant names are compared. Robolectric only
 * records started intents, so each hop builds the next activity from the recorded intent. The
 * chosen cuisines live in the static TH_Filter_Adapter.adddata, which is cleared before each test.
 * The tall-screen qualifier lets every filter row be laid out at once.
 */
package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import adapter.TH_Filter_Adapter;
import fragments.TH_FoodOrderTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TH_Filter_ActivtyTest {
    /**
     * Coordinates passed to Near Me in every test here. With no filter, Near Me lists the three
     * restaurants named in the clear test.
     */
    static final double[] YELAHANKA = {13.1007, 77.5963};

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void noFilter() {
        // adddata is static and outlives each test, so a filter applied in one test would
        // otherwise narrow the next test's list.
        TH_Filter_Adapter.adddata.clear();
    }

    /** Near Me's filter button opens the filter screen. */
    private static TH_Filter_Activty filter(TH_MenuActivity menu) {
        menu.findViewById(R.id.Rl_filter).performClick();
        // The click only records the intent; building an activity from it is what actually opens
        // the filter screen.
        return Robolectric.buildActivity(TH_Filter_Activty.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static CheckBox box(TH_Filter_Activty filter, String cuisine) {
        RecyclerView rv = filter.findViewById(R.id.rv_filter);
        // Waits until every adapter item has a child view, which the h1200dp qualifier makes
        // possible. A cuisine whose row was never laid out would end in the AssertionError below.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_foodtypename)).getText().toString().equals(cuisine))
                return row.findViewById(R.id.cb_foodtype);
        }
        throw new AssertionError("no " + cuisine);
    }

    /** Apply closes the filter and opens the tabs with the checked cuisines. */
    private static TH_MenuActivity apply(TH_Filter_Activty filter) {
        filter.findViewById(R.id.tv_apply).performClick();
        // Apply must finish the filter screen as well as start the menu activity with the chosen
        // cuisines.
        assertTrue(filter.isFinishing());
        Intent next = shadowOf(filter).getNextStartedActivity();
        return Robolectric.buildActivity(TH_MenuActivity.class, next).setup().get();
    }

    @Test
    public void applyingTwoCuisinesListsOnlyTheirRestaurants() {
        TH_Filter_Activty filter = filter(TH_FoodOrderTest.nearMe(R.id.lay_food, YELAHANKA).get());
        box(filter, "Thai").performClick();
        box(filter, "Mughlai").performClick();
        assertEquals(List.of("Wok Express", "Biryani Bowl"), TH_FoodOrderTest.names(apply(filter)));
    }

    @Test
    public void clearUnchecksEveryCuisineAndNearMeListsAllAgain() {
        TH_Filter_Activty filter = filter(TH_FoodOrderTest.nearMe(R.id.lay_food, YELAHANKA).get());
        box(filter, "Thai").performClick();
        TH_MenuActivity menu = apply(filter);
        assertEquals(List.of("Wok Express"), TH_FoodOrderTest.names(menu));

        filter = filter(menu);
        // Reopening the filter from a filtered Near Me shows the applied cuisine ticked. Clear
        // unticks it and empties adddata, so applying restores all three restaurants.
        assertTrue(box(filter, "Thai").isChecked());
        filter.findViewById(R.id.tv_clear).performClick();
        assertFalse(box(filter, "Thai").isChecked());
        assertTrue(TH_Filter_Adapter.adddata.isEmpty());
        assertEquals(List.of("Spice Route", "Wok Express", "Biryani Bowl"), TH_FoodOrderTest.names(apply(filter)));
    }

    @Test
    public void filterScreenTicksOnlyTheFilterInForce() {
        TH_MenuActivity menu = TH_FoodOrderTest.nearMe(R.id.lay_food, YELAHANKA).get();
        TH_Filter_Activty filter = filter(menu);
        box(filter, "Mughlai").performClick();
        // Leaving by the back button without Apply discards the tick, so the reopened screen shows
        // Mughlai unticked.
        filter.findViewById(R.id.filter_back).performClick();
        filter = filter(menu);
        assertFalse(box(filter, "Mughlai").isChecked());
        box(filter, "Mughlai").performClick();
        assertTrue(box(filter(apply(filter)), "Mughlai").isChecked());
        // A Near Me opened afresh carries no filter, so its filter screen ticks nothing even
        // though the earlier apply chose Mughlai.
        assertFalse(box(filter(TH_FoodOrderTest.nearMe(R.id.lay_food, YELAHANKA).get()), "Mughlai").isChecked());
    }
}
