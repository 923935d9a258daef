/*
 * Lists restaurants near the stored delivery location. getRestaurants builds a "restaurantlist"
 * request from prefs and the cuisine filter, registers a one-shot "returnrestaurantlist" listener
 * and then emits. The listener splits the reply body into restaurants and outlets with parse and
 * sets a new TH_HotelListAdapter on the main thread. The list loads when the view is created and
 * again on resume whenever locChange was set.
 */
package fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_MenuActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import adapter.TH_HotelListAdapter;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import model.TH_RestaurantBean;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;

/**
 * "Food Order" page of Near Me: restaurants near the delivery location in prefs, of the stored
 * service type, limited to the cuisines in TH_MenuActivity.addfilterdata when it holds any.
 */
public class TH_FoodOrder extends Fragment {
    /** Set when the delivery location changes; the next onResume loads the list again. */
    public static boolean locChange;

    RecyclerView recyclerView;
    TextView tv_norest;
    TH_SavedPrefs THSavedPrefs;
    Socket socket;

    public interface MyListener {
        void onAction(String value);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foodorder, container, false);
        recyclerView = view.findViewById(R.id.rv_hotellist);
        tv_norest = view.findViewById(R.id.tv_norest);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        THSavedPrefs = new TH_SavedPrefs(getActivity());
        // This is the same application socket the other screens use, reached through the
        // TH_Application instance.
        socket = TH_Application.getInstance().getmSocket();
        getRestaurants();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // locChange is read only here and cleared in getRestaurants, so each change causes one
        // reload.
        if (locChange) {
            getRestaurants();
        }
    }

    private void getRestaurants() {
        // The flag is cleared before the request goes out, so a change made while it is in flight
        // still triggers a reload on the next resume.
        locChange = false;
        // The activity is captured now because the listener runs later on the socket's thread.
        final Activity activity = getActivity();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", THSavedPrefs.getUser_id());
            jsonObject.put("user_lat", THSavedPrefs.getdelLat());
            jsonObject.put("user_long", THSavedPrefs.getdelLng());
            jsonObject.put("fs_type", THSavedPrefs.getfsType());
            ArrayList<String> cuisines = TH_MenuActivity.addfilterdata;
            // A null filter is sent as an empty array. A filter with entries restricts the list to
            // those cuisines.
            jsonObject.put("cuisines", new JSONArray(cuisines == null ? new ArrayList<String>() : cuisines));
            jsonObject.put("Method", "restaurantlist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is logged at error level.
        Log.e("restaurantlist", "jsonobj " + jsonObject);
        // The listener is registered before the emit, so an early reply is not missed. once
        // removes it after one reply, and each call adds its own listener.
        socket.once("returnrestaurantlist", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject body = ((JSONObject) args[0]).optJSONObject("body");
                // parse returns an empty list for a missing body or key, so both lists are
                // non-null here.
                final ArrayList<TH_RestaurantBean> hotelList = parse(body, "restaurants");
                final ArrayList<TH_RestaurantBean> groupList = parse(body, "outlets");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The no-restaurant notice depends only on the restaurants list; outlets
                        // alone still show it.
                        tv_norest.setVisibility(hotelList.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.setAdapter(new TH_HotelListAdapter(activity, hotelList, groupList, recyclerView));
                    }
                });
            }
        });
        if (!socket.connected()) {
            socket.connect();
        }
        // Emits made before the socket connects are buffered and sent on connect.
        socket.emit("restaurantlist", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    /** Restaurant rows of body[key]; the JSON keys are TH_RestaurantBean's field names. */
    public static ArrayList<TH_RestaurantBean> parse(JSONObject body, String key) {
        // A null body, a missing key, or a value that is not an array all give an empty list.
        JSONArray array = body == null ? null : body.optJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        // Gson fills TH_RestaurantBean by matching JSON keys to field names; the TypeToken keeps
        // the element type.
        return new Gson().fromJson(array.toString(), new TypeToken<ArrayList<TH_RestaurantBean>>() {}.getType());
    }
}
