package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TH_BannerHotelsTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The app's start at Whitefield; a tap on banner page i of the home pager. */
    private static Intent tapBanner(int i) {
        TestSupport.guestAt(12.9698, 77.75);
        TH_MainHomeActivity home = Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpagerImage);
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        ((View) pager.getAdapter().instantiateItem(pager, i)).findViewById(R.id.imageview).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aSingleRestaurantBannerOpensItsMenu() {
        Intent next = tapBanner(0);
        assertEquals(TH_CategoryList.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("RESTID"));
        assertEquals("Spice Route", next.getStringExtra("restaurant_name"));
    }

    @Test
    public void aListBannerShowsItsRestaurantsAndAChainsOutletOpens() {
        Intent next = tapBanner(1);
        assertEquals("1,2,3,4", next.getStringExtra("ides"));
        TH_BannerHotels banner = Robolectric.buildActivity(TH_BannerHotels.class, next).setup().get();
        RecyclerView rv = banner.findViewById(R.id.rv_bannerhotels);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        String[] names = {"Spice Route", "Dosa Corner", "Night Owl Cafe"}, km = {"0.2 km", "0.4 km", "1.4 km"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) rv.getChildAt(i).findViewById(R.id.restname)).getText().toString());
            assertEquals(km[i], ((TextView) rv.getChildAt(i).findViewById(R.id.dist)).getText().toString());
        }
        assertEquals("2 outlets near you", ((TextView) rv.getChildAt(1).findViewById(R.id.outletxt)).getText().toString());
        rv.getChildAt(1).performClick();
        RecyclerView outlets = ShadowDialog.getLatestDialog().findViewById(R.id.outlet_rv);
        TestSupport.waitFor(() -> outlets.getChildCount() == 2);
        outlets.getChildAt(1).performClick();
        assertEquals("3", shadowOf(banner).getNextStartedActivity().getStringExtra("RESTID"));
        banner.findViewById(R.id.bannerhotels_back).performClick();
        assertTrue(banner.isFinishing());
    }
}
