/*
 * Tests for the saved-address screen, which loads a user's addresses from the backend over the
 * shared socket into a list. Each test makes a fresh user with the imported home helper, seeds
 * addresses through the imported seed helper, then builds TH_ManageAdress and waits through list
 * until the adapter and the laid-out children both match the expected row count. The tests cover
 * deleting and editing, a delete that cannot be sent, loading after the socket reconnects, and
 * select mode, which writes the chosen address into saved preferences and finishes.
 */
package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.socket.client.Socket;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import utilities.TH_SavedPrefs;

import static com.dortavel.mapswork.TH_PickLocationActivityTest.home;
import static com.dortavel.mapswork.TH_PickLocationActivityTest.seed;

@RunWith(RobolectricTestRunner.class)
public class TH_ManageAdressTest {
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static RecyclerView list(TH_ManageAdress manage, int rows) {
        RecyclerView rv = manage.findViewById(R.id.rv_address);
        // Waits on the adapter count and the child count together, because rows read through
        // getChildAt must already be laid out.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    /**
     * Counts user ids handed out in this JVM; it is never reset.
     */
    private static int runs;

    /** A user of its own for each run, so that surefire's rerun of a test finds none of the addresses seeded before. */
    private static String user(String id) {
        // The first call with "701" gives "701.1", the next call with any id gets suffix 2, and so
        // on.
        return id + "." + (++runs);
    }

    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void deleteThenEditSavedAddress() throws Exception {
        String user = user("701");
        home(user);
        seed(user, "1", "0", "1", "Kadugodi");
        seed(user, "1", "1", "12A", "ITPL Main Road");
        RecyclerView rv = list(Robolectric.buildActivity(TH_ManageAdress.class).setup().get(), 2);
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // A new screen reloads from the backend and shows the one address left.
        TH_ManageAdress manage = Robolectric.buildActivity(TH_ManageAdress.class).setup().get();
        RecyclerView rv2 = list(manage, 1);
        assertEquals("Work", row(rv2, 0, R.id.tv_type));
        rv2.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        // Edit opens a form inside the same activity, so the test waits for its fields to appear.
        TestSupport.waitFor(() -> manage.findViewById(R.id.edit_houseno) != null);
        EditText house = manage.findViewById(R.id.edit_houseno);
        assertEquals("12A", house.getText().toString());
        house.setText("14B");
        manage.findViewById(R.id.tv_saveproceed).performClick();
        // Saving sends the change and then starts TH_ManageAdress again; the wait covers the
        // backend reply.
        TestSupport.waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent again = shadowOf(manage).getNextStartedActivity();
        assertEquals(TH_ManageAdress.class.getName(), again.getComponent().getClassName());
        RecyclerView rv3 = list(Robolectric.buildActivity(TH_ManageAdress.class, again).setup().get(), 1);
        // The listed address joins house number, landmark and area, so the edited "14B" shows up
        // at the front.
        assertEquals("14B, Near the lake, ITPL Main Road", row(rv3, 0, R.id.tv_address));
    }

    @Test
    public void anAddressStaysListedWhenItsDeleteCannotBeSent() throws Exception {
        String user = user("703");
        home(user);
        seed(user, "1", "2", "5", "Kadugodi");
        RecyclerView rv = list(Robolectric.buildActivity(TH_ManageAdress.class).setup().get(), 1);
        Socket socket = TestSupport.socket();
        socket.disconnect();
        // The delete is tried only once the socket reports it is disconnected.
        TestSupport.waitFor(() -> !socket.connected());
        rv.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Seems you are not connected with internet", ShadowToast.getTextOfLatestToast());
        // The failed send leaves the row in the list.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void listLoadsOnceTheSocketConnectsAndEmptiesWhenTheLastAddressIsGone() throws Exception {
        String user = user("704");
        home(user);
        seed(user, "1", "0", "3", "Hope Farm Junction");
        Socket socket = TestSupport.socket();
        socket.disconnect();
        ActivityController<TH_ManageAdress> controller = Robolectric.buildActivity(TH_ManageAdress.class).setup();
        // The list still fills even though the screen opened with the socket down, once it
        // connects again.
        RecyclerView rv = list(controller.get(), 1);

        CountDownLatch deleted = new CountDownLatch(1);
        socket.once("return_deleteaddress", args -> deleted.countDown());
        // Deletes the only address directly over the socket, behind the open screen.
        socket.emit("deleteaddress", new JSONObject().put("id", controller.get().savedAddressArrayList.get(0).getAddress_id()));
        deleted.await(5, TimeUnit.SECONDS);
        // Pausing and resuming makes the screen reload, and it must show an empty list rather than
        // the stale row.
        controller.pause().resume();
        TestSupport.waitFor(() -> rv.getChildCount() == 0);
    }

    @Test
    public void selectModeMakesAddressTheDeliveryLocation() throws Exception {
        String user = user("702");
        home(user);
        seed(user, "1", "0", "7", "Brookefield");
        TH_ManageAdress manage = Robolectric.buildActivity(TH_ManageAdress.class,
                new Intent().putExtra("isSelectaddress", true)).setup().get();
        RecyclerView rv = list(manage, 1);
        // In select mode, the edit button reads Select.
        assertEquals("Select", row(rv, 0, R.id.tv_edit));
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        // Choosing an address finishes the screen after saving it as the delivery place,
        // coordinates, house number and landmark.
        TestSupport.waitFor(manage::isFinishing);
        TH_SavedPrefs prefs = new TH_SavedPrefs(manage);
        assertEquals("Brookefield", prefs.getPlacename());
        assertEquals("12.9855", prefs.getdelLat());
        assertEquals("7", prefs.getHomeaddress());
        assertEquals("Near the lake", prefs.getLandmark());
    }
}
