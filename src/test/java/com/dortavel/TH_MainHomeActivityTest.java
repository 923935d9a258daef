/*
 * Tests for the home screen: the saved place shown in the location bar, the banner pager turning
 * pages by itself, a category tile storing its type and opening the tabbed menu activity on Near
 * Me, and the location bar opening the place picker. Each home is built as a guest at the same
 * coordinates.
 */
package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortavel.mapswork.TH_PickLocationActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fragments.TH_Fragment_Nearme;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_MainHomeActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private TH_MainHomeActivity home() {
        TestSupport.guestAt(12.9698, 77.75);
        return Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
    }

    @Test
    public void showsPlaceAndBannersThatPageByThemselves() {
        home().findViewById(R.id.lay_food).performClick(); // the tile finishes that home: its pager stops
        Robolectric.buildActivity(TH_MainHomeActivity.class).setup().pause().stop(); // a home under the picker keeps still
        TH_MainHomeActivity home = home();
        assertEquals("Whitefield Main Road", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        ViewPager pager = home.findViewById(R.id.viewpagerImage);
        // The banner list loads asynchronously; the test waits for all three banners before timing
        // the pager.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Running the main looper forward 3 seconds at a time lets the pager's timer turn one page
        // per step. The second step must advance by exactly one page, wrapping with % 3 so that
        // page 2 goes to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int first = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((first + 1) % 3, pager.getCurrentItem());
    }

    @Test
    public void tileStoresTypeAndOpensNearMe() {
        TH_MainHomeActivity home = home();
        home.findViewById(R.id.ivlay_supliment).performClick();
        // The supplement tile saves "2" as the food/store type before starting the menu activity.
        assertEquals("2", new TH_SavedPrefs(home).getfsType());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TH_MenuActivity.class.getName(), next.getComponent().getClassName());
        TH_MenuActivity menu = Robolectric.buildActivity(TH_MenuActivity.class, next).setup().get();
        // The menu activity opens with four tabs and puts the Near Me fragment in its container.
        assertEquals(4, ((TabLayout) menu.findViewById(R.id.tablayout)).getTabCount());
        assertEquals(TH_Fragment_Nearme.class,
                menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getClass());
    }

    @Test
    public void locationBarOpensPicker() {
        TH_MainHomeActivity home = home();
        home.findViewById(R.id.toolbarlay).performClick();
        assertEquals(TH_PickLocationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
