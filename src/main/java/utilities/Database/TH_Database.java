/*
 * Keeps a shopper's cart and related per-user data in a local SQLite file: cart items, saved
 * cards, promo codes, a cart counter, recent restaurant searches, searched locations, tagged
 * addresses and confirmed map addresses. Most writes stamp each row with the user id read from
 * TH_SavedPrefs, and reads filter on a user id, taken either from those prefs or from an argument.
 * Each read walks a Cursor and copies every row into a ContentValues keyed by the same column
 * constants used to write it, returning an ArrayList that is empty when nothing matches. The
 * schema is created once in onCreate. Counters and tagged addresses are changed with SQL UPDATE,
 * which only touches rows that already exist, so an insert method must run first.
 */
package utilities.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import utilities.TH_SavedPrefs;

/**
 * Subclass of SQLiteOpenHelper: the framework opens the file lazily on the first
 * getWritableDatabase or getReadableDatabase call, and runs onCreate if the file is new.
 */
public class TH_Database extends SQLiteOpenHelper {

    private static final String TAG = "TH_Database";
    private HashMap map;

    /**
     * File name handed to SQLiteOpenHelper, so every instance of this class shares one on-device
     * database.
     */
    public static final String DATABASE_NAME = "MyCart.db";

    public static final String TABLE_NAME = "MyCart";      //cart table
    public static final String TABLE_USER = "UserTable";   //card detail table
    public static final String TABLE_PROMO = "PromoTable";  //promocode table
    public static final String TABLE_CART_COUNT = "cart_count";
    public static final String TABLE_RECENTSEARCH = "UserRecent";
    /**
     * Shared by UserLocation and UserCnfrmLocation, both of which declare a Tag column.
     */
    public static final String COLUMN_TAG = "Tag";


    public static final String TABLE_LOCATION = "UserLocation";
    public static final String COLUMN_SEARCHREST = "search_rest";
    public static final String COLUMN_SEARCHLOC = "search_location";
    /**
     * searchlat and searchlng are declared in UserLocation, UserchangeLocation and
     * UserCnfrmLocation, so these two constants address all three tables.
     */
    public static final String COLUMN_SEARCHLAT = "searchlat";
    public static final String COLUMN_SEARCHLNG = "searchlng";
    public static final String COLUMN_HOMEADDRESS = "HomeAddress";
    public static final String COLUMN_LANDMARK = "Landmark";
    public static final String COLUMN_CHANGETAG = "changetag";
    public static final String COLUMN_COMPLTEADD = "SelectedAddress";

    public static final String TABLE_CHANGELOCATION = "UserchangeLocation";

    public static final String TABLE_CNFRMLOCATION = "UserCnfrmLocation";
    public static final String COLUMN_SELECTEDADD = "MapSelectedAddress";
    public static final String COLUMN_SAVEDLAT = "MapLat";
    public static final String COLUMN_SAVEDLNG = "MapLng";


    /**
     * Only MyCart and UserTable declare this column, as INTEGER PRIMARY KEY. SQLite then fills it
     * automatically on insert, and the update and delete methods below use it to pick out one row.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CAT_NAME = "cat_name";
    public static final String USER_ID = "user_id";

    public static final String COLUMN_CAT_ID = "cat_id";
    public static final String COLUMN_PRODUCT_ID = "product_id";
    public static final String COLUMN_PRODUCT_NAME = "product_name";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_PRODUCT_IMAGE = "product_image";
    /**
     * product_quantity is an INTEGER column, while product_unit is TEXT. The read methods filter
     * on one or the other, so keep that in mind when adding a new reader.
     */
    public static final String COLUMN_PRODUCT_QUANTITY = "product_quantity";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_PRODUCT_UNIT = "product_unit";
    public static final String COLUMN_PRODUCT_STOCK = "product_stock";
    public static final String COLUMN_PRODUCT_LIMIT = "product_limit";
    public static final String COLUMN_ACTUAL_PRICE = "actual_price";
    public static final String COLUMN_DISCOUNT_PRICE = "discount_price";
    /**
     * Written only by updateWholeProduct, from its max_order argument. insertItem leaves it NULL.
     */
    public static final String COLUMN_PRO_QUANTITY = "pro_quantity";

    public static final String COLUMN_RESTURANT_ID = "restaurant_id";
    /**
     * totalamount has INTEGER affinity, so the text given by insertItem is stored as a number when
     * it looks like one. For example, "250" is stored as the integer 250.
     */
    public static final String COLUMN_TOTALAMOUNT = "totalamount";



    public static final String COLUMN_USERSETADD = "user_setadd";
    public static final String COLUMN_USERSETTAG = "user_settag";

    public static final String COLUMN_CUSTOMISABLE = "customisable";
    public static final String COLUMN_CUSTOMISEDATA = "customisable_data";

    //cards
    public static final String COLUMN_CARD_NUMBER = "card_number";
    public static final String COLUMN_EXP_YEAR = "exp_year";
    public static final String COLUMN_EXP_MONTH = "exp_month";
    public static final String COLUMN_USER_NAME = "user_name";
    public static final String COLUMN_CARD_TYPE = "card_type";
    /**
     * The count column is declared TEXT, so getCartCount relies on SQLite converting text such as
     * "3" to 3 when it reads the value with getInt.
     */
    public static final String COLUMN_CART_COUNT = "count";

