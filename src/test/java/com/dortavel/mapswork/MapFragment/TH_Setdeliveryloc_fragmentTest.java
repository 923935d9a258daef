/*
 * Tests the delivery-location map inside the menu activity, opened as the picker opens it for a
 * searched place. Each test waits for the map, then drags it to start a fresh address lookup. It
 * then checks one of four outcomes: confirming makes the centre the delivery location, saving with
 * details stores a tagged address, a platform geocoder result is used when the web lookup has
 * none, and back reopens the picker. The Robolectric geocoder shadow returns whatever list the
 * test puts in its static field.
 */
package com.dortavel.mapswork.MapFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_ManageAdress;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TestSupport;
import com.dortavel.mapswork.TH_PickLocationActivity;
import com.dortavel.mapswork.TH_PickLocationActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fragments.TH_Fragment_Nearme;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_Setdeliveryloc_fragmentTest {
    /**
     * The address the dragged centre near Hope Farm resolves to. The confirm and save tests both
     * expect it as the saved place name.
     */
    static final String HOPE_FARM = "Hope Farm Junction, Whitefield, Bengaluru, Karnataka 560066";

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The map screen as the picker opens it for a searched place at lat, lng. */
    private static TH_Setdeliveryloc_fragment mapAt(String userId, String lat, String lng) {
        // Sets up prefs for userId and a ready socket before the menu reads them.
        TH_PickLocationActivityTest.home(userId);
        // These extras copy the picker's intent. isGoingToMap makes the menu show the map fragment
        // in frameContainer, which the cast below depends on.
        Intent intent = new Intent().putExtra("LocationAddress", "Typed place").putExtra("searchedlat", lat)
                .putExtra("searchedlng", lng).putExtra("isGoingToMap", true);
        TH_MenuActivity menu = Robolectric.buildActivity(TH_MenuActivity.class, intent).setup().get();
        TH_Setdeliveryloc_fragment map = (TH_Setdeliveryloc_fragment) menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // mGoogleMap is set once the map is ready. The drags and lookups below need it, and the
        // typed place shows in the search bar by then.
        TestSupport.waitFor(() -> map.mGoogleMap != null);
        assertEquals("Typed place", map.tv_searchaddress.getText().toString());
        return map;
    }

    /** The map dragged a little. */
    private static void drag(TH_Setdeliveryloc_fragment map) {
        View area = map.mapFragment.getView();
        long t = SystemClock.uptimeMillis();
        // Down at (100,100), move to (80,130), up there: the finger travels 20 px left and 30 px
        // down over 20 ms. That is enough to move the centre and start a new address lookup.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 130, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 130, 0));
    }

    /** The map opened near Hope Farm and dragged a little. */
    private static TH_MenuActivity mapMovedNearHopeFarm(String userId) {
        TH_Setdeliveryloc_fragment map = mapAt(userId, "12.9830", "77.7515");
        drag(map);
        // The lookup of the opening centre can show the same address before the drag's lookup is done.
        TestSupport.waitFor(() -> map.tv_searchaddress.getText().toString().equals(HOPE_FARM) && map.searchedlat != 12.9830);
        return (TH_MenuActivity) map.getActivity();
    }

    /** The platform geocoder, finding what the test gives it. */
    @Implements(Geocoder.class)
    public static class ShadowFoundGeocoder {
        /**
         * Static and shared across every lookup; each test that installs this shadow sets it
         * before opening the map.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults, so the app gets exactly the list in found.
            return found;
        }
    }

    private static void waitForNearMe(TH_MenuActivity menu) {
        // Confirming or saving ends with the map replaced by the near-me fragment, so this swap
        // signals that the action has completed.
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof TH_Fragment_Nearme);
    }

    @Test
    public void confirmedLocationBecomesDeliveryLocation() {
        TH_MenuActivity menu = mapMovedNearHopeFarm("0");
        // Confirm location takes the dragged centre and its address, with no house details asked
        // for.
        menu.findViewById(R.id.tv_confirmloc).performClick();
        waitForNearMe(menu);
        TH_SavedPrefs prefs = new TH_SavedPrefs(menu);
        assertEquals(HOPE_FARM, prefs.getPlacename());
        // The delivery latitude must come from the dragged centre, not the opening 12.9830, so it
        // has to differ by more than 0.0001.
        assertTrue(Math.abs(Double.parseDouble(prefs.getdelLat()) - 12.9830) > 0.0001);
    }

    @Test
    public void detailedAddressIsSavedWithItsTag() {
        TH_MenuActivity menu = mapMovedNearHopeFarm("601");
        menu.findViewById(R.id.tv_saveproceed).performClick();
        // With house number and landmark both empty, the save is refused with this toast and the
        // screen stays.
        assertEquals("Please fill all data", ShadowToast.getTextOfLatestToast());
        ((EditText) menu.findViewById(R.id.edit_houseno)).setText("Flat 2");
        ((EditText) menu.findViewById(R.id.edit_landmark)).setText("Near the temple");
        // Tags the address as Work, which the manage screen shows as its type.
        menu.findViewById(R.id.ll_work).performClick();
        menu.findViewById(R.id.tv_saveproceed).performClick();
        waitForNearMe(menu);
        assertEquals(HOPE_FARM, new TH_SavedPrefs(menu).getPlacename());

        TH_ManageAdress manage = Robolectric.buildActivity(TH_ManageAdress.class).setup().get();
        RecyclerView rv = manage.findViewById(R.id.rv_address);
        // The adapter appears once the address list reply arrives. Exactly one row means this save
        // stored one address for user 601.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("Work", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        // The manage row joins house number, landmark and place name with ", ".
        assertEquals("Flat 2, Near the temple, " + HOPE_FARM,
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowFoundGeocoder.class)
    public void aPlaceTheWebLookupLacksShowsThePlatformAddress() {
        // An empty platform result, combined with coordinates the web lookup has nothing for,
        // makes the app ask for manual entry.
        ShadowFoundGeocoder.found = new ArrayList<>();
        TH_Setdeliveryloc_fragment map = mapAt("0", "13.3702", "77.6835");
        TestSupport.waitFor(() -> "Unable to fetch address please enter manually".equals(ShadowToast.getTextOfLatestToast()));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Nandi Hills Road");
        address.setAddressLine(1, "Chikkaballapur");
        address.setAddressLine(2, "Karnataka 562103");
        // Now the platform geocoder has an answer, and the next drag starts a lookup that uses it.
        ShadowFoundGeocoder.found = List.of(address);
        drag(map);
        // The three address lines are joined as line0 + " ," + line1 + ", " + line2; the first
        // separator differs from the second.
        TestSupport.waitFor(() -> map.tv_searchaddress.getText().toString().equals("Nandi Hills Road ,Chikkaballapur, Karnataka 562103"));
    }

    @Test
    public void backFromTheMapPicksTheDeliveryLocationAgain() throws Exception {
        TH_Setdeliveryloc_fragment map = mapAt("602", "12.9830", "77.7515");
        // The address is seeded after the map has opened, so the picker reached through back loads
        // it fresh.
        TH_PickLocationActivityTest.seed("602", "1", "1", "12A", "ITPL Main Road, Pattandur Agrahara");
        // The back arrow starts the picker instead of simply closing the map.
        map.getView().findViewById(R.id.Iv_setdeliveryback).performClick();
        TH_PickLocationActivity picker = Robolectric.buildActivity(TH_PickLocationActivity.class,
                shadowOf(map.getActivity()).getNextStartedActivity()).setup().get();
        // Tapping the seeded row makes it the delivery place even when the picker was reached from
        // the map.
        TH_PickLocationActivityTest.tapRow(picker.findViewById(R.id.rv_savedadd), 0);
        assertEquals("ITPL Main Road, Pattandur Agrahara", new TH_SavedPrefs(picker).getPlacename());
    }
}
