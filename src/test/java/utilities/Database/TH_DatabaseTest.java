/*
 * Robolectric tests of TH_Database's cart table. Each helper call builds a new TH_Database on the
 * application context, while TH_SavedPrefs holds the current user id, which starts as "0" in every
 * test. The user test shows that rows are stored under that id and that clearDb removes only the
 * current user's rows.
 */
package utilities.Database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import utilities.TH_SavedPrefs;

/** The cart table as TH_CategoryList.setCart and the cart screens use it. */
@RunWith(RobolectricTestRunner.class)
public class TH_DatabaseTest {
    private TH_SavedPrefs prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = new TH_SavedPrefs(context);
        prefs.setUser_id("0");
    }

    /**
     * Inserts one cart row with the given units; the customisation flag is 1 when the custom text
     * is non-empty and 0 otherwise.
     */
    private TH_Database add(String itemId, int units, String custom) {
        TH_Database db = new TH_Database(RuntimeEnvironment.getApplication());
        db.insertItem("Rest", "cat1", "Addr", "img", itemId, "Item " + itemId, String.valueOf(units), "50",
                "1", "50", "Item " + itemId, "r1", "", "", "", custom.isEmpty() ? 0 : 1, custom);
        return db;
    }

    @Test
    public void getAllCartLeavesOutRowsAtZeroUnits() {
        add("1", 2, "");
        TH_Database db = add("2", 1, "");
        // Finds the row's id so that updateProduct can set its units to "0".
        int id = db.getDataCat("cat1", "2").get(0).getAsInteger("id");
        db.updateProduct(id, "0", "50", 0, "1", "50");
        ArrayList<ContentValues> cart = db.getAllCart("0");
        assertEquals(1, cart.size());
        assertEquals("1", cart.get(0).getAsString("product_id"));
    }

    @Test
    public void getDataCatMatchesOnlyThatCustomisation() {
        add("3", 1, "Large");
        TH_Database db = add("3", 1, "Large,Cheese");
        // A lookup with "Large" matches only the row whose customisation is exactly "Large", not
        // "Large,Cheese"; without that argument, both rows of item 3 match.
        assertEquals(1, db.getDataCat("cat1", "3", "Large").size());
        assertEquals(2, db.getDataCat("cat1", "3").size());
    }

    @Test
    public void updateUserIdMovesGuestRowsAndClearDbEmptiesOnlyCurrentUser() {
        TH_Database db = add("4", 1, "");
        prefs.setUser_id("7");
        // The guest row made under user "0" moves to user "7", so with item 5 that user has two
        // rows and the guest has none.
        db.updateUserId("7");
        add("5", 1, "");
        assertEquals(2, db.getAllCart("7").size());
        assertEquals(0, db.getAllCart("0").size());

        prefs.setUser_id("0");
        add("6", 1, "");
        prefs.setUser_id("7");
        db.clearDb();
        assertEquals(0, db.getAllCart("7").size());
        assertEquals(1, db.getAllCart("0").size());
    }

    @Test
    public void getCartCountReadsTheCountStoredForTheUser() {
        TH_Database db = new TH_Database(RuntimeEnvironment.getApplication());
        prefs.setCartNum(3);
        // insertCartCount stores the cart count from prefs, 3 here, and getCartCount reads it
        // back.
        db.insertCartCount();
        assertEquals(3, db.getCartCount());
    }
}
