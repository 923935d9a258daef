/*
 * Robolectric tests of the search tab in TH_MenuActivity. searchTab places a guest, waits for the
 * application's socket to connect, opens the menu from a home tile and selects tab 1. search then
 * types into the search box and sends the keyboard's search action, and results waits for the
 * result list to be visible with a given row count. The tile chosen changes what a search finds: a
 * coffee search from the ivlay_supliment tile lists Dosa Corner, and the other tests use lay_food.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.dortavel.TH_MainHomeActivity;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utilities.TH_Application;

@RunWith(RobolectricTestRunner.class)
public class TH_Fragment_EventsTest {
    /**
     * Set by searchTab; search and results read it, so searchTab must run first in each test.
     */
    TH_MenuActivity menu;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** From the start: the home tile, then the Search tab. */
    private void searchTab(int tile) {
        TestSupport.guestAt(12.9698, 77.75);
        TH_MainHomeActivity home = Robolectric.buildActivity(TH_MainHomeActivity.class).setup().get();
        // The tile is only tapped once the application's socket reports it is connected.
        TestSupport.waitFor(() -> ((TH_Application) home.getApplication()).getmSocket().connected());
        home.findViewById(tile).performClick();
        menu = Robolectric.buildActivity(TH_MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((TabLayout) menu.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The search box exists only after the tab-1 fragment's view is attached, so the test
        // waits for it.
        TestSupport.waitFor(() -> menu.findViewById(R.id.et_searchevents) != null);
    }

    private void search(String text) {
        EditText box = menu.findViewById(R.id.et_searchevents);
        box.setText(text);
        // Sending IME_ACTION_SEARCH through onEditorAction acts like pressing the keyboard's
        // search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecyclerView results(int rows) {
        RecyclerView rv = menu.findViewById(R.id.rv_searchresult);
        // The wait holds until the list is visible and exactly this many rows are attached.
        TestSupport.waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() == rows);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dishSearchListsItByRestaurantAndOpensTheMenu() {
        searchTab(R.id.ivlay_supliment);
        search("coffee");
        RecyclerView rv = results(2);
        assertEquals("Dosa Corner", text(rv.getChildAt(0), R.id.resName));
        // Each result row holds its own dish list, which fills separately, so it gets its own
        // wait.
        RecyclerView dishes = rv.getChildAt(0).findViewById(R.id.rec_mydises);
        TestSupport.waitFor(() -> dishes.getChildCount() == 1);
        assertEquals("Filter Coffee", text(dishes.getChildAt(0), R.id.support_dish_name));
        dishes.getChildAt(0).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TH_CategoryList.class.getName(), next.getComponent().getClassName());
        // Tapping a dish opens that dish's restaurant menu, id 2 here.
        assertEquals("2", next.getStringExtra("RESTID"));
    }

    @Test
    public void restaurantNameMatchShowsItsDishes() {
        searchTab(R.id.lay_food);
        RecyclerView top = menu.findViewById(R.id.rv_topcuisines);
        // Before any search, the tab shows two top cuisines, North Indian first.
        TestSupport.waitFor(() -> top.getChildCount() == 2);
        assertEquals("North Indian", text(top.getChildAt(0), R.id.tv_foodtype));
        search("spice");
        RecyclerView rv = results(1);
        assertEquals("Spice Route", text(rv.getChildAt(0), R.id.resName));
        RecyclerView dishes = rv.getChildAt(0).findViewById(R.id.rec_mydises);
        // The wait counts adapter items, not attached rows, so all five dishes are checked even if
        // fewer are laid out.
        TestSupport.waitFor(() -> dishes.getAdapter() != null && dishes.getAdapter().getItemCount() == 5);
    }

    @Test
    public void recentSearchIsListedAndSearchedAgain() {
        searchTab(R.id.lay_food);
        search("paneer");
        results(1);
        ((EditText) menu.findViewById(R.id.et_searchevents)).setText("");
        RecyclerView recent = menu.findViewById(R.id.rv_recentevents);
        TestSupport.waitFor(() -> recent.getChildCount() == 1);
        TextView row = recent.getChildAt(0).findViewById(R.id.tv_recentsearch);
        assertEquals("paneer", row.getText().toString());
        // Tapping a recent search puts it back in the box and runs it again.
        row.performClick();
        assertEquals("paneer", ((EditText) menu.findViewById(R.id.et_searchevents)).getText().toString());
        RecyclerView rv = results(1);
        assertEquals("Spice Route", text(rv.getChildAt(0), R.id.resName));
    }

    @Test
    public void noMatchSaysSo() {
        searchTab(R.id.lay_food);
        search("sushi");
        TestSupport.waitFor(() -> menu.findViewById(R.id.tv_nomatch).getVisibility() == View.VISIBLE);
        // With no match, the result list is hidden as well as the message being shown.
        assertEquals(View.GONE, menu.findViewById(R.id.rv_searchresult).getVisibility());
    }
}
