/*
 * Shows one restaurant's menu and keeps a local cart in step with it. The header is filled first
 * from the launching intent's extras. getResturantDetails then sends a socket request, and
 * handler_menu parses the reply on the main thread into itemHeadings, one heading per menu
 * category. That list feeds the horizontal category strip, the item list for the selected index
 * pos, and the menu dialog. Item taps come back through itemadd, which adjusts the count and total
 * held as integer text in mCartVal and mCartPrice, then calls setCart to write the matching
 * TH_Database row. An "UPDATECART" local broadcast, sent when the cart fragment is left, makes the
 * receiver recount both values from the stored cart.
 */
package com.dortavel;

import adapter.TH_Adapter_Catlist;
import adapter.TH_Adapter_cathori;
import adapter.TH_Menulist_Adapter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsee.Appsee;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

import fragments.TH_CartFragment;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import model.CustomPojo;
import model.Custom_data;
import model.MenuHeadingBean;
import model.MenuItemBean;
import model.TH_RestaurantBean;
import model.TimeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_GPSTracker;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

/**
 * The activity is its own listener for all three adapters: category taps arrive in onItemClick,
 * item add/remove in itemadd, and menu dialog picks in recyclerViewListClicked.
 */
public class TH_CategoryList extends AppCompatActivity implements
        TH_Adapter_cathori.ItemClickListener, TH_Adapter_Catlist.ItemAdd, TH_Menulist_Adapter.RecyclerViewClickListener {
    ImageView catlist_back;

    TextView tv_menu;

    /**
     * Public and static, so it can be reached without an instance; ids() binds it, and onCreate
     * shows "From <cat_name>" in it when the cart's first row belongs to another restaurant.
     */
    public static TextView tv_fromhotellist;
    private static final String TAG = "User";
    RecyclerView recycler_horiz, rv_menulist;
    RelativeLayout btmlayout;
    RelativeLayout rr_completeview, mCartLay, bottomview;
    String arr[] = {"Starter", "Gravy", "Bread", "Beverage", "Indian", "Chinese", "Italian", "Desserts"};
    /**
     * Replaced with a new list for every category key while a reply is parsed; after parsing it
     * holds the items of the last key handled.
     */
    public static ArrayList<MenuItemBean> itemList;
    TH_Adapter_cathori adapter_cathori;
    TH_Adapter_Catlist THAdapter_catlist;
    TH_Menulist_Adapter THMenulist_adapter;
    RecyclerView recycler_catlist;
    /**
     * All five helpers are created or fetched in ids(); THSavedPrefs supplies the user id,
     * delivery coordinates, place name and tags used by the request and the cart rows.
     */
    TH_Application THApplication;
    Socket mSocket;
    TH_GPSTracker THGpsTracker;
    TH_SavedPrefs THSavedPrefs;
    TH_Database THDatabase;
    /**
     * Index into itemHeadings of the category now shown; set by setItemsAdapter and
     * setmenuItemsAdapter, and read by itemadd and setCart to find the tapped item. Being static,
     * it is shared by every instance of this activity.
     */
    static int pos;
    FragmentTransaction fragmentTransaction;
    public TextView mCartVal, mCartPrice;
    /**
     * Cart rows for the current user as returned by getAllCart; the code reads product_unit,
     * price, restaurant_id and cat_name from each ContentValues row.
     */
    ArrayList<ContentValues> list = new ArrayList<>();
    /**
     * Compared with the result code in onActivityResult.
     */
    public static int requestcode = 1;
    /**
     * True when the intent carried a restaurant_image extra; the reply handler then leaves the
     * header as the intent set it instead of overwriting it from the server data.
     */
    boolean isPreviousvalue = false;

    String SetBool = "false";

    TextView mRestName, mRestAdd, mRestRate, mRestDishTime, mRestCost, mRestTime;
    ImageView mimg;
    String comingFromGrocery = "";

    /**
     * One MenuHeadingBean per category key in the menu reply, each holding its items; null until
     * the first successful reply, which is why the menu label checks it before opening the dialog.
     */
    ArrayList<MenuHeadingBean> itemHeadings;
    String openTime = "", closeTime = "";
    ImageView mcatglistcart;
    /**
     * The opening_hours string from the latest restaurant detail; shown in mRestTime and handed to
     * every MenuItemBean and to TH_Adapter_Catlist.
     */
    String opentime = "";

    /**
     * Filled from the detail reply; setCart copies restaurant_name, address and image into each
     * new cart row, and itemadd passes rest_id as the restaurant id. They are null until that
     * reply has been handled.
     */
    String rest_id, restaurantid, restaurant_name, restaurant_display_image, restaurant_address;

    FrameLayout frameContainer_catlist;

    ArrayList<Custom_data> data_pojos;
    ArrayList<CustomPojo> pojos;

    Boolean Checkresturant = true;

    ArrayList<TimeBean> timeBeans;
    private ShimmerFrameLayout mShimmerViewContainer;
    SensorManager sm;
    Sensor accelerometer;
    int isclose;
    /**
     * optInt result from the reply; 0 marks the restaurant offline, which colours the timings red
     * and is passed on to the items and the item adapter.
     */
    int is_online_offline = 0;

    Dialog dialog;
    ArrayList<MenuHeadingBean> menuitem;


    /**
     * Listens for "UPDATECART" only between onResume and onPause. Both branches rebuild the
     * database handle, rebind the click listeners and recount the cart from storage; the else
     * branch also requests the restaurant details again.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes any progress indicator shown through Utils before the counts are redrawn.
            Utils.dismissprogress();
            String changed = intent.getStringExtra("cart_update");

            sm = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (changed == "0") {
                THDatabase = new TH_Database(getApplicationContext());
                // Calling clicks() again is harmless, since setOnClickListener replaces the
                // previous listener on each view.
                clicks();
                list = THDatabase.getAllCart(THSavedPrefs.getUser_id());

                int count = 0;
                int totalprice = 0;
                // count sums product_unit and totalprice sums price × product_unit. For rows
                // (price 120, unit 2) and (price 50, unit 1) that gives count 3 and total 290.
                // Both fields must be integer strings, because Integer.parseInt throws
                // NumberFormatException otherwise.
                for (int i = 0; i < list.size(); i++) {
                    count = count + Integer.parseInt(list.get(i).getAsString("product_unit"));
                    totalprice = totalprice + (Integer.parseInt(list.get(i).getAsString("price")) * Integer.parseInt(list.get(i).getAsString("product_unit")));
                    String tp = String.valueOf(totalprice);

                    Log.e("totalprice", tp);
                }
                // An empty cart clears the send tag saved in preferences.
                if (count == 0) {
                    THSavedPrefs.setSendTag("");
                }

                mCartVal.setText(count + "");
                mCartPrice.setText(totalprice + "");
            } else {
                THDatabase = new TH_Database(getApplicationContext());
                getResturantDetails();
                clicks();
                list = THDatabase.getAllCart(THSavedPrefs.getUser_id());
                int count = 0;
                int totalprice = 0;
                // Same recount as above: for rows (price 40, unit 3) and (price 25, unit 2), count
                // is 5 and total is 170.
                for (int i = 0; i < list.size(); i++) {
                    count = count + Integer.parseInt(list.get(i).getAsString("product_unit"));

                    totalprice = totalprice + (Integer.parseInt(list.get(i).getAsString("price")) * Integer.parseInt(list.get(i).getAsString("product_unit")));

                    String tp = String.valueOf(totalprice);
                    Log.e("totalprice", tp);
                }
                if (count == 0) {
                    THSavedPrefs.setSendTag("");
                }

                mCartVal.setText(count + "");
                mCartPrice.setText(totalprice + "");
            }

        }
    };

    /**
     * Builds the screen in a fixed order. Views and helpers are bound first, the header is filled
     * from the extras, details are requested, and the stored cart is then counted into the bottom
     * bar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_catlist);

        Appsee.start();

        // Must run before anything below, because it binds the views and creates THSavedPrefs and
        // mSocket, which the rest of onCreate uses.
        ids();

        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("restaurant_image")) {
                // hasExtra only checks that the key is present, so a restaurant_image key with an
                // empty value still counts as a previous value.
                isPreviousvalue = true;
            } else {
                isPreviousvalue = false;
            }
            // Sent as restaurant_id in the detail request and compared with the cart's
            // restaurant_id below; it is null when the extra is absent.
            restaurantid = getIntent().getExtras().getString("RESTID");

            mimg.setScaleType(ImageView.ScaleType.FIT_XY);

            String restaurantimage = getIntent().getExtras().getString("restaurant_image");
            // Picasso loads the image asynchronously into the header ImageView; an empty or null
            // URL skips the load and leaves the view as it is.
            if (restaurantimage != null && !restaurantimage.equalsIgnoreCase("")) {
                Picasso.with(TH_CategoryList.this).load(restaurantimage).into(mimg);
            }

            mRestName.setText(getIntent().getExtras().getString("restaurant_name"));

            if (getIntent().hasExtra("restaurant_address")) {
                mRestAdd.setText(getIntent().getExtras().getString("restaurant_address"));
            } else {
                mRestAdd.setText("");
            }

            if (getIntent().hasExtra("restaurant_delivery_time")) {
                mRestDishTime.setText(getIntent().getExtras().getString("restaurant_delivery_time"));
            } else {
                mRestDishTime.setText("");
            }

            if (getIntent().hasExtra("restaurant_cost_for_two")) {
                mRestCost.setText(getIntent().getExtras().getString("restaurant_cost_for_two") + "Km");
                Log.e("mycodeisinclass", getIntent().getExtras().getString("restaurant_cost_for_two"));
            } else {
                mRestCost.setText("");
            }

            if (getIntent().hasExtra("restaurant_rating")) {

                String temp_rating = getIntent().getExtras().getString("restaurant_rating");
                // Rounds to one decimal: "4.26" becomes 42.6, rounds to 43, and is shown as "4.3";
                // a value without a dot such as "4" is shown unchanged. A dotted value that is not
                // a number makes parseDouble throw.
                if (temp_rating.contains(".")) {
                    long roundOff = Math.round(Double.parseDouble(temp_rating) * 10);
                    double dou = (double) roundOff / 10;
                    String rat_value = String.valueOf(dou);
                    mRestRate.setText(rat_value);
                } else {

                    mRestRate.setText(temp_rating);
                }

            } else {
                mRestRate.setText("0");
            }

        }

        // Only sends the request; the reply is handled later by handler_menu, so itemHeadings is
        // still null when onCreate returns.
        getResturantDetails();

        THDatabase = new TH_Database(getApplicationContext());
        clicks();
        // Read once here and written into every cart row that setCart inserts.
        Dbvalue = THSavedPrefs.getPlacename();
        DBTag = THSavedPrefs.getUserTag();
        list = THDatabase.getAllCart(THSavedPrefs.getUser_id());

        // With no stored cart rows the bottom bar stays hidden; itemadd and setCart make it
        // visible again on the first add.
        if (list.isEmpty()) {
            btmlayout.setVisibility(View.GONE);
        }

        // Only the first cart row is checked. When its restaurant differs from the one opened, the
        // "From" label names that row's category.
        if (list != null && list.size() > 0) {

            String rest_id = list.get(0).getAsString("restaurant_id");

            Log.e("restid", rest_id);
            if (!rest_id.equals(restaurantid)) {

                tv_fromhotellist.setVisibility(View.VISIBLE);
                String catname = list.get(0).getAsString("cat_name");
                tv_fromhotellist.setText("From " + catname);
            }

        }

        int count = 0;
        int totalprice = 0;
        String tp = "";

        // Worked example: rows (price 60, unit 1) and (price 30, unit 4) give count 5 and
        // totalprice 180.
        for (int i = 0; i < list.size(); i++) {
            count = count + Integer.parseInt(list.get(i).getAsString("product_unit"));

            totalprice = totalprice + (Integer.parseInt(list.get(i).getAsString("price")) * Integer.parseInt(list.get(i).getAsString("product_unit")));

            tp = String.valueOf(totalprice);

            Log.e("totalprice", tp);
        }

        // The texts are only written when the cart has rows. itemadd later parses both views with
        // Integer.parseInt, so they must hold integer text by the time an item is tapped.
        if (list.size() > 0) {
            mCartPrice.setText(totalprice + "");
            mCartVal.setText(count + "");
        }

        if (list.size() > 0) {
            String rest_id = list.get(0).getAsString("restaurant_id");
            Log.e("cartrestid", rest_id);
        }

        // Copies a static flag from TH_Adapter_Catlist; when it equals "true", the counts just
        // computed are written again and an empty cart clears the send tag.
        AdapterNewdata = TH_Adapter_Catlist.Newdata;
        Log.e("newdata", AdapterNewdata);
        if (AdapterNewdata.equals("true")) {


            if (count == 0) {
                THSavedPrefs.setSendTag("");
            }

            mCartVal.setText(count + "");
            mCartPrice.setText(totalprice + "");
        }

    }


    /**
     * Holds the flag copied from TH_Adapter_Catlist.Newdata in onCreate.
     */
    String AdapterNewdata;

    /**
     * Shows the shimmer placeholder, then sends a "restaurantdetail" request for restaurantid. The
     * shimmer is only stopped when handler_menu receives a reply.
     */
    private void getResturantDetails() {
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        // User id, delivery latitude and longitude (sent as strings), the method name and the
        // restaurant id make up the request body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", THSavedPrefs.getUser_id());
            jsonObject.put("user_lat", THSavedPrefs.getdelLat() + "");
            jsonObject.put("user_long", THSavedPrefs.getdelLng() + "");
            jsonObject.put("Method", "restaurantdetail");
            jsonObject.put("restaurant_id", restaurantid);

            Log.e("restaurantdetail", mSocket.connected() + " jsonobj " + jsonObject);

            // When the socket is down, this starts a connection and the socket sends the request
            // once connected. The shimmer started above keeps running until the reply.
            if (!mSocket.connected()) {
                mSocket.connect();
            }
            // once() drops the listener after the first reply, so repeated calls do not pile
            // up listeners. Each call still registers one, before its request goes out, and a
            // reply meant for an earlier request can satisfy it.
            mSocket.once("returnrestaurantdetail", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    // socket.io listeners do not run on the Android main thread, so the reply is
                    // wrapped in a Message and posted to handler_menu, which updates the views.
                    // The first argument must be a JSONObject, or the cast throws.
                    JSONObject data = (JSONObject) args[0];
                    Log.e("returnrestaurantdetail", "returnrestaurantdetail " + data);
                    Message msg = new Message();
                    msg.obj = data;
                    handler_menu.sendMessage(msg);

                }
            });
            // The empty Ack does nothing; the data comes back through the "returnrestaurantdetail"
            // event registered above.
            mSocket.emit("restaurantdetail", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paired with the unregister in onPause, so cart updates are only received while this screen
     * is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver
                (broadcastReceiver, new IntentFilter("UPDATECART"));
    }

    /**
     * Created with the no-argument constructor during field setup on the main thread, so
     * handleMessage runs on the main looper and may touch views. It parses the restaurant details
     * into the header and fields, then the menu into itemHeadings.
     */
    Handler handler_menu = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The shimmer stops for every reply, including error replies that are then ignored.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            JSONObject data;
            JSONArray body;

            try {
                // Parses the posted object's text into a fresh JSONObject rather than using the
                // listener's instance.
                data = new JSONObject(msg.obj.toString());
                // optString gives "" when "error" is missing, so only an explicit "0" with a body
                // goes on; other replies leave the screen unchanged apart from the stopped
                // shimmer.
                if (data.optString("error").equalsIgnoreCase("0") && data.has("body")) {
                    body = data.getJSONObject("body").getJSONArray("restaurant_details");
                    // Every element overwrites the same fields, so with several details the last
                    // one decides the header and the values used for the cart.
                    for (int i = 0; i < body.length(); i++) {
                        JSONObject jsonobject = body.optJSONObject(i);
                        Log.e("jkjkjjkkk", jsonobject.toString());
                        TH_RestaurantBean rest_bean = new TH_RestaurantBean();

                        rest_id = jsonobject.optString("id");
                        restaurant_name = jsonobject.optString("restaurant_name");
                        String restaurant_business_name = jsonobject.optString("restaurant_business_name");
                        restaurant_address = jsonobject.optString("restaurant_address");
                        String restaurant_latitude = jsonobject.optString("restaurant_latitude");
                        String restaurant_longitude = jsonobject.optString("restaurant_longitude");
                        String restaurant_state = jsonobject.optString("restaurant_state");
                        String restaurant_city = jsonobject.optString("restaurant_city");
                        String restaurant_area = jsonobject.optString("restaurant_area");
                        String restaurant_pincode = jsonobject.optString("restaurant_pincode");
                        String restaurant_mobile = jsonobject.optString("restaurant_mobile");
                        String restaurant_landline = jsonobject.optString("restaurant_landline");
                        String restaurant_gst_pin = jsonobject.optString("restaurant_gst_pin");
                        String restaurant_gst_percentage = jsonobject.optString("restaurant_gst_percentage");
                        String commission_initial_charges = jsonobject.optString("commission_initial_charges");
                        String commission_initial_time_period = jsonobject.optString("commission_initial_time_period");
                        String commission_final_charges = jsonobject.optString("commission_final_charges");
                        String support_fix_initial_charges = jsonobject.optString("support_fix_initial_charges");
                        String support_fix_initial_time_period = jsonobject.optString("support_fix_initial_time_period");
                        String support_fix_final_charges = jsonobject.optString("support_fix_final_charges");
                        String cookingTime = jsonobject.optString("restaurant_cooking_time");
                        String merchant_tagging = jsonobject.optString("merchant_tagging");
                        String restaurant_type = jsonobject.optString("restaurant_type");
                        String restaurant_servicetype = jsonobject.optString("restaurant_servicetype");
                        String restaurant_cuisines = jsonobject.optString("restaurant_cuisines");
                        restaurant_display_image = jsonobject.optString("restaurant_display_image");
                        String is_active = jsonobject.optString("is_active");
                        String is_verify = jsonobject.optString("is_verify");
                        String restaurant_device_type = jsonobject.optString("restaurant_device_type");
                        String restaurant_device_token = jsonobject.optString("restaurant_device_token");
                        String is_latlong_updated = jsonobject.optString("is_latlong_updated");
                        String created_at = jsonobject.optString("created_at");
                        String online_ordering = jsonobject.optString("online_ordering");
                        String online_payment = jsonobject.optString("online_payment");
                        String cost_for_two = jsonobject.optString("cost_for_two");

                        String distance = jsonobject.optString("distance");
                        String rating = jsonobject.optString("rating");

                        // A missing or non-numeric is_online_offline reads as 0 and is treated as
                        // offline.
                        is_online_offline = jsonobject.optInt("is_online_offline");
                        opentime = jsonobject.optString("opening_hours");

                        Log.e("is_online_offlineupper",is_online_offline+"ff"+ restaurant_name);

                        mRestTime.setText(opentime);

                        if (is_online_offline == 0) {
                            mRestTime.setTextColor(Color.RED);
                        }

                        // The header is taken from the server only when the intent brought no
                        // image.
                        if (!isPreviousvalue) {
                            mimg.setScaleType(ImageView.ScaleType.FIT_XY);

                            if (restaurant_display_image != null && !restaurant_display_image.equalsIgnoreCase("")) {
                                Picasso.with(TH_CategoryList.this).load(restaurant_display_image).into(mimg);
                            }

                            mRestName.setText(restaurant_name);
                            mRestAdd.setText(restaurant_address);
                            mRestDishTime.setText(cookingTime);
                            // Shows the cost prefixed with the rupee sign: "300" is shown as "₹300
                            // for two".
                            mRestCost.setText("\u20b9" + cost_for_two + " for two");

                            // Same rounding as in onCreate: "3.75" becomes 37.5, rounds to 38, and
                            // is shown as "3.8".
                            if (rating.contains(".")) {
                                long roundOff = Math.round(Double.parseDouble(rating) * 10);
                                double dou = (double) roundOff / 10;
                                String rat_value = String.valueOf(dou);
                                mRestRate.setText(rat_value);
                            } else {
                                mRestRate.setText(rating);
                            }

                        }


                    }
                    // Each element of this array is an object whose keys are category names, each
                    // mapping to an array of item objects.
                    body = data.getJSONObject("body").getJSONArray("restaurant_menu_items");

                    for (int b = 0; b < body.length(); b++) {
                        JSONObject jsonObject = body.getJSONObject(b);
                        // Empty objects are skipped, so they neither reset itemHeadings nor rebind
                        // the adapters.
                        if (jsonObject.length() > 0) {
                            Iterator<String> keys = jsonObject.keys();
                            // A new heading list is built for each non-empty element; a later
                            // element replaces the headings of an earlier one.
                            itemHeadings = new ArrayList<>();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                MenuHeadingBean heading = new MenuHeadingBean();

                                heading.setCatName(key);
                                itemList = new ArrayList<>();
                                JSONArray jsonarray = jsonObject.getJSONArray(key);
                                for (int j = 0; j < jsonarray.length(); j++) {
                                    JSONObject json_object = jsonarray.getJSONObject(j);
                                    String item_id = json_object.optString("id");
                                    String restaurant_id = json_object.optString("restaurant_id");
                                    String item_category = json_object.optString("item_category");
                                    String item_name = json_object.optString("item_name");
                                    String item_price = json_object.optString("item_price");
                                    String item_type = json_object.optString("item_type");
                                    String item_timing_options = json_object.optString("item_timing_options");
                                    String item_timing = json_object.optString("item_timing");
                                    String item_order_type = json_object.optString("item_order_type");
                                    String customisable = json_object.optString("customisable");
                                    String customisable_option = json_object.optString("customisable_option");
                                    String is_active = json_object.optString("is_active");
                                    String created_at = json_object.optString("created_at");
                                    String products_id = json_object.optString("item_id");
                                    String category_name = json_object.optString("category_name");
                                    String description = json_object.optString("item_description");


                                    // Every item gets its own option list; items that are not
                                    // customisable keep an empty list.
                                    pojos = new ArrayList<>();
                                    // When customisable is "1", customisable_option is read as an
                                    // array of option groups. Each group has a title, a type, a
                                    // max_multiple_values limit and a data array of label/price
                                    // choices.
                                    if (customisable.equalsIgnoreCase("1")) {


                                        JSONArray json = json_object.optJSONArray("customisable_option");
                                        for (int i = 0; i < json.length(); i++) {
                                            JSONObject object = json.getJSONObject(i);
                                            String title = object.optString("title");
                                            String type = object.optString("type");
                                            String max_multiple_values = object.optString("max_multiple_values");

                                            CustomPojo custom_data = new CustomPojo();
                                            custom_data.setCustom_title(title);
                                            custom_data.setCustom_type(type);
                                            custom_data.setCustom_max_multiple_values(max_multiple_values);


                                            // getJSONArray throws when "data" is missing; the
                                            // catch below then ends the whole parse before
                                            // setAdapter runs for this element.
                                            JSONArray array = object.getJSONArray("data");
                                            data_pojos = new ArrayList<>();
                                            if (array.length() > 0) {
                                                for (int k = 0; k < array.length(); k++) {
                                                    JSONObject json_data = array.getJSONObject(k);
                                                    String lable = json_data.optString("label");
                                                    String price = json_data.optString("price");

                                                    Custom_data data_obj = new Custom_data();
                                                    data_obj.setCustom_lable(lable);
                                                    data_obj.setCustom_price(price);
                                                    // Every choice starts unchecked, whatever the server
                                                    // sent.
                                                    data_obj.setChecked(false);

                                                    data_pojos.add(data_obj);
                                                }
                                            }

                                            Log.e("detail size", data_pojos.size() + "");
                                            custom_data.setCustom_data(data_pojos);
                                            pojos.add(custom_data);

                                        }
                                    }

                                    MenuItemBean menu_item_bean = new MenuItemBean();
                                    menu_item_bean.setId(item_id);
                                    menu_item_bean.setRestaurant_id(restaurant_id);
                                    menu_item_bean.setItem_category(item_category);
                                    menu_item_bean.setItem_name(item_name);
                                    menu_item_bean.setItem_price(item_price);
                                    menu_item_bean.setItem_type(item_type);
                                    menu_item_bean.setItem_timing(item_timing);
                                    menu_item_bean.setItem_timing_options(item_timing_options);
                                    menu_item_bean.setItem_order_type(item_order_type);
                                    menu_item_bean.setCustomisable(customisable);
                                    menu_item_bean.setCustomisable_option(customisable_option);
                                    menu_item_bean.setIs_active(is_active);
                                    menu_item_bean.setCreated_at(created_at);
                                    menu_item_bean.setItem_id(products_id);
                                    menu_item_bean.setCategory_name(category_name);
                                    menu_item_bean.setDescription(description);
                                    // Every item starts at quantity "0"; quantities already in the
                                    // cart are not merged in here.
                                    menu_item_bean.setQuantity("0");
                                    menu_item_bean.setOpening_time(openTime);
                                    menu_item_bean.setClosing_time(closeTime);
                                    menu_item_bean.setIs_online_offline(is_online_offline);
                                    menu_item_bean.setCurrent_status(opentime);
                                    menu_item_bean.setData(pojos);
                                    menu_item_bean.setIs_online_offline(is_online_offline);
                                    menu_item_bean.setCurrent_status(opentime);

                                    itemList.add(menu_item_bean);
                                }
                                heading.setItemList(itemList);
                                itemHeadings.add(heading);
                            }

                            // Rebinds both lists for each non-empty menu element, resetting the
                            // item list to the first category.
                            setAdapter();

                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Wires the back arrow to finish(), both cart views to cartBtnWork(), and the menu label to a
     * category picker dialog.
     */
    private void clicks() {

        catlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCartLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartBtnWork();
            }
        });
        mcatglistcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartBtnWork();
            }
        });
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first menu reply, or when it had no categories, a toast is shown
                // instead of the dialog.
                if (itemHeadings != null && itemHeadings.size() > 0) {
                    dialog = new Dialog(TH_CategoryList.this);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();

                    // Anchors the dialog to the bottom of the screen, 230 px above the edge, with
                    // a light 0.1 dim behind it, and clears the keep-screen-on flag for its
                    // window.
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    wlp.dimAmount = 0.1f;
                    wlp.y = 230;
                    window.setAttributes(wlp);
                    dialog.setContentView(R.layout.menudialog);
                    rv_menulist = dialog.findViewById(R.id.rv_menulist);
                    rv_menulist.setHasFixedSize(true);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(TH_CategoryList.this);
                    rv_menulist.setLayoutManager(layoutManager);

                    // Picks in this list come back to recyclerViewListClicked, which dismisses
                    // this same dialog field.
                    THMenulist_adapter = new TH_Menulist_Adapter(TH_CategoryList.this, itemHeadings, 0);

                    THMenulist_adapter.setClickListener(TH_CategoryList.this);
                    rv_menulist.setAdapter(THMenulist_adapter);

                    dialog.show();
                } else {
                    Toast.makeText(TH_CategoryList.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows the cart fragment over the menu in frameContainer_catlist. The "Bool" and "CatList"
     * arguments are both true.
     */
    private void cartBtnWork() {
        frameContainer_catlist.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("Bool", true);
        bundle.putBoolean("CatList", true);

        TH_CartFragment fragment = new TH_CartFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameContainer_catlist,
                fragment);
        // Adding to the back stack makes the back key pop the cart fragment instead of closing the
        // activity.
        fragmentTransaction.addToBackStack("CART_Frag");
        fragmentTransaction.commit();
        fragment.setArguments(bundle);

    }


    /**
     * super runs first, popping the cart fragment when one is on the back stack. If the fragment's
     * static visible flag is set, the flag is cleared and "UPDATECART" is sent with "1", so the
     * receiver recounts the cart and requests the details again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (TH_CartFragment.visible) {
            TH_CartFragment.visible = false;
            Intent intent = new Intent();
            intent.putExtra("cart_update", "1");
            intent.setAction("UPDATECART");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }

    /**
     * Binds every view and creates the helpers; it must run before clicks(), getResturantDetails()
     * or any cart code.
     */
    private void ids() {
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        recycler_catlist = findViewById(R.id.recycler_catlist);
        catlist_back = findViewById(R.id.catlist_back);
        recycler_horiz = findViewById(R.id.recycler_horiz);
        tv_menu = findViewById(R.id.tv_menu);
        tv_fromhotellist = findViewById(R.id.tv_fromhotellist);
        frameContainer_catlist = findViewById(R.id.frameContainer_catlist);
        rr_completeview = findViewById(R.id.rr_completeview);
        // Categories scroll horizontally, while the item list below uses a vertical layout with
        // the default item animations.
        LinearLayoutManager layoutManager = new
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_horiz.setLayoutManager(layoutManager);
        mCartLay = findViewById(R.id.cartbtnlayout);
        bottomview = findViewById(R.id.bottomview);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recycler_catlist.setLayoutManager(manager);
        recycler_catlist.setItemAnimator(new DefaultItemAnimator());
        // The cast only works if the manifest names TH_Application as the application class; the
        // socket used for all requests comes from that shared object.
        THApplication = (TH_Application) getApplicationContext();
        mSocket = THApplication.getmSocket();
        THGpsTracker = new TH_GPSTracker(this);
        THSavedPrefs = new TH_SavedPrefs(this);
        mRestName = findViewById(R.id.restname);
        mRestAdd = findViewById(R.id.addresstxt);
        mRestRate = findViewById(R.id.txtrate);
        mRestDishTime = findViewById(R.id.txttime);
        mRestCost = findViewById(R.id.txtcost);
        mRestTime = findViewById(R.id.txttimings);
        mimg = findViewById(R.id.restimg);
        mCartVal = findViewById(R.id.cartval);
        mCartPrice = findViewById(R.id.cartprice);
        btmlayout = findViewById(R.id.btmlayout);
        mcatglistcart = findViewById(R.id.catglist_cart);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is a placeholder. On a
     * Monday, dayOfWeek is 2 and "Monday" is returned, using the device's default time zone.
     */
    public String getCurrentDay() {
        String[] days = new String[]{"?", "Sunday", "Monday", "Tuesday", "Wednesday",
                "Thursday", "Friday", "Saturday"};
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return days[dayOfWeek];
    }

    /**
     * A full-screen, non-cancelable dialog whose only button closes it and then finishes the
     * activity.
     */
    private void showCloseAlert() {
        final Dialog dialog = new Dialog(TH_CategoryList.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.close_alert);
        dialog.setCancelable(false);
        TextView tv_yes = dialog.findViewById(R.id.yesbtntxt);
        TextView title_text = dialog.findViewById(R.id.titletext);
        title_text.setText("Currently Restaurant is closed.");
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Rounds the distance to a whole number with the default locale's NumberFormat, strips the
     * characters - + . ^ : and , from the text, and parses the digits back. In an English locale,
     * 1234.6 becomes "1,235", then "1235", then 1235.0. Any exception is printed and null is
     * returned.
     */
    public Double longValue(Double distance) {
        Double aDouble = null;
        try {
            DecimalFormat df = new DecimalFormat("#");
            System.out.println("int" + df.format(distance));

            NumberFormat nf = NumberFormat.getInstance();
            // NumberFormat rounds half-even by default, so 2.5 formats as "2" and 3.5 as "4".
            nf.setMaximumFractionDigits(0);
            String strDistance = nf.format(distance).replaceAll("[-+.^:,]", "");
            aDouble = Double.parseDouble(strDistance);
            int a = Integer.parseInt(strDistance);
        } catch (Exception ex) {
            System.out.println("ex=" + ex);
        }
        return aDouble;
    }

    /**
     * A new category adapter is built each time a menu is parsed, and the first category's items
     * are shown. itemHeadings holds at least one heading here, because it is only called for
     * non-empty menu objects.
     */
    private void setAdapter() {

        adapter_cathori = new TH_Adapter_cathori(this, itemHeadings, 0);
        adapter_cathori.setClickListener(TH_CategoryList.this);
        recycler_horiz.setAdapter(adapter_cathori);
        setItemsAdapter(0);
    }

    /**
     * A tap in the category strip shows that category's items.
     */
    @Override
    public void onItemClick(View view, int position) {
        setItemsAdapter(position);
    }

    /**
     * Records the index in the static pos before building the adapter, because itemadd and setCart
     * later look the tapped item up through itemHeadings.get(pos).
     */
    private void setItemsAdapter(int pos1) {
        pos = pos1;

        // The adapter gets the cart count view, the fragment container and the restaurant's online
        // status and opening hours, and reports add/remove taps back to itemadd.
        THAdapter_catlist = new TH_Adapter_Catlist(this,
                itemHeadings.get(pos).getItemList(), mCartVal, frameContainer_catlist, is_online_offline, opentime);

        THAdapter_catlist.setClickListener(this);
        recycler_catlist.setAdapter(THAdapter_catlist);
    }

    /**
     * Rebinds the menu dialog list; rv_menulist is only assigned once the menu label has opened
     * the dialog, so this needs that to have happened first.
     */
    private void setmenuItemsAdapter(int pos1) {
        pos = pos1;

        THMenulist_adapter = new TH_Menulist_Adapter(this,
                itemHeadings, 0);

        THMenulist_adapter.setClickListener(this);
        rv_menulist.setAdapter(THMenulist_adapter);
    }


    /**
     * Place name and user tag read from preferences in onCreate; written into each row that
     * setCart inserts.
     */
    String Dbvalue;
    String DBTag;

    /**
     * Reads the current count and total back from the bottom bar text and moves them by one unit
     * and product_price. It then passes the new total, the new count and the tapped item of
     * category pos to setCart. With count 2 and total 240, adding an 80 item gives 3 and 320.
     */
    @Override
    public void itemadd(Boolean is_add, int position, int product_unit, int product_price, int customisable, Boolean is_simpleadd, String customized) {
        btmlayout.setVisibility(View.VISIBLE);
        int cart_count = Integer.parseInt(mCartVal.getText().toString());
        int cart_total = Integer.parseInt(mCartPrice.getText().toString());
        if (is_add) {
            cart_count = cart_count + 1;
            cart_total = cart_total + product_price;
            mCartVal.setText(cart_count + "");
            mCartPrice.setText(cart_total + "");
        } else {
            // A removal is skipped when either value is already 0. For example, with a count of 1
            // and a total of 0 for a free item, both values stay unchanged.
            if (cart_count != 0 && cart_total != 0) {
                cart_count = cart_count - 1;
                cart_total = cart_total - product_price;
                mCartVal.setText(cart_count + "");
                mCartPrice.setText(cart_total + "");
            }
        }

        // The total and count passed here are the values just written to the views.
        // item_order_type must be an integer string, and rest_id is null if the detail reply has
        // not been handled yet.
        setCart(
                is_add,
                is_simpleadd,
                position,
                product_price,
                Integer.parseInt(mCartPrice.getText().toString().trim()),
                itemHeadings.get(pos).getItemList().get(position).getId(),
                Integer.parseInt(itemHeadings.get(pos).getItemList().get(position).getItem_order_type()),
                product_unit,
                Integer.parseInt(mCartVal.getText().toString()),
                rest_id,
                customisable,
                customized);
    }

    /**
     * itemadd passes the new cart total as itemPrice, the new cart count as productperunit and
     * rest_id as restaurantId. The row is looked up by category, item id and customisation string,
     * so the same item with different customisations gets separate rows.
     */
    public void setCart(Boolean is_add,
                        Boolean is_simpleadd,
                        int position,
                        int singleitemprice,
                        int itemPrice,
                        String itemid,
                        int order_type,
                        int product_unit,
                        int productperunit,
                        String restaurantId,
                        int customisable,
                        String customisableString) {
        // A new database helper is created on every call.
        btmlayout.setVisibility(View.VISIBLE);
        THDatabase = new TH_Database(this);
        ArrayList<ContentValues> arrayList = THDatabase.getDataCat(itemHeadings.get(pos).getItemList().get(position).getItem_category(),
                itemid,
                customisableString);
        // No existing row means the item is inserted below with the caller's product_unit.
        if (arrayList.size() > 0) {
            // Customised adds change the matching row by one unit in either direction, or insert a
            // new row when the stored customisation text differs, ignoring case.
            if (!is_simpleadd) {
                if (arrayList.size() > 0) {
                    if (arrayList.get(0).getAsString("customisable_data").equalsIgnoreCase(customisableString)) {
                        // Updates store the new unit count, the single item price, the order type,
                        // the cart count and the cart total on the existing row.
                        THDatabase.updateProduct(
                                (arrayList.get(0).getAsInteger("id")),
                                String.valueOf(arrayList.get(0).getAsInteger("product_unit") + (is_add ? 1 : -1)),
                                singleitemprice + "",
                                order_type,
                                String.valueOf(productperunit),
                                String.valueOf(itemPrice));
                    } else {
                        THDatabase.insertItem(restaurant_name,
                                itemHeadings.get(pos).getItemList().get(position).getItem_category(),
                                restaurant_address,
                                restaurant_display_image,
                                itemid,
                                itemHeadings.get(pos).getItemList().get(position).getItem_name(),
                                String.valueOf(product_unit),
                                singleitemprice + "",
                                String.valueOf(productperunit),
                                String.valueOf(itemPrice),
                                itemHeadings.get(pos).getItemList().get(position).getItem_name(),
                                restaurantId,
                                mCartVal.getText().toString(),
                                Dbvalue,
                                DBTag,
                                customisable,
                                customisableString);
                    }
                }
            } else {
                // For simple adds, adding raises the stored unit by one and removing lowers
                // it by one. A row already at zero is left at zero and kept, not deleted.
                if (is_add) {
                    THDatabase.updateProduct(
                            (arrayList.get(0).getAsInteger("id")),
                            String.valueOf(arrayList.get(0).getAsInteger("product_unit") + 1),
                            singleitemprice + "",
                            order_type,
                            String.valueOf(productperunit),
                            String.valueOf(itemPrice));
                } else {
                    if (arrayList.get(0).getAsInteger("product_unit") != 0)
                        THDatabase.updateProduct(
                                (arrayList.get(0).getAsInteger("id")),
                                String.valueOf(arrayList.get(0).getAsInteger("product_unit") - 1),
                                singleitemprice + "",
                                order_type,
                                String.valueOf(productperunit),
                                String.valueOf(itemPrice));
                }
                Log.e("", "data==all size" + arrayList.size());
                Log.e("", "data==all" + arrayList);
            }
        } else {
            // The row also records the restaurant's name, address and image, the current cart
            // count text, Dbvalue and DBTag, and the customisation flag and text.
            THDatabase.insertItem(restaurant_name,
                    itemHeadings.get(pos).getItemList().get(position).getItem_category(),
                    restaurant_address,
                    restaurant_display_image,
                    itemid,
                    itemHeadings.get(pos).getItemList().get(position).getItem_name(),
                    String.valueOf(product_unit),
                    singleitemprice + "",
                    String.valueOf(productperunit),
                    String.valueOf(itemPrice),
                    itemHeadings.get(pos).getItemList().get(position).getItem_name(),
                    restaurantId,
                    mCartVal.getText().toString(),
                    Dbvalue,
                    DBTag,
                    customisable,
                    customisableString);
        }
    }

    /**
     * Comes from the menu dialog. The dialog field is dismissed, the category strip highlights and
     * scrolls to the pick, and that category's items are shown.
     */
    @Override
    public void recyclerViewListClicked(View v, int position) {
        dialog.dismiss();
        adapter_cathori.notifys(position);
        recycler_horiz.scrollToPosition(position);
        setItemsAdapter(position);
    }

    /**
     * Compares the result code, not the request code, against requestcode (1); a match is only
     * logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == requestcode) {
            Log.e("dataaaa", "adat");
        }
    }

    /**
     * Stops cart-update broadcasts once the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Any exception from unregistering through the application context is caught and printed, so
     * destruction continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getApplicationContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
