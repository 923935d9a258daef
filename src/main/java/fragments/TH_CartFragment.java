/*
 * Cart fragment that reads the current user's rows from TH_Database, shows the restaurant, the
 * line total and the delivery address, and places the order over the socket. showCart runs on
 * every resume and after every change. It rebuilds the adapter, and when the cart's restaurant
 * differs from menuRestId it requests that restaurant's menu through emit. handler_menu fills the
 * menu map and calls showCart again, so the adapter then receives the menu items. handler_order
 * stores the booking id, clears the database and redraws the now empty cart. Both replies come
 * through one-shot "return" + event listeners and are handed to Handlers on the main looper.
 */
package fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_LoginController;
import com.dortavel.mapswork.TH_PickLocationActivity;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import adapter.TH_Cart_Adapter;
import model.CustomPojo;
import model.Custom_data;
import model.MenuItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

/**
 * The cart: the current user's rows of the cart database, their total and the delivery address.
 * Shown by the Cart tab ("MoveToCart") or inside TH_CategoryList ("Bool" and "CatList" true).
 * The menu of the cart's restaurant is fetched for the type icons and the options dialog.
 */
public class TH_CartFragment extends Fragment implements TH_Cart_Adapter.ItemAddcat {
    /** Set while the cart shows; TH_CategoryList clears it on back and then recounts its bar. */
    public static boolean visible;

    TextView mBack, mEmpty, mRestName, mRestAdd, mItemTotal, mDelAddress, mChange, mPlaceOrder;
    View mCartLay;
    RecyclerView rv_cart;
    TH_Cart_Adapter THCartAdapter;
    TH_Database THDatabase;
    TH_SavedPrefs THSavedPrefs;
    Socket mSocket;
    /**
     * These are the rows last read by showCart; itemaddcat reads a row by adapter position, and
     * placeOrder builds its items from these rows.
     */
    ArrayList<ContentValues> list = new ArrayList<>();
    /**
     * Menu items keyed by item id, filled by handler_menu. The map is never cleared, so items of
     * an earlier restaurant stay and same-id entries are overwritten.
     */
    HashMap<String, MenuItemBean> menu = new HashMap<>();
    /**
     * The restaurant whose menu was last sent for. The empty start value never matches a
     * restaurant id, so the first non-empty showCart requests a menu.
     */
    String menuRestId = "";
    /**
     * inCatList comes from "Bool" and fromCat from "CatList"; both stay false when no arguments
     * are given, which is the Cart tab case.
     */
    boolean inCatList, fromCat;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        mBack = view.findViewById(R.id.tv_cartback);
        mEmpty = view.findViewById(R.id.tv_emptycart);
        mCartLay = view.findViewById(R.id.ll_cart);
        mRestName = view.findViewById(R.id.tv_cartrestname);
        mRestAdd = view.findViewById(R.id.tv_cartrestadd);
        mItemTotal = view.findViewById(R.id.tv_itemtotal);
        mDelAddress = view.findViewById(R.id.tv_deladdress);
        mChange = view.findViewById(R.id.tv_changeaddress);
        mPlaceOrder = view.findViewById(R.id.tv_placeorder);
        rv_cart = view.findViewById(R.id.rv_cart);
        rv_cart.setLayoutManager(new LinearLayoutManager(getActivity()));
        THDatabase = new TH_Database(getActivity());
        THSavedPrefs = new TH_SavedPrefs(getActivity());
        mSocket = ((TH_Application) getActivity().getApplicationContext()).getmSocket();