    public static final String COLUMN_PROMO_ID = "promo_id";
    public static final String COLUMN_PROMO_DISCOUNT = "promo_discount";
    public static final String COLUMN_PROMO_CODE = "promo_code";
    /**
     * mini_amount is a TEXT column but receives a double, so SQLite stores it as text. For
     * example, 100.0 is saved as "100.0", and getPromos turns it back into a number with
     * getDouble.
     */
    public static final String COLUMN_MIN_AMOUNT = "mini_amount";
    public static final String COLUMN_DISCOUNT_TYPE = "discount_type";


    /**
     * Source of the current user id for every method that does not take one as an argument. It is
     * built once in the constructor, so each call reads whatever id the prefs hold at that moment.
     */
    TH_SavedPrefs savePref;
    Context context;

    /**
     * Passes schema version 1 and a null CursorFactory, so the default cursors are used. onUpgrade
     * runs only if this version number is raised.
     */
    public TH_Database(Context context) {
        super(context, DATABASE_NAME, null, 1);
        savePref = new TH_SavedPrefs(context);
        this.context = context;
        Log.e(TAG, "constructor==" + savePref.getUser_id());
    }

    /**
     * Runs once, when the database file is first created. MyCart and UserTable get an auto-filled
     * id. The other five tables have no key, so inserting the same values twice leaves two
     * identical rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(id INTEGER PRIMARY KEY,cat_name TEXT,cat_id TEXT,product_id VARCHAR,restaurant_id TEXT,user_id TEXT,product_name TEXT,currency TEXT,product_unit TEXT,product_image TEXT,pro_quantity TEXT,product_quantity INTEGER,product_stock INTEGER,product_limit INTEGER,price REAL,actual_price REAL,discount_price REAL,user_settag TEXT,user_setadd TEXT,totalamount INTEGER,customisable INTEGER,customisable_data TEXT )");

        db.execSQL("CREATE TABLE " + TABLE_USER + "(id INTEGER PRIMARY KEY,user_id TEXT,card_number INTEGER,exp_year INTEGER,exp_month INTEGER,user_name TEXT,card_type TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PROMO + "(user_id TEXT,promo_id TEXT,promo_discount TEXT,promo_code TEXT, mini_amount TEXT, discount_type TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CART_COUNT + "(user_id TEXT,count TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_RECENTSEARCH + "(user_id TEXT,search_rest TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_LOCATION + "(user_id TEXT,search_location TEXT,searchlat TEXT,searchlng TEXT,Tag TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CHANGELOCATION + "(user_id TEXT,HomeAddress TEXT,SelectedAddress TEXT,searchlat TEXT,searchlng TEXT,Landmark TEXT,changetag TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CNFRMLOCATION + "(user_id TEXT,MapSelectedAddress TEXT,searchlat TEXT,searchlng TEXT,Tag TEXT)");

    }

    /**
     * Drops the tables named downloads and UserLocation, then runs the CREATE statements from
     * onCreate again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "downloads");
        db.execSQL("DROP TABLE IF EXISTS " + "UserLocation");
        onCreate(db);
    }


    /**
     * Puts 0 into the ContentValues first, so a user with no cart_count row gets 0. When rows
     * exist, only the first one the cursor returns is read.
     */
    public int getCartCount(){
        ContentValues values = new ContentValues();
        values.put(COLUMN_CART_COUNT, 0);
        SQLiteDatabase db = this.getWritableDatabase();
       Cursor cursor = db.rawQuery("select * from " + TABLE_CART_COUNT +" where "+ USER_ID+"=?", new String[]{String.valueOf(savePref.getUser_id())});
        if (cursor.moveToFirst()) {
            values.put(COLUMN_CART_COUNT, cursor.getInt(cursor.getColumnIndex(COLUMN_CART_COUNT)));
        }
        cursor.close();
        return values.getAsInteger(COLUMN_CART_COUNT);
    }

