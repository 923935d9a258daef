/*
 * Shows the home screen: a banner carousel loaded from the server, the saved place name, and four
 * tiles that each store a service type code in saved preferences before opening the menu screen.
 * onCreate wires the views, starts connecting the shared socket, schedules a Handler runnable that
 * moves the banner pager every three seconds, and requests the banners. The banner callback parses
 * each JSON entry into a FoodBanner_GteSet and passes the list, a matching list of restaurant
 * counts and a restaurant id to setAdapter, which also sets NUM_PAGES for the carousel.
 * currentPage and NUM_PAGES are static, so every instance of this screen shares them.
 */
package com.dortavel;

import adapter.TH_SlidingMenu_Adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.dortavel.mapswork.TH_PickLocationActivity;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.util.ArrayList;

import model.FoodBanner_GteSet;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.ApiClient;
import retrofit.ApiInterface;

import retrofit2.Response;

import utilities.TH_Application;
import utilities.TH_SavedPrefs;

public class TH_MainHomeActivity extends AppCompatActivity {

    /**
     * Public and static, so any code can reach the location label of the most recently created
     * home; each onCreate replaces it.
     */
    public static TextView mlocation, tv_loctag;

    TH_Application THApplication;
    TH_SavedPrefs THSavedPrefs;
    ArrayList<String> restaurantCounts;
    ViewPager mBanners;
    /**
     * Next banner index for the auto-scroll; being static, it is shared by every instance and kept
     * across recreation within the same process.
     */
    private static int currentPage = 0;
    /**
     * Number of banners, set by setAdapter; it stays 0 until a banner response has been parsed.
     */
    private static int NUM_PAGES = 0;
    RelativeLayout toolbarlay;
    Socket mSocket;
    LinearLayout ll_serviceavail;
    /**
     * Overwritten for each parsed banner, so it holds the restaurantid of the entry most recently
     * added when setAdapter runs.
     */
    String restaides = "";
    boolean isComingFromMenu = false;
    RelativeLayout Rl_filter;
    /**
     * Null until a successful banner reply; setAdapter treats null the same as an empty list by
     * hiding the pager.
     */
    ArrayList<FoodBanner_GteSet> bannerlist;

    ImageView ivLabTesting, Ivlay_supliment, ivlay_food /*Food and treats*/, lay_fitness /*fitness*/;