        if (getArguments() != null) {
            inCatList = getArguments().getBoolean("Bool");
            fromCat = getArguments().getBoolean("CatList");
        }
        // Inside a restaurant back returns to its menu; the tab has the tab bar instead.
        mBack.setVisibility(inCatList ? View.VISIBLE : View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is left to the activity, which pops back to the restaurant's menu.
                getActivity().onBackPressed();
            }
        });
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location picker is told it was opened from the cart, and it receives both
                // placement flags so it has the same context this fragment had.
                Intent intent = new Intent(getActivity(), TH_PickLocationActivity.class);
                intent.putExtra("isComingFromCart", true);
                intent.putExtra("isGoingToMap", true);
                intent.putExtra("Bool", inCatList);
                intent.putExtra("CatList", fromCat);
                startActivity(intent);
            }
        });
        mPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest logs in first; the login screen finishes back here for "From" = "Cart".
                if (THSavedPrefs.getUser_id().equalsIgnoreCase("0")) {
                    startActivity(new Intent(getActivity(), TH_LoginController.class).putExtra("From", "Cart"));
                } else {
                    placeOrder();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag is set on every resume, including a return from the picker or the login
        // screen.
        visible = true;
        // Rows are read again on every return: a login moves the guest's rows to the user.
        showCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the tab form clears the flag with its view. Inside TH_CategoryList the flag is left
        // for that screen to clear.
        if (!inCatList) {
            visible = false;
        }
    }

    /** Lists the rows at more than 0 units with their restaurant, total and delivery address. */
    private void showCart() {
        // Rows are read for the current user id, so a guest ("0") and a logged-in user each see
        // their own rows.
        list = THDatabase.getAllCart(THSavedPrefs.getUser_id());
        if (list.isEmpty()) {
            // An empty cart clears the send tag, as TH_CategoryList does.
            THSavedPrefs.setSendTag("");
            // The method returns here before list.get(0) below, which would fail on an empty list.
            mEmpty.setVisibility(View.VISIBLE);
            mCartLay.setVisibility(View.GONE);
            return;
        }
        mEmpty.setVisibility(View.GONE);
        mCartLay.setVisibility(View.VISIBLE);
        // setCart stores the restaurant's name as cat_name and its address as currency.
        mRestName.setText(list.get(0).getAsString("cat_name"));
        mRestAdd.setText(list.get(0).getAsString("currency"));
        // The total sums each row's price times its units, both parsed as ints; for example, 120 ×
        // 2 plus 80 × 1 gives 320. A non-integer string throws NumberFormatException.
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            total = total + Integer.parseInt(list.get(i).getAsString("price")) * Integer.parseInt(list.get(i).getAsString("product_unit"));
        }
        // The total is shown with the rupee sign and no decimals.
        mItemTotal.setText("\u20b9 " + total);
        mDelAddress.setText(THSavedPrefs.getPlacename());

        // The adapter reads the menu at each row's position, so it gets the menu items in cart order.
        ArrayList<MenuItemBean> menuItems = new ArrayList<>();
        // The loop stops at the first row whose product is not in menu, so menuItems can be
        // shorter than list. Before the menu arrives it is empty. If menu holds rows 0 and 2 but
        // not row 1, only row 0's item is added.
        for (int i = 0; i < list.size() && menu.containsKey(list.get(i).getAsString("product_id")); i++) {
            menuItems.add(menu.get(list.get(i).getAsString("product_id")));
        }
        THCartAdapter = new TH_Cart_Adapter(getActivity(), list, menuItems);
        THCartAdapter.setClickListener(this);
        // The options dialog writes an edited row itself and then redraws the list.
        THCartAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showCart();
            }
        });
        rv_cart.setAdapter(THCartAdapter);
        // The menu is requested only when the restaurant changes. The showCart call from
        // handler_menu finds menuRestId already equal, so this does not loop.
        if (!menuRestId.equals(list.get(0).getAsString("restaurant_id"))) {
            getMenu(list.get(0).getAsString("restaurant_id"));
        }
    }

    /**
     * Writes a change the way TH_CategoryList.setCart does: the row of this item and customisation
     * goes up or down by one unit; a new customisation without a row is inserted with one unit.
     */
    @Override
    public void itemaddcat(Boolean isAdd, int position, int product_id, String cat_id, int item_value, int price, Boolean isUpdate, int customisable, String customisable_data, Boolean IsCustomOrderButtonClick) {
        // Rows are matched on category, product id and the customisation string, so the same dish
        // with other options is a separate row.
        ArrayList<ContentValues> rows = THDatabase.getDataCat(cat_id, product_id + "", customisable_data);
        if (rows.size() > 0) {
            // The matched row moves by exactly one unit; for example, 2 units and a remove gives
            // 1. The price is rewritten with the price passed in.
            int units = rows.get(0).getAsInteger("product_unit") + (isAdd ? 1 : -1);
            THDatabase.updateProduct(rows.get(0).getAsInteger("id"), String.valueOf(units), price + "", 0, "", "");
        } else if (isAdd) {
            // A new row copies the restaurant name, address, image, names and delivery fields from
            // the tapped row and starts at one unit of price.
            ContentValues row = list.get(position);
            THDatabase.insertItem(row.getAsString("cat_name"), cat_id, row.getAsString("currency"), row.getAsString("product_image"),
                    product_id + "", row.getAsString("product_name"), "1", price + "", "1", price + "", row.getAsString("product_name"),
                    row.getAsString("restaurant_id"), "1", row.getAsString("user_setadd"), row.getAsString("user_settag"), customisable, customisable_data);
        }
        // The list is redrawn from the database, so the total and adapter reflect the write.
        showCart();
    }

    private void getMenu(String restId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", THSavedPrefs.getUser_id());
            jsonObject.put("user_lat", THSavedPrefs.getdelLat());
            jsonObject.put("user_long", THSavedPrefs.getdelLng());
            // The menu uses the same "restaurantdetail" request as a restaurant page, with the
            // delivery location from prefs.
            jsonObject.put("Method", "restaurantdetail");
            jsonObject.put("restaurant_id", restId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // menuRestId is set only when the emit actually went out. If the socket was down, the next
        // showCart asks again.
        if (emit("restaurantdetail", jsonObject, handler_menu)) {
            menuRestId = restId;
        }
    }

    /** Sends the order of the cart's rows; the backend computes the charges and stores it. */
    private void placeOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray items = new JSONArray();
            for (ContentValues row : list) {
                // The item is null when the menu has not arrived or lacks this id; item_type is
                // then sent as "".
                MenuItemBean item = menu.get(row.getAsString("product_id"));
                // The customisation is stored as id:price:label:title entries; the order keeps the labels.
                String extra = "";
                // Entries are split on commas and then colons, and the third part is kept. For
                // example, "3:20:Cheese:Add-ons,4:10:Mayo:Add-ons" gives "Cheese, Mayo". Entries
                // with fewer than three parts are skipped.
                for (String option : row.getAsString("customisable_data").split(",")) {
                    if (option.split(":").length > 2) {
                        extra = extra + (extra.isEmpty() ? "" : ", ") + option.split(":")[2];
                    }
                }
                items.put(new JSONObject()
                        .put("item_id", row.getAsString("product_id"))
                        .put("item_name", row.getAsString("product_name"))
                        .put("item_price", row.getAsString("price"))
                        .put("item_quantity", row.getAsString("product_unit"))
                        .put("item_type", item != null ? item.getItem_type() : "")
                        .put("is_customizable", row.getAsString("customisable"))
                        .put("extra_requirement", extra));
            }
            jsonObject.put("user_id", THSavedPrefs.getUser_id());
            // The restaurant id is taken from the first row only.
            jsonObject.put("restaurant_id", list.get(0).getAsString("restaurant_id"));
            jsonObject.put("delivery_address", THSavedPrefs.getPlacename());
            jsonObject.put("delivery_house_no", THSavedPrefs.getHomeaddress());
            jsonObject.put("delivery_landmark", THSavedPrefs.getLandmark());
            jsonObject.put("delivery_lat", THSavedPrefs.getdelLat());
            jsonObject.put("delivery_long", THSavedPrefs.getdelLng());
            jsonObject.put("addnote", "");
            // Payment is always sent as cash on delivery, with an empty note.
            jsonObject.put("payment_type", "COD");
            jsonObject.put("items", items);
            jsonObject.put("Method", "placeorder");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // emit returns false when the socket is down. It has then only started a connect, so the
        // user is told and can tap again once it is up.
        if (emit("placeorder", jsonObject, handler_order)) {
            Utils.showprogress(getActivity());
        } else {
            Toast.makeText(getActivity(), "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
        }
    }

    /** Emits the event and hands its "return" reply to the handler; false while the socket is down. */
    private boolean emit(String event, JSONObject jsonObject, final Handler handler) {
        // A down socket gets a connect and no emit and no listener, so the request is dropped
        // rather than queued.
        if (!mSocket.connected()) {
            mSocket.connect();
            return false;
        }
        // once removes the listener after its first reply. Each successful emit adds one listener
        // of its own.
        mSocket.once("return" + event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // args[0] is carried to the Handler, which runs on the main looper.
                Message msg = new Message();
                msg.obj = args[0];
                handler.sendMessage(msg);
            }
        });
        mSocket.emit(event, jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
        return true;
    }

    Handler handler_order = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed before the isAdded check, so it also closes when
            // the fragment has gone.
            Utils.dismissprogress();
            if (!isAdded()) {
                return;
            }
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                if (data.optString("error").equals("0")) {
                    // The booking id is stored in prefs, and the toast below reads it back from
                    // there.
                    THSavedPrefs.setbookingid(data.getJSONObject("body").optString("booking_id"));
                    // The database is cleared before showCart, so the redraw reads the state after
                    // the clear.
                    THDatabase.clearDb();
                    Toast.makeText(getActivity(), "Order placed, booking id " + THSavedPrefs.getbookingid(), Toast.LENGTH_SHORT).show();
                    showCart();
                } else {
                    Toast.makeText(getActivity(), data.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** Keeps every menu item of the reply by id, with its option groups when customisable. */
    Handler handler_menu = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                JSONObject data = new JSONObject(msg.obj.toString());
                // restaurant_menu_items is an array of objects. Each key of those objects maps to
                // an array of items, and every item of every key is kept.
                JSONArray body = data.getJSONObject("body").getJSONArray("restaurant_menu_items");
                for (int b = 0; b < body.length(); b++) {
                    Iterator<String> keys = body.getJSONObject(b).keys();
                    while (keys.hasNext()) {
                        JSONArray items = body.getJSONObject(b).getJSONArray(keys.next());
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject json = items.getJSONObject(j);
                            MenuItemBean item = new MenuItemBean();
                            item.setId(json.optString("id"));
                            item.setItem_category(json.optString("item_category"));
                            item.setItem_name(json.optString("item_name"));
                            item.setItem_price(json.optString("item_price"));
                            item.setItem_type(json.optString("item_type"));
                            ArrayList<CustomPojo> pojos = new ArrayList<>();
                            JSONArray options = json.optJSONArray("customisable_option");
                            // A missing customisable_option leaves the item with an empty group
                            // list.
                            for (int i = 0; options != null && i < options.length(); i++) {
                                CustomPojo pojo = new CustomPojo();
                                pojo.setCustom_title(options.getJSONObject(i).optString("title"));
                                pojo.setCustom_type(options.getJSONObject(i).optString("type"));
                                pojo.setCustom_max_multiple_values(options.getJSONObject(i).optString("max_multiple_values"));
                                ArrayList<Custom_data> values = new ArrayList<>();
                                // A group without a "data" array throws here, and the catch below
                                // stops the rest of the parse.
                                JSONArray array = options.getJSONObject(i).getJSONArray("data");
                                for (int k = 0; k < array.length(); k++) {
                                    Custom_data value = new Custom_data();
                                    value.setCustom_lable(array.getJSONObject(k).optString("label"));
                                    value.setCustom_price(array.getJSONObject(k).optString("price"));
                                    // Every option value starts unchecked.
                                    value.setChecked(false);
                                    values.add(value);
                                }
                                pojo.setCustom_data(values);
                                pojos.add(pojo);
                            }
                            item.setData(pojos);
                            menu.put(item.getId(), item);
                        }
                    }
                }
                // showCart uses getActivity, so it runs only while the fragment is attached.
                if (isAdded()) {
                    showCart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
