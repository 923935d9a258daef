/*
 * Shows the restaurants behind a home banner. It loads the banner picture from the "image" extra,
 * asks the socket backend for the restaurants listed in "ides", and fills the list when the reply
 * arrives. The request is a one-shot exchange: a once listener for "returnrestaurantlist" is
 * registered, then "restaurantlist" is emitted. The reply's body is split into restaurants and
 * outlets by TH_FoodOrder.parse, and BannerHotelAdapter is then built on the UI thread.
 */
package com.dortavel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;

import adapter.BannerHotelAdapter;
import fragments.TH_FoodOrder;
import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import model.TH_RestaurantBean;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;

/**
 * A home banner's restaurants (extra "ides": their ids, comma separated) under the banner image
 * (extra "image"), with their distance from the delivery location.
 */
public class TH_BannerHotels extends AppCompatActivity {
    RecyclerView recyclerView;
    Socket socket;
    TH_SavedPrefs THSavedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bannerhotels);
        recyclerView = findViewById(R.id.rv_bannerhotels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Picasso.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.iv_banner));
        findViewById(R.id.bannerhotels_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        THSavedPrefs = new TH_SavedPrefs(this);
        // The application-wide socket, shared with the other screens.
        socket = TH_Application.getInstance().getmSocket();
        getRestaurants(getIntent().getStringExtra("ides"));
    }

    private void getRestaurants(String ides) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id and delivery coordinates go with the ids so the reply can give each
            // restaurant's distance from the delivery point.
            jsonObject.put("user_id", THSavedPrefs.getUser_id());
            jsonObject.put("user_lat", THSavedPrefs.getdelLat());
            jsonObject.put("user_long", THSavedPrefs.getdelLng());
            jsonObject.put("restaurant_ids", ides);
            jsonObject.put("Method", "restaurantlist");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A once listener removes itself after the first reply. It is registered before the emit
        // so that a quick reply is not missed.
        socket.once("returnrestaurantlist", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // One body object holds both lists. If "body" is absent, optJSONObject gives null
                // to parse.
                JSONObject body = ((JSONObject) args[0]).optJSONObject("body");
                final ArrayList<TH_RestaurantBean> hotelList = TH_FoodOrder.parse(body, "restaurants");
                final ArrayList<TH_RestaurantBean> groupList = TH_FoodOrder.parse(body, "outlets");
                // Socket callbacks run off the main thread, so the adapter is set through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(new BannerHotelAdapter(TH_BannerHotels.this, hotelList, groupList, recyclerView));
                    }
                });
            }
        });
        if (!socket.connected()) {
            socket.connect();
        }
        // The ack does nothing; the data arrives as the returnrestaurantlist event instead.
        socket.emit("restaurantlist", jsonObject, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }
}
