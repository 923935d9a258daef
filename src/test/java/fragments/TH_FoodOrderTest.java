/*
 * Robolectric tests of the Near Me restaurant list reached from the home screen. Each test places
 * a guest at a coordinate through TestSupport, builds TH_MainHomeActivity, taps a tile and builds
 * TH_MenuActivity from the intent the home screen started. The helpers nearMe, names and row share
 * that path, and row depends on names waiting for the list first. A reload is forced by setting
 * TH_FoodOrder.locChange, clearing the list's adapter and pausing then resuming the controller.
 * The backend starts once for the class, and the h1200dp qualifier gives a 1200dp-tall screen.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.dortavel.TH_MainHomeActivity;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TH_FoodOrderTest {
    /**
     * Coordinate pairs handed to TestSupport.guestAt as its two arguments, in order; each place
     * yields a different Near Me list in the tests below.
     */
    static final double[] WHITEFIELD = {12.9698, 77.75}, JAYANAGAR = {12.925, 77.5838}, YELAHANKA = {13.1007, 77.5963};

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The app's start at the place, then the tile, which opens the tabs on Near Me. */
    public static ActivityController<TH_MenuActivity> nearMe(int tile, double[] place) {
        // The guest position is stored before the home screen is built, so the activities built
        // next start from it.
        TestSupport.guestAt(place[0], place[1]);
        TH_MainHomeActivity home = Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        // getNextStartedActivity returns the intent that the tile's click fired, so the menu
        // activity is built with that tile's extras.
        return Robolectric.buildActivity(TH_MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Waits for Near Me's list and gives the names it shows. */
    public static List<String> names(TH_MenuActivity menu) {
        RecyclerView rv = menu.findViewById(R.id.rv_hotellist);
        // Both conditions are needed: an adapter must be set, and every one of its items must be
        // attached as a child, since the loop below reads child views only. An empty adapter
        // passes at once with zero rows.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // Names come out in on-screen child order, which the order-sensitive list assertions rely
        // on.
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.restname)).getText().toString());
        return names;
    }

    static View row(TH_MenuActivity menu, String name) {
        RecyclerView rv = menu.findViewById(R.id.rv_hotellist);
        // A missing name gives index -1, and getChildAt(-1) returns null, so a later findViewById
        // or performClick fails.
        return rv.getChildAt(names(menu).indexOf(name));
    }

    @Test
    public void listsTheTypeNearTheStoredLocationAndReloadsWhenItChanges() {
        ActivityController<TH_MenuActivity> c = nearMe(R.id.lay_food, WHITEFIELD);
        TH_MenuActivity menu = c.get();
        assertEquals(List.of("Spice Route"), names(menu));
        assertEquals("Whitefield Main Road", ((TextView) menu.findViewById(R.id.tv_location)).getText().toString());

        // Jayanagar should list Tandoor House, and the second coordinate, away from every shown
        // restaurant, should list nothing.
        for (double[] place : new double[][]{JAYANAGAR, {13.5, 78.2}}) {
            TestSupport.guestAt(place[0], place[1]);
            // The flag plus the cleared adapter make names wait for a fresh list instead of
            // reading the previous place's rows.
            TH_FoodOrder.locChange = true;
            ((RecyclerView) menu.findViewById(R.id.rv_hotellist)).setAdapter(null);
            c.pause().resume();
            // The flag is cleared by the app once the reload has taken the new location.
            TestSupport.waitFor(() -> !TH_FoodOrder.locChange);
            List<String> names = names(menu);
            // Identity comparison works here because the loop iterates over the JAYANAGAR array
            // itself.
            assertEquals(place == JAYANAGAR ? List.of("Tandoor House") : List.of(), names);
        }
        // After the loop, the last place had no restaurants, so the empty-list message must be
        // showing.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_norest).getVisibility());
    }

    @Test
    public void aRestaurantWithSeveralOutletsOpensTheOutletDialog() {
        TH_MenuActivity menu = nearMe(R.id.lay_food, YELAHANKA).get();
        assertEquals(List.of("Spice Route", "Wok Express", "Biryani Bowl"), names(menu));
        View row = row(menu, "Spice Route");
        // Spice Route has two outlets near Yelahanka, so its row shows the outlet count instead of
        // opening the menu directly.
        assertEquals("2 outlets near you", ((TextView) row.findViewById(R.id.outletxt)).getText().toString());
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView outlets = dialog.findViewById(R.id.outlet_rv);
        // The outlet list fills after the dialog opens, so the test waits for both rows.
        TestSupport.waitFor(() -> outlets.getChildCount() == 2);
        assertEquals("7 Station Road, Yelahanka", ((TextView) outlets.getChildAt(1).findViewById(R.id.out_address)).getText().toString());
        outlets.getChildAt(1).performClick();
        // The second outlet carries its own restaurant id, 9, into the started intent.
        assertEquals("9", shadowOf(menu).getNextStartedActivity().getStringExtra("RESTID"));
    }

    @Test
    public void aTapOpensTheRestaurantsMenu() {
        TH_MenuActivity menu = nearMe(R.id.lay_food, YELAHANKA).get();
        row(menu, "Wok Express").performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TH_CategoryList.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("RESTID"));
        assertEquals("Wok Express", next.getStringExtra("restaurant_name"));
        // Builds the category screen from the intent to check that it starts with these extras.
        Robolectric.buildActivity(TH_CategoryList.class, next).setup();
    }

    @Test
    public void nearMeReloadsForANewLocationAfterAnotherTab() {
        ActivityController<TH_MenuActivity> c = nearMe(R.id.lay_food, WHITEFIELD);
        TH_MenuActivity menu = c.get();
        assertEquals(List.of("Spice Route"), names(menu));
        // tabLayout is a static field of TH_MenuActivity; tab 1 holds the Events fragment and tab
        // 0 the Near Me fragment.
        TH_MenuActivity.tabLayout.getTabAt(1).select();
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof TH_Fragment_Events);
        TH_MenuActivity.tabLayout.getTabAt(0).select();
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof TH_Fragment_Nearme);
        assertEquals(List.of("Spice Route"), names(menu));
        TestSupport.guestAt(JAYANAGAR[0], JAYANAGAR[1]);
        TH_FoodOrder.locChange = true;
        ((RecyclerView) menu.findViewById(R.id.rv_hotellist)).setAdapter(null);
        c.pause().resume();
        // The test does not wait on locChange here; names itself waits for the new adapter that
        // replaces the cleared one.
        assertEquals(List.of("Tandoor House"), names(menu));
    }

    @Test
    public void tenKilometresAwayTheRideCountsInTheTime() {
        // A point 10 km from Spice Route, so the shown delivery time includes the travel part.
        TH_MenuActivity menu = nearMe(R.id.lay_food, new double[]{13.0608, 77.7485}).get();
        View row = row(menu, "Spice Route");
        assertEquals("10.0 km", ((TextView) row.findViewById(R.id.dist)).getText().toString());
        // 30 minutes' cooking and 10 km at 0.33 km a minute.
        assertEquals("60 mins", ((TextView) row.findViewById(R.id.timedist)).getText().toString());
        row.performClick();
        // The same time text travels on to the next screen in the intent.
        assertEquals("60 mins", shadowOf(menu).getNextStartedActivity().getStringExtra("restaurant_delivery_time"));
    }
}
