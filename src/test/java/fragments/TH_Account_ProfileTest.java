/*
 * Tests the profile tab of the menu for a guest and for logged-in user 1. The guest page leads to
 * login and help, and help opens a policy web page. A logged-in user's history shows an order
 * placed through the socket, and its detail screen lists the items and total. The history adapter
 * must relabel a reused row for each order it binds, and logging out must return to the guest page
 * with user id "0".
 */
package fragments;

import static com.dortavel.AccountTestSupport.next;
import static com.dortavel.AccountTestSupport.emit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_DetailView;
import com.dortavel.TH_GuestAccount;
import com.dortavel.TH_HelpActivity;
import com.dortavel.TH_LoginController;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TH_PrivacyView;
import com.dortavel.TestSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import adapter.TH_History_Adapter;
import model.DetailGetSet;
import utilities.TH_SavedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TH_Account_ProfileTest {
    /**
     * Set afresh for each test by guest(); tests change its user id to act as a logged-in user.
     */
    private TH_SavedPrefs prefs;
    /**
     * The placed order's body as the backend returned it. Later assertions compare its booking_id
     * and grand_total with what the screens show.
     */
    private JSONObject order;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void guest() {
        prefs = TestSupport.guestAt(12.9698, 77.75);
    }

    /** The menu with the Profile tab selected; its fragment has had its views made. */
    private TH_MenuActivity profileTab() {
        TH_MenuActivity menu = Robolectric.buildActivity(TH_MenuActivity.class).setup().get();
        // Tab 3 is Profile; it is reached through the menu's static tabLayout.
        TH_MenuActivity.tabLayout.getTabAt(3).select();
        // The fragment swap happens on the main looper, so this waits until the profile fragment
        // has its views.
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView() != null);
        return menu;
    }

    /** Logs Asha in, places an order as the cart does, and shows her profile's history with it on top. */
    private RecyclerView.ViewHolder orderRow() throws Exception {
        // Logged in before the tab opens, so the profile shows user 1's history instead of the
        // guest page.
        prefs.setUser_id("1");
        JSONObject item = new JSONObject().put("item_id", "101").put("item_name", "Paneer Tikka").put("item_price", "180")
                .put("item_quantity", "3").put("item_type", "0").put("is_customizable", "0").put("extra_requirement", "");
        // One line, Paneer Tikka x3 at 180, paid COD. The reply body supplies the booking id and
        // grand total checked later.
        order = emit("placeorder", new JSONObject().put("user_id", "1").put("restaurant_id", "1")
                .put("delivery_address", "Whitefield Main Road").put("delivery_house_no", "12").put("delivery_landmark", "")
                .put("delivery_lat", "12.9698").put("delivery_long", "77.75").put("addnote", "").put("payment_type", "COD")
                .put("items", new JSONArray().put(item)).put("Method", "placeorder")).getJSONObject("body");
        RecyclerView history = profileTab().findViewById(R.id.rv_history);
        // The history loads from the backend, and row 0 is this newest order.
        TestSupport.waitFor(() -> history.findViewHolderForAdapterPosition(0) != null);
        return history.findViewHolderForAdapterPosition(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void guestProfileLeadsToLogIn() {
        TH_MenuActivity menu = profileTab();
        menu.findViewById(R.id.guest_login).performClick();
        next(menu, TH_LoginController.class);
    }

    @Test
    public void placedOrderShowsInHistoryWithItsStatus() throws Exception {
        RecyclerView.ViewHolder row = orderRow();
        // The row shows "# " followed by the booking id, and the status text of a just-placed
        // order.
        assertEquals("# " + order.getString("booking_id"), text(row.itemView, R.id.his_orderid));
        assertEquals("Your Order has been Recieved Successfully", text(row.itemView, R.id.tv_orderStatus));
    }

    @Test
    public void orderDetailShowsItsItemsAndTotal() throws Exception {
        RecyclerView.ViewHolder row = orderRow();
        // View detail starts TH_DetailView from the row's activity, which is the menu.
        row.itemView.findViewById(R.id.tv_viewdetail).performClick();
        TH_DetailView detail = Robolectric.buildActivity(TH_DetailView.class,
                next((Activity) row.itemView.getContext(), TH_DetailView.class)).setup().get();
        // The total reads "Total: ₹ " followed by the order's grand_total.
        assertEquals("Total: ₹ " + order.getString("grand_total"), text(detail.getWindow().getDecorView(), R.id.detail_total));
        RecyclerView items = detail.findViewById(R.id.rv_detail);
        TestSupport.waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        // Each item line reads name, " x ", quantity.
        assertEquals("Paneer Tikka x 3", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_dishname));
    }

    @Test
    public void aRowBoundAgainShowsTheStepLabelsOfItsOwnOrder() {
        prefs.setUser_id("1");
        RecyclerView history = profileTab().findViewById(R.id.rv_history);
        // Two bare orders that differ only in status: 7 first, then 8.
        ArrayList<DetailGetSet> orders = new Gson().fromJson("[{\"order_status\": \"7\"}, {\"order_status\": \"8\"}]",
                new TypeToken<ArrayList<DetailGetSet>>() { }.getType());
        TH_History_Adapter adapter = new TH_History_Adapter(orders);
        // The holder is made on a fresh adapter with the history list as its parent, so the test
        // controls exactly which orders it binds.
        TH_History_Adapter.MyViewHolder row = adapter.onCreateViewHolder(history, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Rejected", text(row.itemView, R.id.tv_order));
        // Rebinding the same holder to order 1 must replace the label left by order 0; otherwise
        // it would still read Rejected.
        adapter.bindViewHolder(row, 1);
        assertEquals("Ordered", text(row.itemView, R.id.tv_order));
    }

    @Test
    public void helpOpensAPolicyPage() {
        TH_MenuActivity menu = profileTab();
        menu.findViewById(R.id.guest_help).performClick();
        TH_HelpActivity help = Robolectric.buildActivity(TH_HelpActivity.class, next(menu, TH_HelpActivity.class)).setup().get();
        help.findViewById(R.id.help_refund).performClick();
        // The refund entry opens the policy view with data "3".
        Intent page = next(help, TH_PrivacyView.class);
        assertEquals("3", page.getStringExtra("data"));
        TH_PrivacyView view = Robolectric.buildActivity(TH_PrivacyView.class, page).setup().get();
        // For data "3" the WebView loads a URL containing "r&c".
        assertTrue(shadowOf((WebView) view.findViewById(R.id.wb_privacy)).getLastLoadedUrl().contains("r&c"));
        help.findViewById(R.id.help_back).performClick();
        // Back on the help screen finishes it.
        assertTrue(help.isFinishing());
    }

    @Test
    public void logOutReturnsToGuestProfile() {
        prefs.setUser_id("1");
        TH_MenuActivity menu = profileTab();
        menu.findViewById(R.id.profile_logout).performClick();
        // Logout swaps in the guest page and resets the saved user id.
        TestSupport.waitFor(() -> menu.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof TH_GuestAccount);
        assertEquals("0", prefs.getUser_id());
    }
}
