/*
 * Robolectric tests that drive the restaurant screen TH_CategoryList against a backend started
 * once for the class, each test starting as a guest at the same coordinates. The open helper
 * starts the screen through its Intent extras and waits for menu rows. The row helper forces a
 * layout so that view holders exist before a click, and item and text read views from that layout.
 * The cart helper reads the local cart rows stored under "0" straight from the database, so every
 * assertion on it sees what the screen has written. The tests cover category switching, unit
 * counts, customisable options, repeat-last, opening hours, replacing another restaurant's cart
 * and the embedded cart fragment.
 */
package com.dortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.TimeZone;

import backend.Backend;
import fragments.TH_CartFragment;
import utilities.Database.TH_Database;

/** The restaurant screen as Near Me opens it, on the backend stand-in's menus. */
@RunWith(RobolectricTestRunner.class)
public class TH_CategoryListTest {
    @BeforeClass
    public static void backend() {
        // Every test in the class shares this one backend and its seeded restaurants and menus.
        TestSupport.startBackend();
    }

    @Before
    public void setUp() {
        // Runs before every test so that each one begins as a guest at the same coordinates.
        TestSupport.guestAt(12.9698, 77.75);
    }

    /** Opens a restaurant with the extras TH_HotelListAdapter puts and waits for its menu. */
    public static ActivityController<TH_CategoryList> open(String id, String name) {
        // The rating extra "4.26" is shown rounded to one decimal, as "4.3", which the first test
        // checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TH_CategoryList.class)
                .putExtra("RESTID", id).putExtra("restaurant_image", "")
                .putExtra("restaurant_rating", "4.26").putExtra("restaurant_name", name)
                .putExtra("restaurant_address", "Address").putExtra("restaurant_cooking_time", "30")
                .putExtra("restaurant_cost_for_two", "0.5").putExtra("restaurant_delivery_time", "30 mins");
        // setup() takes the activity through create, start and resume. The menu then arrives
        // asynchronously, so the wait polls until the item list has at least one row, and callers
        // can read position 0 straight away.
        ActivityController<TH_CategoryList> controller = Robolectric.buildActivity(TH_CategoryList.class, intent).setup();
        RecyclerView items = controller.get().findViewById(R.id.recycler_catlist);
        TestSupport.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The laid-out row at position of a list. */
    public static View row(RecyclerView list, int position) {
        // The list gets no layout pass on its own here. Measuring it at exactly 1080 px wide and
        // at most 5000 px tall, then laying it out, binds view holders for the rows that fit. A
        // position beyond those rows has no holder, and the next line would throw a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finds a view inside the laid-out row at that position of the item list.
     */
    public static View item(TH_CategoryList activity, int position, int id) {
        return row(activity.findViewById(R.id.recycler_catlist), position).findViewById(id);
    }

    private static String text(TH_CategoryList activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the cart fresh from the database on each call, so counts reflect what the screen has
     * stored, not what it shows.
     */
    private static ArrayList<ContentValues> cart() {
        return new TH_Database(RuntimeEnvironment.getApplication()).getAllCart("0");
    }

    @Test
    public void showsHeaderStripAndTheChosenCategorysItems() {
        TH_CategoryList activity = open("1", "Spice Route").get();
        assertEquals("Spice Route", text(activity, R.id.restname));
        assertEquals("4.3", text(activity, R.id.txtrate));
        RecyclerView strip = activity.findViewById(R.id.recycler_horiz);
        // The strip holds three categories, and the item list starts on the first one.
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Paneer Tikka", ((TextView) item(activity, 0, R.id.itemttxt)).getText().toString());

        // Tapping the strip's second category swaps the item list to that category's items.
        row(strip, 1).performClick();
        assertEquals("Veg Biryani", ((TextView) item(activity, 0, R.id.itemttxt)).getText().toString());

        activity.findViewById(R.id.tv_menu).performClick();
        // The menu button shows a dialog, and its list selects a category as the strip does; here
        // its third row is used.
        Dialog menu = ShadowDialog.getLatestDialog();
        row(menu.findViewById(R.id.rv_menulist), 2).performClick();
        assertEquals("Aloo Paratha", ((TextView) item(activity, 0, R.id.itemttxt)).getText().toString());
    }

    @Test
    public void plainItemCountsAndTotalFollowTheCartAfterReopening() {
        ActivityController<TH_CategoryList> controller = open("1", "Spice Route");
        TH_CategoryList activity = controller.get();
        // The units go add to 1, plus to 2, plus to 3, minus back to 2. At 180 each, that gives
        // the 360 in the bar.
        item(activity, 0, R.id.addlayout).performClick();
        item(activity, 0, R.id.layout_plus).performClick();
        item(activity, 0, R.id.layout_plus).performClick();
        item(activity, 0, R.id.layout_minus).performClick();
        assertEquals("2", text(activity, R.id.cartval));
        assertEquals("360", text(activity, R.id.cartprice));
        assertEquals("2", cart().get(0).getAsString("product_unit"));
        // The first screen is destroyed so that the reopened one can only get its counts back from
        // the stored cart.
        controller.pause().stop().destroy();

        TH_CategoryList again = open("1", "Spice Route").get();
        assertEquals("2", text(again, R.id.cartval));
        assertEquals("360", text(again, R.id.cartprice));
        assertEquals("2", ((TextView) item(again, 0, R.id.txttotal)).getText().toString());
        // The reopened row shows its unit count and the plus/minus controls rather than the plain
        // add button.
        assertEquals(View.VISIBLE, item(again, 0, R.id.quantlay).getVisibility());
    }

    @Test
    public void aRowAtZeroUnitsLeavesTheCartAndTheNextAddStartsANewRow() {
        TH_CategoryList activity = open("1", "Spice Route").get();
        item(activity, 0, R.id.addlayout).performClick();
        // Going from 1 unit to 0 deletes the cart row instead of keeping a row at zero units.
        item(activity, 0, R.id.layout_minus).performClick();
        assertEquals(0, cart().size());
        assertEquals("0", text(activity, R.id.cartprice));
        // Adding again creates a fresh row at 1 unit, so the bar reads 180 and not an older total.
        item(activity, 0, R.id.addlayout).performClick();
        assertEquals(1, cart().size());
        assertEquals("1", cart().get(0).getAsString("product_unit"));
        assertEquals("180", text(activity, R.id.cartprice));
    }

    @Test
    public void customisableItemPricesItsOptionsAndAsksOnTheSecondAdd() {
        TH_CategoryList activity = open("1", "Spice Route").get();
        // The second category's first item has options, so adding it opens an options dialog
        // instead of adding straight away.
        row(activity.findViewById(R.id.recycler_horiz), 1).performClick();
        item(activity, 0, R.id.addlayout).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        TextView price = options.findViewById(R.id.cartprice);
        assertEquals("230", price.getText().toString());
        ExpandableListView list = options.findViewById(R.id.elv);
        // performItemClick takes flat positions, which count group headers along with the children
        // of expanded groups. Both groups are expanded first so that positions 2 and 6 land on the
        // intended option rows.
        list.expandGroup(0);
        list.expandGroup(1);
        list.performItemClick(null, 2, 0);
        list.performItemClick(null, 6, 0);
        // The dialog's price moves from 230 to 305 as options are picked. The stored string that
        // follows lists each chosen option as colon-separated fields.
        assertEquals("305", price.getText().toString());
        options.findViewById(R.id.alertaddbtn).performClick();
        assertEquals("305", text(activity, R.id.cartprice));
        assertEquals("103:15:Papad:Add-ons,103:30:Raita:Add-ons,103:60:Large:Size", cart().get(0).getAsString("customisable_data"));

        item(activity, 0, R.id.layout_plus).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // A second add of a customised item asks first. The no-side button is labelled Repeat
        // Last.
        assertEquals("Repeat Last", ((TextView) ask.findViewById(R.id.nobtntxt)).getText().toString());
        ask.findViewById(R.id.nobtntxt).performClick();
        // Repeat Last adds another unit with the same options, so 305 doubles to 610.
        assertEquals("610", text(activity, R.id.cartprice));

        item(activity, 0, R.id.layout_plus).performClick();
        // Choosing the yes side opens the options dialog afresh. Adding it with its starting
        // choices adds 230, giving 840 (610 + 230), and it forms a second cart row because its
        // options differ.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtntxt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertaddbtn).performClick();
        assertEquals("840", text(activity, R.id.cartprice));
        assertEquals(2, cart().size());
    }

    @Test
    public void repeatLastAfterTheCartWasEmptiedAddsThePlainItem() {
        ActivityController<TH_CategoryList> controller = open("1", "Spice Route");
        TH_CategoryList activity = controller.get();
        row(activity.findViewById(R.id.recycler_horiz), 1).performClick();
        item(activity, 0, R.id.addlayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alertaddbtn).performClick();
        item(activity, 0, R.id.layout_plus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtntxt).performClick();
        // The screen is paused, not destroyed, so that on resume it runs with whatever last-added
        // state it kept before the cart was emptied.
        controller.pause();

        // Meanwhile the order goes out from the cart tab, which empties the cart.
        new TH_Database(activity).clearDb();
        controller.resume();
        item(activity, 0, R.id.layout_plus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtntxt).performClick();
        assertEquals("200", cart().get(0).getAsString("price"));
        // After the cart was emptied, Repeat Last adds a row with no options, at price 200,
        // instead of reusing the options chosen before.
        assertEquals("", cart().get(0).getAsString("customisable_data"));
    }

    @Test
    public void anOptionWithoutChoicesGetsNoneOfTheOptionBefore() throws Exception {
        TH_CategoryList activity = open("1", "Spice Route").get();
        // Fetches a menu reply directly from the backend and appends an option whose data array is
        // empty to the first Main Course item.
        JSONObject reply = AccountTestSupport.emit("restaurantdetail", new JSONObject().put("restaurant_id", "1"));
        reply.getJSONObject("body").getJSONArray("restaurant_menu_items").getJSONObject(0).getJSONArray("Main Course")
                .getJSONObject(0).getJSONArray("customisable_option").put(new JSONObject().put("title", "Spice")
                        .put("type", "radio").put("max_multiple_values", "1").put("data", new JSONArray()));
        // Feeding the edited reply to the screen's menu handler as message 0 makes the screen
        // parse it as if it had come from the socket.
        activity.handler_menu.sendMessage(activity.handler_menu.obtainMessage(0, reply));
        // The wait ends once the second heading's first item has three options, the appended one
        // last. The assertion then checks that its custom data is empty and not carried over from
        // the option before it.
        TestSupport.waitFor(() -> activity.itemHeadings.get(1).getItemList().get(0).getData().size() == 3);
        assertEquals(0, activity.itemHeadings.get(1).getItemList().get(0).getData().get(2).getCustom_data().size());
    }

    @Test
    public void itemsOutsideTheirHoursAndClosedRestaurantsCannotBeAdded() {
        TimeZone zone = TimeZone.getDefault();
        Clock clock = Backend.clock;
        // Local time 15:xx, outside the breakfast window 07:00-11:00; the backend's clock at 12:00 UTC.
        int hour = Instant.now().atZone(ZoneOffset.UTC).getHour();
        // Picks a zone offset that makes local time 15:xx. For example, at 10:00 UTC, (15 - 10 +
        // 36) % 24 - 12 = 5 gives UTC+5; at 20:00 UTC, (15 - 20 + 36) % 24 - 12 = -5 gives UTC-5.
        // The +36 keeps the modulus non-negative, and the result stays within -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((15 - hour + 36) % 24 - 12)));
        // A fixed backend clock decides which restaurants are open regardless of when the test
        // runs.
        Backend.clock = Clock.fixed(Instant.parse("2024-01-01T12:00:00Z"), ZoneOffset.UTC);
        try {
            TH_CategoryList activity = open("1", "Spice Route").get();
            row(activity.findViewById(R.id.recycler_horiz), 2).performClick();
            // The add control is hidden, but performClick still runs its listener, which answers
            // with the not-available toast and adds nothing.
            assertEquals(View.GONE, item(activity, 0, R.id.addlayout).getVisibility());
            item(activity, 0, R.id.addlayout).performClick();
            assertEquals("Item not available ", ShadowToast.getTextOfLatestToast());

            TH_CategoryList closed = open("4", "Night Owl Cafe").get();
            item(closed, 0, R.id.addlayout).performClick();
            assertEquals("Restaurent is closed.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, cart().size());
        } finally {
            TimeZone.setDefault(zone);
            Backend.clock = clock;
        }
    }

    @Test
    public void anotherRestaurantsItemReplacesTheCartOnYes() {
        // Puts a Spice Route item in the cart, so the next restaurant's screen starts with a cart
        // from elsewhere.
        item(open("1", "Spice Route").get(), 0, R.id.addlayout).performClick();
        TH_CategoryList dosa = open("2", "Dosa Corner").get();
        assertEquals("From Spice Route", text(dosa, R.id.tv_fromhotellist));
        item(dosa, 0, R.id.addlayout).performClick();
        // Adding from a second restaurant raises TH_MovetonewCart instead of mixing restaurants in
        // one cart.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TH_MovetonewCart);
        TH_MovetonewCart.yes.performClick();
        // Replacing the cart happens asynchronously, so the test waits for the bar to show the new
        // single unit.
        TestSupport.waitFor(() -> text(dosa, R.id.cartval).equals("1"));
        assertEquals(1, cart().size());
        assertEquals("Masala Dosa", cart().get(0).getAsString("product_name"));
        assertEquals("80", text(dosa, R.id.cartprice));
    }

    @Test
    public void cartButtonOpensTheCartInsideAndBackRecountsTheBar() {
        TH_CategoryList activity = open("1", "Spice Route").get();
        item(activity, 0, R.id.addlayout).performClick();
        // The cart opens as a fragment inside this screen's container rather than as a new
        // activity.
        activity.findViewById(R.id.catglist_cart).performClick();
        TestSupport.waitFor(() -> TH_CartFragment.visible);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer_catlist) instanceof TH_CartFragment);
        // Raising the unit in the cart fragment to 2 changes only the stored cart. Going back must
        // recount the bar to 2 units and 360 (2 × 180).
        row(activity.findViewById(R.id.rv_cart), 0).findViewById(R.id.layout_plus).performClick();

        activity.onBackPressed();
        TestSupport.waitFor(() -> text(activity, R.id.cartval).equals("2"));
        assertEquals("360", text(activity, R.id.cartprice));
    }
}
