/*
 * Tests the cart fragment that opens inside the restaurant screen after items are added from its
 * menu. It checks totals as units change, and shows that the same rows appear from the menu's cart
 * tab and survive a guest's login. Customised rows are edited through an options dialog, and a
 * repeated item with new choices gets a row of its own. Placing an order must empty the stored
 * cart and send the chosen address, which the last test picks and details from the cart itself.
 * Orders are read back through the order history reply.
 */
package fragments;

import static com.dortavel.AccountTestSupport.emit;
import static com.dortavel.TH_CategoryListTest.item;
import static com.dortavel.TH_CategoryListTest.open;
import static com.dortavel.TH_CategoryListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.dortavel.TH_LoginController;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TestSupport;
import com.dortavel.mapswork.TH_PickLocationActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import utilities.Database.TH_Database;
import utilities.TH_SavedPrefs;

/** The cart as TH_CategoryList's cart button opens it, after adding items on the menu. */
@RunWith(RobolectricTestRunner.class)
public class TH_CartFragmentTest {
    /**
     * Guest prefs from setUp; tests log in by setting user id "1".
     */
    private TH_SavedPrefs prefs;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void setUp() {
        prefs = TestSupport.guestAt(12.9698, 77.75);
    }

    /** Spice Route with Paneer Tikka x2 (180) and Chicken 65 x1 (220), its cart open inside it. */
    private ActivityController<TH_CategoryList> cartWithItems() {
        // open, item and row come from TH_CategoryListTest. Paneer Tikka is added, plus raises it
        // to 2, then Chicken 65 is added once: 2×180 + 220 = 580.
        ActivityController<TH_CategoryList> controller = open("1", "Spice Route");
        TH_CategoryList activity = controller.get();
        item(activity, 0, R.id.addlayout).performClick();
        item(activity, 0, R.id.layout_plus).performClick();
        item(activity, 1, R.id.addlayout).performClick();
        // The cart button shows the cart fragment inside the restaurant screen, and rv_cart exists
        // once that fragment is attached.
        activity.findViewById(R.id.catglist_cart).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_cart) != null);
        return controller;
    }

    private static String text(TH_CategoryList activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsWhatTheMenuAddedWithItsTotal() {
        TH_CategoryList activity = cartWithItems().get();
        RecyclerView list = activity.findViewById(R.id.rv_cart);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Paneer Tikka", ((TextView) row(list, 0).findViewById(R.id.itemname)).getText().toString());
        assertEquals("Spice Route", text(activity, R.id.tv_cartrestname));
        // 580 is 2×180 for Paneer Tikka plus 220 for Chicken 65.
        assertEquals("\u20b9 580", text(activity, R.id.tv_itemtotal));
        // The delivery address is the place name guestAt stored.
        assertEquals("Whitefield Main Road", text(activity, R.id.tv_deladdress));
        activity.findViewById(R.id.tv_changeaddress).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(TH_PickLocationActivity.class.getName(), pick.getComponent().getClassName());
        // Change address opens the picker with isComingFromCart set.
        assertEquals(true, pick.getBooleanExtra("isComingFromCart", false));

        // A new menu activity's cart tab (index 2) shows the same two rows, so the cart is read
        // from storage and not from the restaurant screen.
        TH_MenuActivity tabs = Robolectric.buildActivity(TH_MenuActivity.class).setup().get();
        ((TabLayout) tabs.findViewById(R.id.tablayout)).getTabAt(2).select();
        TestSupport.waitFor(() -> tabs.findViewById(R.id.rv_cart) != null);
        assertEquals(2, ((RecyclerView) tabs.findViewById(R.id.rv_cart)).getAdapter().getItemCount());
    }

    @Test
    public void plusAndMinusChangeUnitsAndAnEmptyCartSaysSo() {
        TH_CategoryList activity = cartWithItems().get();
        RecyclerView list = activity.findViewById(R.id.rv_cart);
        // Paneer Tikka goes from 2 to 3: 3×180 + 220 = 760.
        row(list, 0).findViewById(R.id.layout_plus).performClick();
        assertEquals("\u20b9 760", text(activity, R.id.tv_itemtotal));
        // Chicken 65 at one unit is removed rather than kept at zero. One row is left, at 3×180 =
        // 540.
        row(list, 1).findViewById(R.id.layout_minus).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("\u20b9 540", text(activity, R.id.tv_itemtotal));
        // Three minuses take Paneer Tikka from 3 to 0 and empty the cart.
        for (int i = 0; i < 3; i++) {
            row(list, 0).findViewById(R.id.layout_minus).performClick();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_emptycart).getVisibility());
        // Guest rows are stored under user id "0", and none remain.
        assertEquals(0, new TH_Database(activity).getAllCart("0").size());
    }

    /**
     * Clicks a button that opens the options dialog and expands both option groups. Child rows
     * then have flat positions across the two groups, which the item clicks use.
     */
    private static Dialog options(View button) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ExpandableListView) dialog.findViewById(R.id.elv)).expandGroup(0);
        ((ExpandableListView) dialog.findViewById(R.id.elv)).expandGroup(1);
        return dialog;
    }

    /** Spice Route with a Veg Biryani added through its options (Regular, 230); its cart open once it has the menu. */
    private static TH_CategoryList customisedCart(String options) {
        TH_CategoryList activity = open("1", "Spice Route").get();
        // The second category in the horizontal strip, whose first item is the customisable Veg
        // Biryani.
        row(activity.findViewById(R.id.recycler_horiz), 1).performClick();
        item(activity, 0, R.id.addlayout).performClick();
        // Adds the item with the dialog's default choices.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertaddbtn).performClick();
        // When options is given, the stored row is rewritten with that options string and price
        // 200 before the cart opens. This tests how a row loads exactly as saved.
        if (options != null) {
            TH_Database db = new TH_Database(activity);
            db.updateCustomProduct(db.getAllCart("0").get(0).getAsInteger("id"), options, 200);
        }
        activity.findViewById(R.id.catglist_cart).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.rv_cart) != null);
        TH_CartFragment cart = (TH_CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer_catlist);
        // The options dialog needs the menu's option data, so this waits for cart.menu before any
        // dialog opens.
        TestSupport.waitFor(() -> !cart.menu.isEmpty());
        return activity;
    }

    @Test
    public void optionsDialogEditsACustomisedRowAndNewCustomisationsGetTheirOwnRows() {
        TH_CategoryList activity = customisedCart(null);
        RecyclerView list = activity.findViewById(R.id.rv_cart);

        Dialog edit = options(row(list, 0).findViewById(R.id.tv_customised));
        // The edit dialog opens at the row's price of 230.
        assertEquals("230", ((TextView) edit.findViewById(R.id.cartprice)).getText().toString());
        ((ExpandableListView) edit.findViewById(R.id.elv)).performItemClick(null, 2, 0);
        // Update rewrites the same row: the total goes from 230 to 290 and the stored options now
        // hold both choices.
        edit.findViewById(R.id.updatealertbtn).performClick();
        assertEquals("\u20b9 290", text(activity, R.id.tv_itemtotal));
        assertEquals("103:30:Raita:Add-ons,103:60:Large:Size", new TH_Database(activity).getAllCart("0").get(0).getAsString("customisable_data"));

        row(list, 0).findViewById(R.id.layout_plus).performClick();
        // Plus on a customised row asks first. Answering with nobtntxt adds a unit with the same
        // options: 2×290 = 580.
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtntxt).performClick();
        assertEquals("\u20b9 580", text(activity, R.id.tv_itemtotal));

        row(list, 0).findViewById(R.id.layout_plus).performClick();
        // Answering with yesbtntxt opens a fresh options dialog instead.
        Dialog added = options(ShadowDialog.getLatestDialog().findViewById(R.id.yesbtntxt));
        ((ExpandableListView) added.findViewById(R.id.elv)).performItemClick(null, 1, 0);
        added.findViewById(R.id.alertaddbtn).performClick();
        // A different customisation gets its own row. There are now 2 rows, and the new one adds
        // 780 − 580 = 200.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("\u20b9 780", text(activity, R.id.tv_itemtotal));
    }

    @Test
    public void aCustomisedRowSavedWithNoOptionsOpensWithNoneTicked() {
        TH_CategoryList activity = customisedCart("");
        Dialog edit = options(row(activity.findViewById(R.id.rv_cart), 0).findViewById(R.id.tv_customised));
        // With no options stored, the dialog starts from the saved price 200 and adds nothing to
        // it.
        assertEquals("200", ((TextView) edit.findViewById(R.id.cartprice)).getText().toString());
    }

    @Test
    public void aGuestLogsInAndComesBackToTheSameRows() {
        ActivityController<TH_CategoryList> controller = cartWithItems();
        TH_CategoryList activity = controller.get();
        // A guest placing an order is sent to log in, tagged From=Cart.
        activity.findViewById(R.id.tv_placeorder).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(TH_LoginController.class.getName(), login.getComponent().getClassName());
        assertEquals("Cart", login.getStringExtra("From"));

        // Paused, as navigating to login would pause it, so the resume below runs the screen's
        // return path.
        controller.pause();
        TH_LoginController screen = Robolectric.buildActivity(TH_LoginController.class, login).setup().get();
        ((TextView) screen.findViewById(R.id.email)).setText("9876543210");
        ((TextView) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.email_sign_in_button).performClick();
        // The login screen finishes once the backend accepts these credentials, which set user id
        // "1".
        TestSupport.waitFor(screen::isFinishing);
        controller.resume();

        assertEquals("1", prefs.getUser_id());
        // The guest's two rows and the 580 total carry over to the logged-in user.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_cart)).getAdapter().getItemCount());
        assertEquals("\u20b9 580", text(activity, R.id.tv_itemtotal));
        // The bar still follows the cart after the login screen paused the restaurant.
        row(activity.findViewById(R.id.rv_cart), 0).findViewById(R.id.layout_plus).performClick();
        activity.onBackPressed();
        // Paneer Tikka 3 plus Chicken 65 1: back on the menu, the cart bar counts 4 units.
        TestSupport.waitFor(() -> text(activity, R.id.cartval).equals("4"));
    }

    @Test
    public void placingAnOrderEmptiesTheCartAndStoresTheOrder() throws Exception {
        // Set before any adding, so the rows are stored under user "1".
        prefs.setUser_id("1");
        TH_CategoryList activity = cartWithItems().get();
        activity.findViewById(R.id.tv_placeorder).performClick();
        // The empty-cart message shows once the order has gone through.
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_emptycart).getVisibility() == View.VISIBLE);
        assertEquals(0, new TH_Database(activity).getAllCart("1").size());

        JSONObject order = lastOrder();
        // The booking id saved in prefs is the newest order's id.
        assertEquals(prefs.getbookingid(), order.getString("booking_id"));
        // The items subtotal is 580 over two cart lines.
        assertEquals("580", order.getString("items_sub_total"));
        assertEquals(2, order.getJSONArray("CartDetailarray").length());
    }

    /** User 1's newest order, as the order history gives it. */
    private JSONObject lastOrder() throws Exception {
        return emit("orderhistory", new JSONObject().put("user_id", "1")).getJSONArray("body").getJSONObject(0);
    }

    @Test
    public void anAddressDetailedFromTheCartIsWhereTheOrderGoes() throws Exception {
        prefs.setUser_id("1");
        TH_CategoryList activity = cartWithItems().get();
        // From the cart, the picker and then the map with added details lead to a cart view in the
        // menu activity.
        activity.findViewById(R.id.tv_changeaddress).performClick();
        TH_PickLocationActivity picker = Robolectric.buildActivity(TH_PickLocationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) picker.findViewById(R.id.adressText)).setText("ITPL");
        // Advances the main looper clock by one second so the search for the typed text can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView places = picker.findViewById(R.id.searchResultLV);
        TestSupport.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        TH_MenuActivity map = Robolectric.buildActivity(TH_MenuActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        map.findViewById(R.id.tv_adddetail).performClick();
        ((EditText) map.findViewById(R.id.edit_houseno)).setText("Villa 9");
        ((EditText) map.findViewById(R.id.edit_landmark)).setText("Near the gate");
        map.findViewById(R.id.tv_saveproceed).performClick();
        // After the details are saved, the menu activity shows the cart with its place-order
        // button.
        TestSupport.waitFor(() -> map.findViewById(R.id.tv_placeorder) != null);
        String place = ((TextView) map.findViewById(R.id.tv_deladdress)).getText().toString();
        // The delivery address comes from the first search result for "ITPL".
        assertTrue(place, place.startsWith("ITPL Main Road"));
        map.findViewById(R.id.tv_placeorder).performClick();
        TestSupport.waitFor(() -> map.findViewById(R.id.tv_emptycart).getVisibility() == View.VISIBLE);

        JSONObject order = lastOrder();
        // The order carries the address shown in the cart along with the typed house number and
        // landmark.
        assertEquals(place, order.getString("delivery_address"));
        assertEquals("Villa 9", order.getString("delivery_house_no"));
        assertEquals("Near the gate", order.getString("delivery_landmark"));
    }
}
