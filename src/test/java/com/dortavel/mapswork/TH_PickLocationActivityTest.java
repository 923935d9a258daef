/*
 * Tests the location picker as home and manage addresses open it. A saved address chosen from home
 * becomes the delivery place, and one chosen from manage addresses opens the map form already
 * filled. A typed place opens the map at the search result, and current location asks for
 * permission before opening the map at the device position. The public helpers set up a user with
 * a ready socket, seed addresses over the socket and tap recycler rows by touch; the map-fragment
 * tests reuse them. The private helpers check and consume the intents each screen starts.
 */
package com.dortavel.mapswork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_MainHomeActivity;
import com.dortavel.TH_ManageAdress;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TestSupport;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_PickLocationActivityTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The app's start for a user: home connects the socket. */
    public static TH_MainHomeActivity home(String userId) {
        // guestAt sets location prefs and readies the socket as user "0"; the user id is then
        // replaced before home is built.
        TestSupport.guestAt(12.9698, 77.75).setUser_id(userId);
        TH_MainHomeActivity home = Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
        // Waits again for a connected websocket after home is built, so emits and replies from the
        // screens go out over it.
        TestSupport.socket();
        return home;
    }

    /** Stores an address for the user the way the map screen does. */
    public static void seed(String userId, String type, String tags, String house, String address) throws Exception {
        // A latch of one, released by the reply. The listener is attached before the emit so that
        // a fast reply cannot pass unseen.
        CountDownLatch done = new CountDownLatch(1);
        Socket socket = TestSupport.socket();
        socket.once("return_addaddress", args -> done.countDown());
        // Every seeded address sits at 12.9855, 77.732 with landmark "Near the lake"; the tests
        // check delLat against 12.9855.
        socket.emit("addaddress", new JSONObject().put("userId", userId).put("address_type", type).put("tags", tags)
                .put("house_no", house).put("landmark", "Near the lake").put("address_lat", "12.9855")
                .put("address_long", "77.732").put("id", 0).put("address", address).put("device_id", ""));
        // Blocks this test thread for up to five seconds while the reply arrives on the socket
        // client's own thread, with no main looper idling needed.
        done.await(5, TimeUnit.SECONDS);
    }

    public static void tapRow(RecyclerView rv, int position) {
        // A row exists only after the data arrives and layout runs, so this waits for the view at
        // that position before touching it.
        TestSupport.waitFor(() -> rv.getLayoutManager() != null && rv.getLayoutManager().findViewByPosition(position) != null);
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The row's centre in the recycler's coordinates, since getX and getY are relative to the
        // parent. A down followed by an up 10 ms later at that point counts as a tap.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TH_PickLocationActivity picker(Intent intent) {
        // Fails at once if the previous screen started something other than the picker.
        assertEquals(TH_PickLocationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TH_PickLocationActivity.class, intent).setup().get();
    }

    private static Intent next(android.app.Activity a) {
        // peekNextStartedActivity waits without consuming. getNextStartedActivity then removes the
        // intent, so a later call sees the one after it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void savedAddressFromHomeBecomesDeliveryLocation() throws Exception {
        TH_MainHomeActivity home = home("401");
        seed("401", "1", "1", "12A", "ITPL Main Road, Pattandur Agrahara");
        // The toolbar opens the picker from home.
        home.findViewById(R.id.toolbarlay).performClick();
        TH_PickLocationActivity picker = picker(shadowOf(home).getNextStartedActivity());
        tapRow(picker.findViewById(R.id.rv_savedadd), 0);
        // Chosen from home, a saved address sends the user back to home.
        assertEquals(TH_MainHomeActivity.class.getName(), next(picker).getComponent().getClassName());
        TH_SavedPrefs prefs = new TH_SavedPrefs(picker);
        assertEquals("ITPL Main Road, Pattandur Agrahara", prefs.getPlacename());
        assertEquals("12.9855", prefs.getdelLat());
        // The seeded house number 12A is stored as homeaddress.
        assertEquals("12A", prefs.getHomeaddress());
    }

    @Test
    public void savedAddressFromManageAddressesOpensFilledMapForm() throws Exception {
        home("402");
        seed("402", "1", "1", "12A", "ITPL Main Road, Pattandur Agrahara");
        TH_ManageAdress manage = Robolectric.buildActivity(TH_ManageAdress.class).setup().get();
        // Opened from manage addresses, the picker handles a tapped saved address differently than
        // it does from home.
        manage.findViewById(R.id.tv_add_more_address).performClick();
        TH_PickLocationActivity picker = picker(shadowOf(manage).getNextStartedActivity());
        tapRow(picker.findViewById(R.id.rv_savedadd), 0);
        Intent map = next(picker);
        assertEquals(TH_MenuActivity.class.getName(), map.getComponent().getClassName());
        TH_MenuActivity menu = Robolectric.buildActivity(TH_MenuActivity.class, map).setup().get();
        // The map form's fields appear only after the fragment is attached.
        TestSupport.waitFor(() -> menu.findViewById(R.id.edit_houseno) != null);
        assertEquals("12A", ((EditText) menu.findViewById(R.id.edit_houseno)).getText().toString());
        // The form overlay is shown with the seeded house number, not the bare map.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_over).getVisibility());
    }

    @Test
    public void typedPlaceOpensMapThere() {
        TH_MainHomeActivity home = home("0");
        home.findViewById(R.id.toolbarlay).performClick();
        TH_PickLocationActivity picker = picker(shadowOf(home).getNextStartedActivity());
        ((EditText) picker.findViewById(R.id.adressText)).setText("Hope");
        // Advances the main looper clock by one second, so delayed work posted after typing can
        // run and send the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = picker.findViewById(R.id.searchResultLV);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Picks the first suggestion; its latitude and full address travel in the map intent.
        list.performItemClick(null, 0, 0);
        Intent map = next(picker);
        assertEquals(TH_MenuActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("12.9833", map.getStringExtra("searchedlat"));
        assertEquals("Hope Farm Junction, Whitefield, Bengaluru, Karnataka 560066", map.getStringExtra("LocationAddress"));
    }

    @Test
    public void currentLocationAsksPermissionThenOpensMapThere() {
        TH_MainHomeActivity home = home("0");
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled with a last known position of 12.994, 77.759 but no permission yet, so
        // the tap below must ask first.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.994);
        fix.setLongitude(77.759);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        home.findViewById(R.id.toolbarlay).performClick();
        TH_PickLocationActivity picker = picker(shadowOf(home).getNextStartedActivity());
        ((TextView) picker.findViewById(R.id.tv_currentaddress)).performClick();
        // The permission request the tap made: its code and the permissions asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zero-filled result array reports every permission as granted, since PERMISSION_GRANTED
        // is 0. The grant above makes the system agree with that callback.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent map = next(picker);
        assertEquals(TH_MenuActivity.class.getName(), map.getComponent().getClassName());
        // The map opens at the last known position, passed as strings.
        assertEquals("12.994", map.getStringExtra("searchedlat"));
        assertEquals("77.759", map.getStringExtra("searchedlng"));
    }

    @Test
    public void currentLocationLeftBeforeAFixStopsListening() {
        TH_MainHomeActivity home = home("0");
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Granted up front and with no last known position, so the tap starts listening for
        // updates at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.toolbarlay).performClick();
        ActivityController<TH_PickLocationActivity> c = Robolectric.buildActivity(TH_PickLocationActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        c.get().findViewById(R.id.tv_currentaddress).performClick();
        // A registered listener shows the request is live before the screen is left.
        TestSupport.waitFor(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Leaving the screen before any position arrives must remove its listener.
        c.pause().stop().destroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.994);
        fix.setLongitude(77.759);
        // A position that arrives after destroy must start no screen and find no listener left.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