    /**
     * Appends a row for the current user on every call, so calling it twice leaves two promo rows.
     * The result of db.insert is not checked, so true comes back whether or not a row was added.
     */
    public boolean insertPromo(String promo_id, String promo_discount, String promo_code,String discount_type, double amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_PROMO_ID, promo_id);
        contentValues.put(COLUMN_PROMO_DISCOUNT, promo_discount);
        contentValues.put(COLUMN_PROMO_CODE, promo_code);
        contentValues.put(COLUMN_DISCOUNT_TYPE, discount_type);
        contentValues.put(COLUMN_MIN_AMOUNT, amount);
        db.insert(TABLE_PROMO, null, contentValues);
        Log.e(TAG, "DATA PROMO INSERTED");
        return true;
    }
    /**
     * Removes every promo row stamped with the current user id. Other users' promos stay.
     */
    public boolean delPromo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROMO, USER_ID + " = ?",
                new String[]{String.valueOf(savePref.getUser_id())});
        Log.e(TAG, "Promo Deleted");
        return true;
    }

    /**
     * The WHERE clause matches on user id only, so every promo row of the current user is
     * overwritten with these values. If the user has no row yet, nothing is written, and
     * insertPromo is needed instead.
     */
    public void updatePromo(String promo_id, String promo_discount, String promo_code,String discount_type, double amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_PROMO_ID, promo_id);
        contentValues.put(COLUMN_PROMO_DISCOUNT, promo_discount);
        contentValues.put(COLUMN_PROMO_CODE, promo_code);
        contentValues.put(COLUMN_DISCOUNT_TYPE, discount_type);
        contentValues.put(COLUMN_MIN_AMOUNT, amount);
        db.update(TABLE_PROMO, contentValues, USER_ID + " = ?",
                new String[]{String.valueOf(savePref.getUser_id())});
        Log.e(TAG, "Db Promo Updated");
    }


    /**
     * Returns one ContentValues per promo row of the current user, in cursor order. mini_amount is
     * copied as a double, while the other fields are copied as strings.
     */
    public ArrayList<ContentValues> getPromos() {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_PROMO+" where "+ USER_ID+"=?",new String[]{savePref.getUser_id()});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_PROMO_ID, res.getString(res.getColumnIndex(COLUMN_PROMO_ID)));
                values.put(COLUMN_PROMO_DISCOUNT, res.getString(res.getColumnIndex(COLUMN_PROMO_DISCOUNT)));
                values.put(COLUMN_PROMO_CODE, res.getString(res.getColumnIndex(COLUMN_PROMO_CODE)));
                values.put(COLUMN_DISCOUNT_TYPE, res.getString(res.getColumnIndex(COLUMN_DISCOUNT_TYPE)));
                values.put(COLUMN_MIN_AMOUNT, res.getDouble(res.getColumnIndex(COLUMN_MIN_AMOUNT)));

                array_list.add(values);
            }  while (res.moveToNext());
        }
        res.close();
        return array_list;
    }


    /**
     * Takes the count from TH_SavedPrefs.getCart_num rather than from an argument. Each call adds
     * another row, so CheckIsDataAlreadyInDBorNot can tell a caller whether updateCartCount should
     * be used instead.
     */
    public boolean insertCartCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_CART_COUNT, savePref.getCart_num());
        db.insert(TABLE_CART_COUNT, null, contentValues);

        Log.e(TAG, "DATA CART INSERTED");
        return true;
    }


    /**
     * Adds one cart row for the current user. SQLite column affinity converts the numeric strings:
     * product_quantity "2" becomes the integer 2, and price "49.5" becomes the real 49.5.
     * product_stock, product_limit and pro_quantity are not set here and stay NULL until
     * updateWholeProduct writes them.
     */
    public boolean insertItem(String cat_name, String cat_id, String currency, String product_image, String product_id, String product_name, String product_unit, String product_price, String product_quantity,String actual_price, String discount_price, String restaurant_id, String total_price, String useradd, String usertag, int custom_val,String custom_data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_CAT_NAME, cat_name);
        contentValues.put(COLUMN_CAT_ID, cat_id);
        contentValues.put(COLUMN_PRODUCT_ID, product_id);
        contentValues.put(COLUMN_PRODUCT_NAME, product_name);
        contentValues.put(COLUMN_CURRENCY, currency);
        contentValues.put(COLUMN_PRODUCT_IMAGE, product_image);
        contentValues.put(COLUMN_PRODUCT_QUANTITY, product_quantity);
        contentValues.put(COLUMN_PRICE, product_price);
        contentValues.put(COLUMN_PRODUCT_UNIT, product_unit);
        contentValues.put(COLUMN_ACTUAL_PRICE, actual_price);
        contentValues.put(COLUMN_DISCOUNT_PRICE, discount_price);
        contentValues.put(COLUMN_RESTURANT_ID, restaurant_id);
        contentValues.put(COLUMN_TOTALAMOUNT, total_price);
        contentValues.put(COLUMN_USERSETADD, useradd);
        contentValues.put(COLUMN_USERSETTAG, usertag);
        contentValues.put(COLUMN_CUSTOMISABLE,custom_val);
        contentValues.put(COLUMN_CUSTOMISEDATA,custom_data);

        db.insert(TABLE_NAME, null, contentValues);
        Log.e(TAG, "DATA INSERTED");
        return true;
    }

    /**
     * Writes into UserLocation, not UserRecent, and appends a new row on every call, so repeating
     * a search stores it again. clearRecent removes these rows by location text.
     */
    public boolean RecentSearch( String search_loc, String tag, String searchlat, String searchlng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_SEARCHLOC, search_loc);
        contentValues.put(COLUMN_TAG, tag);
        contentValues.put(COLUMN_SEARCHLAT,searchlat);
        contentValues.put(COLUMN_SEARCHLNG, searchlng);
        db.insert(TABLE_LOCATION, null, contentValues);
        Log.e(TAG, "DATA INSERTED");
        return true;
    }

    /**
     * Filters on the user_id argument rather than on the prefs, so a caller can read another id's
     * history. Rows come back in cursor order with all five columns as strings.
     */
    public ArrayList<ContentValues> RetriveRecentSearch( String user_id) {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_LOCATION + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});

        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_SEARCHLOC, res.getString(res.getColumnIndex(COLUMN_SEARCHLOC)));
                values.put(COLUMN_TAG, res.getString(res.getColumnIndex(COLUMN_TAG)));
                values.put(COLUMN_SEARCHLAT, res.getString(res.getColumnIndex(COLUMN_SEARCHLAT)));
                values.put(COLUMN_SEARCHLNG, res.getString(res.getColumnIndex(COLUMN_SEARCHLNG)));

                array_list.add(values);
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }


    /**
     * Stores only the chosen address and its tag. The searchlat and searchlng columns of
     * UserCnfrmLocation are left NULL by this method.
     */
    public boolean ConfirmLocation( String selected_loc, String tag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_SELECTEDADD, selected_loc);
        contentValues.put(COLUMN_TAG, tag);

        db.insert(TABLE_CNFRMLOCATION, null, contentValues);
        Log.e(TAG, "DATA Set INSERTED");
        return true;
    }

    /**
     * Returns the confirmed addresses of the given user id. Only user id, address and tag are
     * copied, because ConfirmLocation writes no coordinates.
     */
    public ArrayList<ContentValues> RetriveConfirmLocation( String user_id) {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_CNFRMLOCATION + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});

        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_SELECTEDADD, res.getString(res.getColumnIndex(COLUMN_SELECTEDADD)));
                values.put(COLUMN_TAG, res.getString(res.getColumnIndex(COLUMN_TAG)));

                array_list.add(values);
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }


    /**
     * Appends a tagged address for the current user. UpdateTagsLocation later finds rows by the
     * changetag value written here, so that value is the row's lookup key.
     */
    public boolean SavedTagsLocation( String user_add, String homeadd, String landadd, String changetag,String searchlat, String searchlng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_COMPLTEADD, user_add);
        contentValues.put(COLUMN_HOMEADDRESS, homeadd);
        contentValues.put(COLUMN_LANDMARK,landadd);
        contentValues.put(COLUMN_CHANGETAG,changetag);
        contentValues.put(COLUMN_SEARCHLAT,searchlat);
        contentValues.put(COLUMN_SEARCHLNG, searchlng);

        db.insert(TABLE_CHANGELOCATION, null, contentValues);
        Log.e(TAG, "DATA Cnfrm INSERTED");
        return true;
    }

    /**
     * Reads every tagged address of the given user id, copying all seven columns as strings.
     */
    public ArrayList<ContentValues> RetriveTagloc( String user_id) {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_CHANGELOCATION + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});

        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_COMPLTEADD, res.getString(res.getColumnIndex(COLUMN_COMPLTEADD)));
                values.put(COLUMN_HOMEADDRESS, res.getString(res.getColumnIndex(COLUMN_HOMEADDRESS)));
                values.put(COLUMN_LANDMARK, res.getString(res.getColumnIndex(COLUMN_LANDMARK)));
                values.put(COLUMN_CHANGETAG, res.getString(res.getColumnIndex(COLUMN_CHANGETAG)));
                values.put(COLUMN_SEARCHLAT, res.getString(res.getColumnIndex(COLUMN_SEARCHLAT)));
                values.put(COLUMN_SEARCHLNG, res.getString(res.getColumnIndex(COLUMN_SEARCHLNG)));

                array_list.add(values);
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

    /**
     * The WHERE clause matches on changetag alone, so every row with that tag is rewritten for any
     * user id, and its user_id is set to the current one. If no row has the tag, nothing is
     * written, so SavedTagsLocation must have added it first.
     */
    public boolean UpdateTagsLocation( String user_add, String homeadd, String landadd, String changetag,String searchlat, String searchlng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_COMPLTEADD, user_add);
        contentValues.put(COLUMN_HOMEADDRESS, homeadd);
        contentValues.put(COLUMN_LANDMARK,landadd);
        contentValues.put(COLUMN_CHANGETAG,changetag);
        contentValues.put(COLUMN_SEARCHLAT,searchlat);
        contentValues.put(COLUMN_SEARCHLNG, searchlng);

        db.update(TABLE_CHANGELOCATION,contentValues,COLUMN_CHANGETAG+" = ?",new String[]{changetag});
        Log.e(TAG, "DATA Cnfrm Updated");
        return true;
    }

    /**
     * card_number, exp_month and exp_year are INTEGER columns, so numeric strings are stored as
     * numbers. For example, "0123" is saved as 123 and its leading zero is lost.
     */
    public boolean insertCardDetails(String user_name, String card_number, String exp_month, String exp_year,String card_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_USER_NAME, user_name);
        contentValues.put(COLUMN_CARD_NUMBER, card_number);
        contentValues.put(COLUMN_EXP_MONTH, exp_month);
        contentValues.put(COLUMN_EXP_YEAR, exp_year);
        contentValues.put(COLUMN_CARD_TYPE, card_type);
        db.insert(TABLE_USER, null, contentValues);
        Log.e(TAG, "DATA INSERTED");
        return true;
    }


    /**
     * A row matches only if cat_id, product_id, user id and customisable_data all agree, so one
     * product with different customisation data is a separate row. String.valueOf turns a null
     * custom into the text "null", which never matches a NULL customisable_data.
     */
    public ArrayList<ContentValues> getDataCat(String cat_id, String id,String custom) {
        Log.e(TAG, "cat_id== " + cat_id);
        Log.e(TAG, "id== " + id);
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + COLUMN_CAT_ID + "=?" + " and " + COLUMN_PRODUCT_ID + "=?" + " and " + USER_ID + "=?" + " and " +COLUMN_CUSTOMISEDATA + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(cat_id), String.valueOf(id), String.valueOf(savePref.getUser_id()), String.valueOf(custom)});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, res.getInt(res.getColumnIndex(COLUMN_ID)));
                values.put(COLUMN_CAT_NAME, res.getString(res.getColumnIndex(COLUMN_CAT_NAME)));
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_CAT_ID, res.getString(res.getColumnIndex(COLUMN_CAT_ID)));
                values.put(COLUMN_PRODUCT_ID, res.getString(res.getColumnIndex(COLUMN_PRODUCT_ID)));
                values.put(COLUMN_PRODUCT_NAME, res.getString(res.getColumnIndex(COLUMN_PRODUCT_NAME)));
                values.put(COLUMN_CURRENCY, res.getString(res.getColumnIndex(COLUMN_CURRENCY)));
                values.put(COLUMN_PRODUCT_IMAGE, res.getString(res.getColumnIndex(COLUMN_PRODUCT_IMAGE)));
                values.put(COLUMN_PRODUCT_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRODUCT_QUANTITY)));
                values.put(COLUMN_PRICE, res.getString(res.getColumnIndex(COLUMN_PRICE)));
                values.put(COLUMN_PRODUCT_UNIT, res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)));
                values.put(COLUMN_PRODUCT_STOCK, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_STOCK)));
                values.put(COLUMN_PRODUCT_LIMIT, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_LIMIT)));
                values.put(COLUMN_ACTUAL_PRICE, res.getString(res.getColumnIndex(COLUMN_ACTUAL_PRICE)));
                values.put(COLUMN_DISCOUNT_PRICE, res.getString(res.getColumnIndex(COLUMN_DISCOUNT_PRICE)));
                values.put(COLUMN_PRO_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRO_QUANTITY)));
                values.put(COLUMN_RESTURANT_ID, res.getString(res.getColumnIndex(COLUMN_RESTURANT_ID)));
                values.put(COLUMN_TOTALAMOUNT, res.getString(res.getColumnIndex(COLUMN_TOTALAMOUNT)));
                values.put(COLUMN_USERSETADD, res.getString(res.getColumnIndex(COLUMN_USERSETADD)));
                values.put(COLUMN_USERSETTAG, res.getString(res.getColumnIndex(COLUMN_USERSETTAG)));
                values.put(COLUMN_CUSTOMISABLE, res.getString(res.getColumnIndex(COLUMN_CUSTOMISABLE)));
                values.put(COLUMN_CUSTOMISEDATA, res.getString(res.getColumnIndex(COLUMN_CUSTOMISEDATA)));
                // Rows whose product_unit text is "0", in any case, are left out of the result
                // even though they matched the query.
                if (!res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)).equalsIgnoreCase("0")) {
                    array_list.add(values);
                }
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

    /**
     * Same lookup and same product_unit filter as the four-argument overload, without the
     * customisation condition, so every customised variant of the product is returned.
     */
    public ArrayList<ContentValues> getDataCat(String cat_id, String id) {
        Log.e(TAG, "cat_id== " + cat_id);
        Log.e(TAG, "id== " + id);
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + COLUMN_CAT_ID + "=?" + " and " + COLUMN_PRODUCT_ID + "=?" + " and " + USER_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(cat_id), String.valueOf(id), String.valueOf(savePref.getUser_id())});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, res.getInt(res.getColumnIndex(COLUMN_ID)));
                values.put(COLUMN_CAT_NAME, res.getString(res.getColumnIndex(COLUMN_CAT_NAME)));
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_CAT_ID, res.getString(res.getColumnIndex(COLUMN_CAT_ID)));
                values.put(COLUMN_PRODUCT_ID, res.getString(res.getColumnIndex(COLUMN_PRODUCT_ID)));
                values.put(COLUMN_PRODUCT_NAME, res.getString(res.getColumnIndex(COLUMN_PRODUCT_NAME)));
                values.put(COLUMN_CURRENCY, res.getString(res.getColumnIndex(COLUMN_CURRENCY)));
                values.put(COLUMN_PRODUCT_IMAGE, res.getString(res.getColumnIndex(COLUMN_PRODUCT_IMAGE)));
                values.put(COLUMN_PRODUCT_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRODUCT_QUANTITY)));
                values.put(COLUMN_PRICE, res.getString(res.getColumnIndex(COLUMN_PRICE)));
                values.put(COLUMN_PRODUCT_UNIT, res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)));
                values.put(COLUMN_PRODUCT_STOCK, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_STOCK)));
                values.put(COLUMN_PRODUCT_LIMIT, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_LIMIT)));
                values.put(COLUMN_ACTUAL_PRICE, res.getString(res.getColumnIndex(COLUMN_ACTUAL_PRICE)));
                values.put(COLUMN_DISCOUNT_PRICE, res.getString(res.getColumnIndex(COLUMN_DISCOUNT_PRICE)));
                values.put(COLUMN_PRO_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRO_QUANTITY)));
                values.put(COLUMN_RESTURANT_ID, res.getString(res.getColumnIndex(COLUMN_RESTURANT_ID)));
                values.put(COLUMN_TOTALAMOUNT, res.getString(res.getColumnIndex(COLUMN_TOTALAMOUNT)));
                values.put(COLUMN_USERSETADD, res.getString(res.getColumnIndex(COLUMN_USERSETADD)));
                values.put(COLUMN_USERSETTAG, res.getString(res.getColumnIndex(COLUMN_USERSETTAG)));
                values.put(COLUMN_CUSTOMISABLE, res.getString(res.getColumnIndex(COLUMN_CUSTOMISABLE)));
                values.put(COLUMN_CUSTOMISEDATA, res.getString(res.getColumnIndex(COLUMN_CUSTOMISEDATA)));
                if (!res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)).equalsIgnoreCase("0")) {
                    array_list.add(values);
                }
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

    /**
     * Selects by restaurant and current user only; the id argument is logged but not used in the
     * query. Fewer columns are copied than in getAllCart: the address, tag and customisation
     * fields are left out.
     */
    public ArrayList<ContentValues> getRestData(String restaurant_id, String id) {
        Log.e(TAG, "cat_id== " + restaurant_id);
        Log.e(TAG, "id== " + id);
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + COLUMN_RESTURANT_ID + "=?" +" and " + USER_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(restaurant_id), String.valueOf(savePref.getUser_id())});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, res.getInt(res.getColumnIndex(COLUMN_ID)));
                values.put(COLUMN_CAT_NAME, res.getString(res.getColumnIndex(COLUMN_CAT_NAME)));
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_CAT_ID, res.getString(res.getColumnIndex(COLUMN_CAT_ID)));
                values.put(COLUMN_PRODUCT_ID, res.getString(res.getColumnIndex(COLUMN_PRODUCT_ID)));
                values.put(COLUMN_PRODUCT_NAME, res.getString(res.getColumnIndex(COLUMN_PRODUCT_NAME)));
                values.put(COLUMN_CURRENCY, res.getString(res.getColumnIndex(COLUMN_CURRENCY)));
                values.put(COLUMN_PRODUCT_IMAGE, res.getString(res.getColumnIndex(COLUMN_PRODUCT_IMAGE)));
                values.put(COLUMN_PRODUCT_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRODUCT_QUANTITY)));
                values.put(COLUMN_PRICE, res.getString(res.getColumnIndex(COLUMN_PRICE)));
                values.put(COLUMN_PRODUCT_UNIT, res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)));
                values.put(COLUMN_PRODUCT_STOCK, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_STOCK)));
                values.put(COLUMN_PRODUCT_LIMIT, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_LIMIT)));
                values.put(COLUMN_ACTUAL_PRICE, res.getString(res.getColumnIndex(COLUMN_ACTUAL_PRICE)));
                values.put(COLUMN_DISCOUNT_PRICE, res.getString(res.getColumnIndex(COLUMN_DISCOUNT_PRICE)));
                values.put(COLUMN_PRO_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRO_QUANTITY)));
                values.put(COLUMN_RESTURANT_ID, res.getString(res.getColumnIndex(COLUMN_RESTURANT_ID)));
                values.put(COLUMN_TOTALAMOUNT, res.getString(res.getColumnIndex(COLUMN_TOTALAMOUNT)));
                // Filters on product_quantity here, not product_unit. Reading the INTEGER value 0
                // with getString gives "0", so those rows are skipped.
                if (!res.getString(res.getColumnIndex(COLUMN_PRODUCT_QUANTITY)).equalsIgnoreCase("0")) {
                    array_list.add(values);
                }
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

    /**
     * Matches on the location text only, so rows with that text are removed for every user id in
     * UserLocation.
     */
    public Boolean clearRecent(String search_loc) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOCATION, COLUMN_SEARCHLOC + " = ?", new String[]{search_loc});
        Log.e(TAG, "database cleared");
        return true;
    }

    /**
     * Empties the cart of the current user only. Promos, cards, the counter and location tables
     * are not touched.
     */
    public Boolean clearDb() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, USER_ID + " = ?",
                new String[]{String.valueOf(savePref.getUser_id())});
        Log.e(TAG, "database cleared");
        return true;
    }

    /**
     * Compares against the INTEGER card_number column. SQLite applies numeric affinity to the
     * bound text, so "4111" matches a stored 4111.
     */
    public void deleteCard(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_USER, COLUMN_CARD_NUMBER + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Product Deleted");
    }

    /**
     * Answers whether the given user id has any row in cart_count, by counting the rows the query
     * returns.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String userid) {
        String Query = "Select * from cart_count where user_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(userid)});
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Changes the one cart row with this primary key. Only product_unit, price and product_limit
     * are written, and the stock argument goes into both price and product_limit. max,
     * product_name and product_price are only logged or unused.
     */
    public void updateProduct(int id, String product_quantity, String stock, int max, String product_name, String product_price) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PRODUCT_UNIT, product_quantity);
        contentValues.put(COLUMN_PRICE, stock);
        contentValues.put(COLUMN_PRODUCT_LIMIT, stock);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Db Updated stock limit or amount");
        Log.e(TAG, "limit" + stock);
        Log.e(TAG, "stock" + max);
    }

    /**
     * Sets the address and tag fields of a single cart row, chosen by its primary key.
     */
    public void updatelocationcart(int id, String setadd, String tag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_USERSETADD, setadd);
        contentValues.put(COLUMN_USERSETTAG, tag);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Db Updated with change loc");

    }

    public void getQuantityProduct(int id, String stock, String product_quantity, int max, String actual_price) {
        String Query = "SELECT  * FROM " + TABLE_NAME + " where " + COLUMN_CAT_ID + "=?" + " and " + USER_ID + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery(Query, new String[]{String.valueOf(id), String.valueOf(savePref.getUser_id())});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_PRODUCT_UNIT, res.getInt(res.getColumnIndex(COLUMN_PRODUCT_UNIT)));
                values.put(COLUMN_ACTUAL_PRICE, res.getString(res.getColumnIndex(COLUMN_ACTUAL_PRICE)));
            } while (res.moveToNext());
        }
        res.close();

        Log.e(TAG, "Db Updated stock limit or amount");
        Log.e(TAG, "limit" + product_quantity);
        Log.e(TAG, "stock" + max);
    }

    /**
     * Appends a restaurant search for the current user to UserRecent. Repeats are stored again,
     * since the table has no key.
     */
    public boolean RecentSearchRest(String search_rest) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, savePref.getUser_id());
        contentValues.put(COLUMN_SEARCHREST, search_rest);

        db.insert(TABLE_RECENTSEARCH, null, contentValues);
        Log.e(TAG, "DATA INSERTED");
        return true;
    }

    /**
     * Returns the user id and search text of each UserRecent row for the given user id, in cursor
     * order.
     */
    public ArrayList<ContentValues> RetriveRecentSearchRest( String user_id) {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_RECENTSEARCH + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_SEARCHREST, res.getString(res.getColumnIndex(COLUMN_SEARCHREST)));
               array_list.add(values);
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

        /**
         * Updates one cart row by primary key. The product_quantity double goes to price, stock
         * and max go to product_stock and product_limit, max_order goes to pro_quantity, and
         * product_unit is replaced. The product_quantity column itself is changed only by
         * updateQuantity.
         */
        public void updateWholeProduct(int id, double product_quantity, int stock, int max, double discounted_price, double actual_price, String product_name,String max_order,String product_unit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PRICE,product_quantity);
        contentValues.put(COLUMN_DISCOUNT_PRICE,discounted_price);
        contentValues.put(COLUMN_ACTUAL_PRICE,actual_price);

        contentValues.put(COLUMN_PRODUCT_STOCK, stock);
        contentValues.put(COLUMN_PRODUCT_LIMIT, max);

        contentValues.put(COLUMN_PRODUCT_NAME,product_name);
        contentValues.put(COLUMN_PRO_QUANTITY, max_order);
        contentValues.put(COLUMN_PRODUCT_UNIT, product_unit);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Db Updated");
    }


    /**
     * Stores an int in the INTEGER product_quantity column of one row. delete0QProduct and
     * getRestData treat the value 0 as an empty line.
     */
    public void updateQuantity(int id, int product_quantity) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_PRODUCT_QUANTITY,
                product_quantity);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Db update Quantity");

    }
    /**
     * An UPDATE matched on user id, so it changes nothing when insertCartCount has never run for
     * that id. The count is stored as text, for example "5".
     */
    public void updateCartCount(String userid,String count) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, userid);
        contentValues.put(COLUMN_CART_COUNT, count);
        db.update(TABLE_CART_COUNT, contentValues, USER_ID + " = ?",
                new String[]{String.valueOf(userid)});
        Log.e(TAG, "Db Updated");
    }

    /**
     * The unquoted 0 is compared with the TEXT user_id column, so SQLite compares it as the text
     * "0". Cart rows saved under id "0" are moved to the given user id, and other tables keep
     * their rows.
     */
    public boolean updateUserId(String user_id) {
        Log.e(TAG, "user_id==" + user_id);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_ID, user_id);
        db.update(TABLE_NAME, contentValues, USER_ID + "=0", null);
        Log.e(TAG, "Db user_id Updated");
        return true;
    }

    /**
     * Deletes every cart row whose product_quantity equals 0, for all user ids. The "0" argument
     * is compared numerically because of the column's INTEGER affinity.
     */
    public void delete0QProduct() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_PRODUCT_QUANTITY + " = ?",
                new String[]{String.valueOf(0)});
        Log.e(TAG, "Product guest user Deleted");
    }

    /**
     * Removes one cart row by primary key. SQLite compares the text id numerically, so "7" matches
     * id 7.
     */
    public void deleteProduct(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "Product Deleted");
    }
    /**
     * Replaces the customisation text and price of one cart row. The int price is stored in the
     * REAL price column.
     */
    public void updateCustomProduct(int id, String customdata, int price) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CUSTOMISEDATA, customdata);
        contentValues.put(COLUMN_PRICE,price);
        db.update(TABLE_NAME, contentValues, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});

    }
    /**
     * Deletes the cart rows of the given user id; clearDb does the same for the prefs user id.
     */
    public void delUser(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, USER_ID + " = ?",
                new String[]{String.valueOf(id)});
        Log.e(TAG, "User Deleted");
    }

    /**
     * Returns true only when at least one row with that id was deleted, using the count that
     * delete returns.
     */
    public boolean deleteTitle(String id) {
        return getReadableDatabase().delete(TABLE_NAME, "id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Returns every cart row of the given user id with all columns copied as strings. That
     * includes stock and limit, which getDataCat copies as ints.
     */
    public ArrayList<ContentValues> getAllCart(String user_id) {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, res.getInt(res.getColumnIndex(COLUMN_ID)));
                values.put(COLUMN_CAT_NAME, res.getString(res.getColumnIndex(COLUMN_CAT_NAME)));
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_CAT_ID, res.getString(res.getColumnIndex(COLUMN_CAT_ID)));
                values.put(COLUMN_PRODUCT_ID, res.getString(res.getColumnIndex(COLUMN_PRODUCT_ID)));
                values.put(COLUMN_PRODUCT_NAME, res.getString(res.getColumnIndex(COLUMN_PRODUCT_NAME)));
                values.put(COLUMN_CURRENCY, res.getString(res.getColumnIndex(COLUMN_CURRENCY)));
                values.put(COLUMN_PRODUCT_IMAGE, res.getString(res.getColumnIndex(COLUMN_PRODUCT_IMAGE)));
                values.put(COLUMN_PRODUCT_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRODUCT_QUANTITY)));
                values.put(COLUMN_PRICE, res.getString(res.getColumnIndex(COLUMN_PRICE)));
                values.put(COLUMN_PRODUCT_STOCK, res.getString(res.getColumnIndex(COLUMN_PRODUCT_STOCK)));
                values.put(COLUMN_PRODUCT_LIMIT, res.getString(res.getColumnIndex(COLUMN_PRODUCT_LIMIT)));
                values.put(COLUMN_PRODUCT_UNIT, res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT)));
                values.put(COLUMN_ACTUAL_PRICE, res.getString(res.getColumnIndex(COLUMN_ACTUAL_PRICE)));
                values.put(COLUMN_DISCOUNT_PRICE, res.getString(res.getColumnIndex(COLUMN_DISCOUNT_PRICE)));
                values.put(COLUMN_PRO_QUANTITY, res.getString(res.getColumnIndex(COLUMN_PRO_QUANTITY)));
                values.put(COLUMN_TOTALAMOUNT, res.getString(res.getColumnIndex(COLUMN_TOTALAMOUNT)));
                values.put(COLUMN_RESTURANT_ID, res.getString(res.getColumnIndex(COLUMN_RESTURANT_ID)));
                values.put(COLUMN_USERSETADD, res.getString(res.getColumnIndex(COLUMN_USERSETADD)));
                values.put(COLUMN_USERSETTAG, res.getString(res.getColumnIndex(COLUMN_USERSETTAG)));
                values.put(COLUMN_CUSTOMISABLE, res.getString(res.getColumnIndex(COLUMN_CUSTOMISABLE)));
                values.put(COLUMN_CUSTOMISEDATA, res.getString(res.getColumnIndex(COLUMN_CUSTOMISEDATA)));
                // Keeps a row only if product_unit parses to an integer above 0. For example, "2"
                // is kept and "0" is skipped, while text such as "1.5" makes Integer.parseInt
                // throw NumberFormatException.
                if (Integer.parseInt(res.getString(res.getColumnIndex(COLUMN_PRODUCT_UNIT))) > 0) {
                    array_list.add(values);
                }
            } while (res.moveToNext());
        }
        res.close();
        return array_list;
    }

    /**
     * Lists the saved cards of the current user. card_number and the expiry fields are read with
     * getString, so numbers come back as text, for example 123 as "123".
     */
    public ArrayList<ContentValues> getCardDetails() {
        ArrayList<ContentValues> array_list = new ArrayList<ContentValues>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_USER + " where " + USER_ID + "=?";
        Log.e(TAG, selectQuery);
        Cursor res = db.rawQuery(selectQuery, new String[]{String.valueOf(savePref.getUser_id())});
        if (res.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                values.put(COLUMN_ID, res.getInt(res.getColumnIndex(COLUMN_ID)));
                values.put(USER_ID, res.getString(res.getColumnIndex(USER_ID)));
                values.put(COLUMN_USER_NAME, res.getString(res.getColumnIndex(COLUMN_USER_NAME)));
                values.put(COLUMN_CARD_NUMBER, res.getString(res.getColumnIndex(COLUMN_CARD_NUMBER)));
                values.put(COLUMN_EXP_MONTH, res.getString(res.getColumnIndex(COLUMN_EXP_MONTH)));
                values.put(COLUMN_EXP_YEAR, res.getString(res.getColumnIndex(COLUMN_EXP_YEAR)));
                values.put(COLUMN_CARD_TYPE, res.getString(res.getColumnIndex(COLUMN_CARD_TYPE)));
                array_list.add(values);
            } while (res.moveToNext());
        }

        res.close();
        return array_list;
    }


}
