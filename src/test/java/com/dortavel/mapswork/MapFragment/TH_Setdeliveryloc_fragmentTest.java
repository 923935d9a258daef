package com.dortavel.mapswork.MapFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.dortavel.mapswork.TH_PickLocationActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fragments.TH_Fragment_Nearme;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_Setdeliveryloc_fragmentTest {
    static final String HOPE_FARM = "Hope Farm Junction, Whitefield, Bengaluru, Karnataka 560066";

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** The map screen as the picker opens it for a searched place near Hope Farm; the map is then dragged a little. */
    private static TH_MenuActivity mapMovedNearHopeFarm(String userId) {
        TH_PickLocationActivityTest.home(userId);
        Intent intent = new Intent().putExtra("LocationAddress", "Typed place").putExtra("searchedlat", "12.9830")
                .putExtra("searchedlng", "77.7515").putExtra("isGoingToMap", true);
        TH_MenuActivity menu = Robolectric.buildActivity(TH_MenuActivity.class, intent).setup().get();
        TH_Setdeliveryloc_fragment map = (TH_Setdeliveryloc_fragment) menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        TestSupport.waitFor(() -> map.mGoogleMap != null);
        assertEquals("Typed place", map.tv_searchaddress.getText().toString());
        View area = map.mapFragment.getView();
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 130, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 130, 0));
        TestSupport.waitFor(() -> map.tv_searchaddress.getText().toString().equals(HOPE_FARM));
        return menu;
    }

    private static void waitForNearMe(TH_MenuActivity menu) {
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof TH_Fragment_Nearme);
    }

    @Test
    public void confirmedLocationBecomesDeliveryLocation() {
        TH_MenuActivity menu = mapMovedNearHopeFarm("0");
        menu.findViewById(R.id.tv_confirmloc).performClick();
        waitForNearMe(menu);
        TH_SavedPrefs prefs = new TH_SavedPrefs(menu);
        assertEquals(HOPE_FARM, prefs.getPlacename());
        assertTrue(Math.abs(Double.parseDouble(prefs.getdelLat()) - 12.9830) > 0.0001);
    }

    @Test
    public void detailedAddressIsSavedWithItsTag() {
        TH_MenuActivity menu = mapMovedNearHopeFarm("601");
        menu.findViewById(R.id.tv_saveproceed).performClick();
        assertEquals("Please fill all data", ShadowToast.getTextOfLatestToast());
        ((EditText) menu.findViewById(R.id.edit_houseno)).setText("Flat 2");
        ((EditText) menu.findViewById(R.id.edit_landmark)).setText("Near the temple");
        menu.findViewById(R.id.ll_work).performClick();
        menu.findViewById(R.id.tv_saveproceed).performClick();
        waitForNearMe(menu);
        assertEquals(HOPE_FARM, new TH_SavedPrefs(menu).getPlacename());

        TH_ManageAdress manage = Robolectric.buildActivity(TH_ManageAdress.class).setup().get();
        RecyclerView rv = manage.findViewById(R.id.rv_address);
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("Work", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Flat 2, Near the temple, " + HOPE_FARM,
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
    }
}
