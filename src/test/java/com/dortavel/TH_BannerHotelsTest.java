/*
 * Runs the home screen against a backend started once for the class, taps a banner page and
 * follows the started intent. The tests check that a one-restaurant banner goes straight to
 * TH_CategoryList. They check that a list banner shows three rows with names, distances and an
 * outlets line, and that a chain's outlet dialog opens the chosen outlet. Others check the
 * delivery time ten kilometres away, and that rebinding a row clears what belonged to the earlier
 * item.
 */
package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.TH_OutletAdapter;
import fragments.TH_FoodOrder;
import model.TH_RestaurantBean;

/**
 * The tall screen lets every row be laid out as a child view, which the getChildCount waits and
 * getChildAt lookups need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TH_BannerHotelsTest {
    @BeforeClass
    public static void backend() {
        // Started once for the whole class, but each tapBanner call still sets its own guest
        // position.
        TestSupport.startBackend();
    }

    /** The app's start at Whitefield; a tap on banner page i of the home pager. */
    private static Intent tapBanner(int i) {
        return tapBanner(i, 12.9698, 77.75);
    }

    private static Intent tapBanner(int i, double lat, double lng) {
        // Set before the home activity is built, so the screen starts at this position.
        TestSupport.guestAt(lat, lng);
        TH_MainHomeActivity home = Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewpagerImage);
        // Waits for all three banner pages, since before the adapter exists there is no page to
        // tap.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        ((View) pager.getAdapter().instantiateItem(pager, i)).findViewById(R.id.imageview).performClick();
        // This is null when the tap started no activity.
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
        // Four ids are passed on, yet the list below waits for and checks only three rows.
        assertEquals("1,2,3,4", next.getStringExtra("ides"));
        TH_BannerHotels banner = Robolectric.buildActivity(TH_BannerHotels.class, next).setup().get();
        RecyclerView rv = banner.findViewById(R.id.rv_bannerhotels);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        String[] names = {"Spice Route", "Dosa Corner", "Night Owl Cafe"}, km = {"0.2 km", "0.4 km", "1.4 km"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) rv.getChildAt(i).findViewById(R.id.restname)).getText().toString());
            assertEquals(km[i], ((TextView) rv.getChildAt(i).findViewById(R.id.dist)).getText().toString());
        }
        // Row 1 is the chain with two outlets. Tapping it opens a dialog rather than a screen, so
        // the outlet list is looked up on the latest dialog.
        assertEquals("2 outlets near you", ((TextView) rv.getChildAt(1).findViewById(R.id.outletxt)).getText().toString());
        rv.getChildAt(1).performClick();
        RecyclerView outlets = ShadowDialog.getLatestDialog().findViewById(R.id.outlet_rv);
        TestSupport.waitFor(() -> outlets.getChildCount() == 2);
        outlets.getChildAt(1).performClick();
        // The second outlet in the dialog opens restaurant 3.
        assertEquals("3", shadowOf(banner).getNextStartedActivity().getStringExtra("RESTID"));
        banner.findViewById(R.id.bannerhotels_back).performClick();
        assertTrue(banner.isFinishing());
    }

    /** The Whitefield list banner's rows at lat/lng, laid out; the names in their order. */
    private static List<String> listBanner(TH_BannerHotels[] screen, double lat, double lng) {
        // Fills screen[0] so that callers can reach the activity as well as the returned names.
        screen[0] = Robolectric.buildActivity(TH_BannerHotels.class, tapBanner(1, lat, lng)).setup().get();
        RecyclerView rv = screen[0].findViewById(R.id.rv_bannerhotels);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.restname)).getText().toString());
        return names;
    }

    @Test
    public void tenKilometresAwayTheRideCountsInTheTime() {
        TH_BannerHotels[] screen = new TH_BannerHotels[1];
        // Spice Route's position is looked up, not assumed, because at this position the rows may
        // be ordered differently.
        int spice = listBanner(screen, 13.0608, 77.7485).indexOf("Spice Route");
        View row = ((RecyclerView) screen[0].findViewById(R.id.rv_bannerhotels)).findViewHolderForAdapterPosition(spice).itemView;
        assertEquals("10.0 km", ((TextView) row.findViewById(R.id.dist)).getText().toString());
        // 30 minutes' cooking and 10 km at 0.33 km a minute.
        assertEquals("60 mins", ((TextView) row.findViewById(R.id.timedist)).getText().toString());
        row.performClick();
        // The same time text is passed on to the next screen in the restaurant_delivery_time
        // extra.
        assertEquals("60 mins", shadowOf(screen[0]).getNextStartedActivity().getStringExtra("restaurant_delivery_time"));
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsOwnFeeAndOutlet() throws Exception {
        TH_BannerHotels[] screen = new TH_BannerHotels[1];
        List<String> names = listBanner(screen, 12.9712, 77.78);
        RecyclerView rv = screen[0].findViewById(R.id.rv_bannerhotels);
        RecyclerView.ViewHolder far = rv.findViewHolderForAdapterPosition(names.indexOf("Night Owl Cafe"));
        // At this position, Night Owl Cafe's row shows the extra delivery fee label.
        assertEquals(View.VISIBLE, far.itemView.findViewById(R.id.tv_extra_delfee).getVisibility());
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(far, names.indexOf("Spice Route"));
        assertEquals(View.GONE, far.itemView.findViewById(R.id.tv_extra_delfee).getVisibility());

        // An outlet row bound again for another chain's outlet keeps neither its texts nor its tap.
        List<TH_RestaurantBean> outlets = TH_FoodOrder.parse(new JSONObject().put("outlets", new JSONArray()
                .put(new JSONObject().put("id", "2").put("restaurant_name", "Dosa Corner").put("distance", "0.4")
                        .put("restaurant_address", "4 Varthur Road, Whitefield").put("is_active", "1"))
                .put(new JSONObject().put("id", "8").put("restaurant_name", "Spice Route"))), "outlets");
        TH_OutletAdapter adapter = new TH_OutletAdapter(outlets, screen[0], "Dosa Corner");
        TH_OutletAdapter.MyViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        adapter.bindViewHolder(holder, 0);
        // The holder is bound to the full outlet first and then to the bare one, so any stale text
        // or click listener would show up.
        adapter.bindViewHolder(holder, 1);
        assertEquals("", holder.tv_address.getText().toString());
        holder.itemView.performClick();
        // Null means the tap on the bare outlet started no screen.
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
    }
}