    /**
     * Builds the screen in order: views, socket, carousel timer, saved place name, banner request,
     * click listeners. mSocket must be assigned before initSockets runs, since initSockets reads
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        THApplication = (TH_Application) getApplicationContext();
        // The socket comes from the application object, so it is shared with other screens and
        // lives longer than this activity.
        mSocket = THApplication.getmSocket();
        THSavedPrefs = new TH_SavedPrefs(this);
        toolbarlay = findViewById(R.id.toolbarlay);
         mlocation = findViewById(R.id.tv_location);
        ivlay_food = findViewById(R.id.lay_food);
        Ivlay_supliment = findViewById(R.id.ivlay_supliment);
        ll_serviceavail = findViewById(R.id.ll_serviceavail);
        lay_fitness = findViewById(R.id.lay_fitness);
        Rl_filter = findViewById(R.id.Rl_filter);
        ivLabTesting = findViewById(R.id.ivLabTesting);
        // INVISIBLE rather than GONE, so the filter control still takes its place in the layout.
        Rl_filter.setVisibility(View.INVISIBLE);
        initSockets();

        mBanners=findViewById(R.id.viewpagerImage);
        if (getIntent().hasExtra("isComingFromMenu")){
            isComingFromMenu=getIntent().getBooleanExtra("isComingFromMenu",false);
            Toast.makeText(THApplication,""+isComingFromMenu,Toast.LENGTH_SHORT).show();
        }
        // Created on the main thread inside onCreate, so the runnable runs on the main looper and
        // may touch the pager directly.
        final Handler handler = new Handler();
        // Wraps the position to 0 when it reaches NUM_PAGES and then post-increments it. With
        // NUM_PAGES = 3 the pages shown are 0, 1, 2, 0, 1 and so on. Only a home in front moves the
        // shared position, and the runnable stops once its home finishes.
        final Runnable Update = new Runnable() {

            public void run() {
                if (isFinishing()) return;
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    // While the screen is paused it reposts without moving, checking again every
                    // three seconds until it is resumed.
                    handler.postDelayed(this, 3000);
                    return;
                }
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mBanners.setCurrentItem(currentPage++, true);
                handler.postDelayed(this, 3000);
            }
        };
        // The loop starts at once, before any banner reply has arrived.
        handler.postDelayed(Update, 3000);
        // The margin is in pixels.
        mBanners.setPageMargin(10);
        // Shows the place name last saved in preferences.
        mlocation.setText(THSavedPrefs.getPlacename());


        getBanner();

        // Tapping the toolbar opens the location picker with isComingFromHome set; unlike the tile
        // clicks, this screen stays on the back stack.
        toolbarlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TH_MainHomeActivity.this, TH_PickLocationActivity.class);
                intent.putExtra("isComingFromHome",true);
                startActivity(intent);
            }
        });

        // The four tile listeners differ only in the type code they save. The code is stored
        // before the menu screen starts, and finish() then removes this home from the back stack.
        ivLabTesting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_MainHomeActivity.this, TH_MenuActivity.class);
                intent.putExtra("isComingFromMenu",true);
                THSavedPrefs.setfsType("3");/**type : 0- food and treats ,2 - supplements, 3 - heath check, 4 Fitness**/
                startActivity(intent);
                finish();
            }
        });

        Ivlay_supliment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_MainHomeActivity.this, TH_MenuActivity.class);
                intent.putExtra("isComingFromMenu",true);
                THSavedPrefs.setfsType("2");/**type : 0- food and treats ,2 - supplements, 3 - heath check, 4 Fitness**/
                startActivity(intent);
                finish();
            }
        });

        ivlay_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_MainHomeActivity.this, TH_MenuActivity.class);
                intent.putExtra("isComingFromMenu",true);
                THSavedPrefs.setfsType("0");/**type : 0- food and treats ,2 - supplements, 3 - heath check, 4 Fitness**/
                startActivity(intent);
                finish();
            }
        });

        lay_fitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TH_MainHomeActivity.this, TH_MenuActivity.class);
                intent.putExtra("isComingFromMenu",true);
                THSavedPrefs.setfsType("4");/**type : 0- food and treats ,2 - supplements, 3 - heath check, 4 Fitness**/
                startActivity(intent);
                finish();
            }
        });



    }

    /**
     * Does nothing if the shared socket is already connected. Otherwise it calls connect() and
     * registers a one-shot connect listener that logs the event. Because once() removes the
     * listener after the first connect, later reconnects are not logged.
     */
    private void initSockets() {

        if (!mSocket.connected()) {
            mSocket.connect();
            final Emitter.Listener onConnect = new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("Socket connected", "Food order");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            };
            mSocket.once(Socket.EVENT_CONNECT, onConnect);
        }
    }


    /**
     * Replaces the pager adapter with one built from the whole current bannerlist, the parallel
     * counts list and one restaurant id, then sets NUM_PAGES so the carousel wraps at the last
     * banner. A null or empty bannerlist hides the pager and leaves NUM_PAGES unchanged.
     */
    private void setAdapter(ArrayList<String> rslist, String rid) {
        if (bannerlist != null) {
            if (bannerlist.size() > 0) {

                mBanners.setAdapter(new TH_SlidingMenu_Adapter(TH_MainHomeActivity.this, bannerlist, rslist, rid));
                NUM_PAGES = bannerlist.size();
                mBanners.setVisibility(View.VISIBLE);
            } else {
                mBanners.setVisibility(View.GONE);
            }
        } else {
            mBanners.setVisibility(View.GONE);
        }
    }



    /**
     * Only a successful HTTP reply whose JSON error field equals "0" fills bannerlist. Error "100"
     * and any other code change nothing, and a transport failure shows the exception message as a
     * toast.
     */
    private void getBanner() {

        retrofit2.Call<ResponseBody> call = ApiClient.getApiClient().create(ApiInterface.class).homebannere();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads and consumes the whole body and may throw IOException,
                        // which is caught below.
                        JSONObject responseObject = new JSONObject(response.body().string());
                        Log.e("HomeBannerResponse", responseObject.toString());
                        // optString yields an empty string when error is missing, so such a reply
                        // matches neither branch.
                        if (responseObject.optString("error").equalsIgnoreCase("0")) {
                            restaurantCounts = new ArrayList<>();
                            JSONArray restarray = responseObject.optJSONArray("body");
                            // A fresh list on each reply, so a repeated request replaces the
                            // banners instead of appending to them.
                            bannerlist = new ArrayList<>();
                            // setAdapter runs after every entry. With a body of three entries the
                            // pager is rebuilt with 1, 2 and then 3 banners, ending with all three
                            // and NUM_PAGES set to 3.
                            for (int i = 0; i < restarray.length(); i++) {
                                JSONObject bobj = restarray.optJSONObject(i);
                                FoodBanner_GteSet obj;
                                String restaurant_id = bobj.optString("restaurant_id");
                                String stateid = bobj.optString("stateid");
                                String banner_title = bobj.optString("banner_title");
                                String banner_caption = bobj.optString("banner_caption");
                                String banner_image = bobj.optString("banner_image");
                                String no_of_restaurant = bobj.optString("no_of_restaurant");
                                String restaurant_display_image = bobj.optString("restaurant_display_image");
                                String restaurant_name = bobj.optString("restaurant_name");
                                String rating = bobj.optString("rating");
                                String restaurant_address = bobj.optString("restaurant_address");
                                String restaurant_cooking_time = bobj.optString("restaurant_cooking_time");
                                String cost_for_two = bobj.optString("cost_for_two");
                                String distance = bobj.optString("distance");
                                // restaurantid is a separate key from restaurant_id. It goes into
                                // the banner object and into the field later passed to setAdapter.
                                restaides = bobj.optString("restaurantid");
                                // restaurantCounts stays index-aligned with bannerlist: entry i is
                                // banner i's no_of_restaurant.
                                restaurantCounts.add(no_of_restaurant);
                                // optInt yields 0 when the key is missing or is not a number.
                                int is_online_offline = bobj.optInt("is_online_offline");
                                String opening_hours = bobj.optString("opening_hours");
                                String banner_start_date_time = bobj.optString("banner_start_date_time");
                                obj = new FoodBanner_GteSet(restaurant_id, stateid, banner_title, banner_caption, banner_image, banner_start_date_time, no_of_restaurant, restaides, restaurant_display_image, restaurant_name, rating, restaurant_address, restaurant_cooking_time, cost_for_two, distance, is_online_offline, opening_hours);
                                // The rid is set to restaurant_id, not to restaurantid.
                                obj.setRid(restaurant_id);
                                bannerlist.add(obj);

                                if (bannerlist.size() > 0) {
                                    setAdapter(restaurantCounts, restaides);
                                } else {
                                    ll_serviceavail.setVisibility(View.GONE);

                                }

                            }
                        } else if (responseObject.optString("error").equalsIgnoreCase("100")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(TH_MainHomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(TH_MainHomeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // On failure the pager keeps whatever adapter and visibility it already had.
                Toast.makeText(TH_MainHomeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
             }
        });
    }

    /**
     * Back sends the whole task to the background instead of finishing this screen. The home stays
     * alive, and its runnable keeps reposting while the lifecycle check holds the carousel still.
     */
    @Override
    public void onBackPressed() {

        moveTaskToBack(true);

    }
}
