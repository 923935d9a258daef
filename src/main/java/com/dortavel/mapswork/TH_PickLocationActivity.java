/*
 * Lets the user choose a delivery location in one of three ways: a recent or saved address, a
 * typed search, or the device's current position. The recent and saved lists come from a socket
 * reply, which handler_getaddress turns into lists and adapters on the main thread. Typing
 * schedules a Volley autocomplete request one second after the last change, and onResponse fills
 * the suggestion list. Tapping a suggestion fetches its coordinates by place id through Retrofit
 * and hands off through locIntentWork. Each choice finishes this screen, usually after starting
 * TH_MenuActivity or TH_MainHomeActivity with the address, latitude and longitude as string extras
 * plus the navigation flags read from the launching intent.
 */
package com.dortavel.mapswork;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;
import com.dortavel.R;
import com.dortavel.TH_MainHomeActivity;
import com.dortavel.TH_MenuActivity;
import com.dortavel.TH_MyRecyclerItemClickListener;
import com.dortavel.mapswork.adapter.TH_AutoCompleteAdapter;
import com.dortavel.mapswork.adapter.TH_RecentSearch_Adapter;
import com.dortavel.mapswork.adapter.TH_SavedAdd_Adapter;
import com.dortavel.mapswork.utils.VolleyJSONRequest;

import fragments.TH_FoodOrder;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.SavedAddress;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.ApiInterface;
import retrofit.GoogleClient;

import retrofit2.Call;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_GPSTracker;
import utilities.TH_SavedPrefs;

/**
 * Serves as the Volley listener for autocomplete replies and as the callback target for both
 * Google API clients. Its connection callbacks and TH_FoodOrder.MyListener.onAction have empty
 * bodies.
 */
public class TH_PickLocationActivity extends AppCompatActivity implements Response.Listener<String>,
        Response.ErrorListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, TH_FoodOrder.MyListener {

    private ImageView searchBtn;
    private EditText addressText;
    private ListView mAutoCompleteList;
    private Location mLastLocation;
    private TH_AutoCompleteAdapter mTHAutoCompleteAdapter;
    /**
     * Holds the most recent parsed autocomplete reply. The suggestion click handler indexes into
     * its place list by row position, so it is replaced in onResponse before the adapter is
     * refilled from the same list.
     */
    private TH_PlacePredictions predictions;
    /**
     * Both clients are created at most once, in buildGoogleApiClient, and disconnected in
     * onDestroy. The location client backs the settings check and the fused location updates.
     */
    private GoogleApiClient mGoogleApiClient;
    private GoogleApiClient mPlacesApiClient;
    private VolleyJSONRequest request;
    /**
     * Static, so it is overwritten by whichever instance of this screen ran onCreate last.
     */
    public static FragmentManager fm;
    FragmentTransaction myfragmentTransaction;
    /**
     * This tag is set on every autocomplete request, so a new search can cancel the request still
     * queued from the previous one.
     */
    private String GETPLACESHIT = "places_hit";
    private int CUSTOM_AUTOCOMPLETE_REQUEST_CODE = 20;
    ArrayList<ContentValues> searchList = new ArrayList<>();
    ArrayList<ContentValues> searchingList = new ArrayList<>();
    /**
     * Filled only by handler_getaddress from the socket reply. The recent and saved click
     * listeners read entries by the position of the tapped row.
     */
    ArrayList<SavedAddress> recentAddressArrayList = new ArrayList<>();
    ArrayList<SavedAddress> savedAddressArrayList = new ArrayList<>();
    ImageView Iv_searchloback;
    RecyclerView rv_recentsearch, rv_savedadd;
    TextView tv_tagsearch, tv_recentsearch, tv_saveadd, tv_currentaddress;
    private ShimmerFrameLayout mShimmerViewContainer;
    TH_SavedPrefs THSavedPrefs;
    TH_Database THDatabase;
    TH_GPSTracker THGpsTracker;
    TH_Application THApplication;
    String addressLine;
    Double currentLat, currentLng;
    String current_Latitude;
    String Current_Longitude;
    FragmentTransaction mFragmentTransaction;
    /**
     * Created lazily on the first text change of two or more characters. It is then reused to
     * debounce searches by dropping any run that is still pending.
     */
    private Handler handler;
    String placeid;
    /**
     * Doubles taken from TH_GPSTracker once in onCreate and sent as the location bias of every
     * autocomplete URL. They are not refreshed while the screen is open.
     */
    double latitude, longitude;

    LocationRequest mLocationRequest;
    Location myLoc;
    String Tag = "Location";
    Boolean addressset = false;
    private FragmentManager fragmentManager;
    boolean ans;
    private static final int MY_PERMISSIONS_REQUEST_LOC = 30;
    List<String> listPermissionsNeeded;
    /**
     * These flags default to false and are overwritten only when the launching intent carries the
     * matching extra. Each selection path forwards them unchanged, except that the search and
     * current-location paths may force isGoingToMap to true.
     */
    boolean isComingFromManageaddress = false;
    boolean isComingFromCart = false;
    boolean isGoingToMap = false;
    boolean isComingFromMenu = false;
    boolean isComingFromHome = false;
    /**
     * Set when a suggestion is tapped and when the first location fix is handled. After that,
     * later location updates start no further screen.
     */
    boolean isAlreadyEntered = false;
    boolean isaddAddress = false;
    boolean isSelectaddress = false;
    Socket mSocket;
    /**
     * String forms of the coordinates from the place-details reply. locIntentWork reads them, so
     * they must be set before it runs.
     */
    String searchlat, searchlng;
    JSONObject jobj;
    String fromcart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_map_activittyy);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        THSavedPrefs = new TH_SavedPrefs(getApplicationContext());

        // The application object owns the shared socket that this screen uses to ask for the
        // user's addresses.
        THApplication = (TH_Application) getApplicationContext();
        mSocket = THApplication.getmSocket();
        listPermissionsNeeded = new ArrayList<String>();
        fm = getSupportFragmentManager();
        mFragmentTransaction = fm.beginTransaction();
        THDatabase = new TH_Database(getApplicationContext());
        // The reply listener that fills both lists is registered first, so a quick reply to the
        // request emitted next is not lost.
        getuserAdressreturn();
        getuserAdress();

        // Each flag is read only when its extra is present; a missing extra keeps the false
        // default.
        if (getIntent().hasExtra("isComingFromCart")) {
            isComingFromCart = getIntent().getBooleanExtra("isComingFromCart", false);
        }
        if (getIntent().hasExtra("isGoingToMap")) {
            isGoingToMap = getIntent().getBooleanExtra("isGoingToMap", false);
        }
        if (getIntent().hasExtra("isComingFromMenu")) {
            isComingFromMenu = getIntent().getBooleanExtra("isComingFromMenu", false);
        }
        if (getIntent().hasExtra("isComingFromHome")) {
            isComingFromHome = getIntent().getBooleanExtra("isComingFromHome", false);
        }
        // The text is applied only after the TextWatcher is attached further down. A prefill of
        // two or more characters therefore schedules a search right away.
        if (getIntent().hasExtra("Search Text")) {
            preFilledText = getIntent().getStringExtra("Search Text");
        }

        if (getIntent().hasExtra("isComingFromManageaddress")) {
            isComingFromManageaddress = getIntent().getBooleanExtra("isComingFromManageaddress", false);
        }
        if (getIntent().hasExtra("isaddAddress")) {
            isaddAddress = getIntent().getBooleanExtra("isaddAddress", false);
        }
        if (getIntent().hasExtra("isSelectaddress")) {
            isSelectaddress = getIntent().getBooleanExtra("isSelectaddress", isSelectaddress);
        }

        fragmentManager = getSupportFragmentManager();

        Iv_searchloback = findViewById(R.id.Iv_searchloback);
        tv_currentaddress = findViewById(R.id.tv_currentaddress);
        addressText = findViewById(R.id.adressText);
        mAutoCompleteList = findViewById(R.id.searchResultLV);
        rv_recentsearch = findViewById(R.id.rv_recentsearch);
        rv_savedadd = findViewById(R.id.rv_savedadd);
        searchBtn = findViewById(R.id.search);
        tv_tagsearch = findViewById(R.id.tv_tagsearch);
        tv_recentsearch = findViewById(R.id.tv_recentsearch);

        // The device's last known position biases the typed search.
        THGpsTracker = new TH_GPSTracker(this);
        latitude = THGpsTracker.getLatitude();
        longitude = THGpsTracker.getLongitude();

        // The clients are built here so they are already connecting before the user asks for the
        // current location or taps a suggestion.
        buildGoogleApiClient();
        // Initialize Places.
        Places.initialize(this, "YOUR_GOOGLE_API_KEY");

        Iv_searchloback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The exit dialog appears when TH_MenuActivity.issplash is "yes" or no delivery
                // longitude is stored yet. "Yes" calls finishAffinity, which closes every activity
                // of this task. Any other case just closes this screen, as onBackPressed does.
                if (TH_MenuActivity.issplash.equalsIgnoreCase("yes") || THSavedPrefs.getdelLng().equalsIgnoreCase("")) {

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    finishAffinity();
                                    finish();
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(TH_PickLocationActivity.this);
                    builder.setMessage("Are you sure you want want to Exit?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();

                } else {
                    finish();
                }
            }
        });


        // The lists are filled only in handler_getaddress, which runs on the main thread after
        // onCreate returns. This check therefore finds them empty on a fresh start, and the
        // headers are shown again when the reply is handled.
        if (!recentAddressArrayList.isEmpty()) {
            tv_recentsearch.setVisibility(View.VISIBLE);
        }
        if (!savedAddressArrayList.isEmpty()) {
            tv_tagsearch.setVisibility(View.VISIBLE);
        }

        // A recent address is routed in three ways. From the cart or manage-address flow it opens
        // TH_MenuActivity in map mode with address_type "0" when isGoingToMap is set, and
        // otherwise just returns. From the menu it stores the delivery point and opens
        // TH_MenuActivity without map mode. Any other launch stores the point and opens
        // TH_MenuActivity in map mode.
        rv_recentsearch.addOnItemTouchListener(new TH_MyRecyclerItemClickListener(TH_PickLocationActivity.this, new TH_MyRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                THSavedPrefs.setStatus("recent");
                TH_MenuActivity.issplash = "";
                Log.e("yesrecentclicked", position + "//" + recentAddressArrayList.get(position).getLatitude());

                String address = recentAddressArrayList.get(position).getAddress();
                String latitude = recentAddressArrayList.get(position).getLatitude();
                String longitude = recentAddressArrayList.get(position).getLongitude();
                // TH_FoodOrder.locChange is a static flag set before leaving, so other screens can
                // tell that the delivery location was changed.
                TH_FoodOrder.locChange = true;
                if (isComingFromCart || isComingFromManageaddress) {
                    if (isGoingToMap) {
                        Intent locintent = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                        locintent.putExtra("LocationAddress", address);
                        locintent.putExtra("searchedlat", latitude);
                        locintent.putExtra("searchedlng", longitude);
                        locintent.putExtra("isGoingToMap", true);
                        locintent.putExtra("isComingFromCart", isComingFromCart);
                        locintent.putExtra("address_type", "0");
                        locintent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
                        locintent.putExtra("isSelectaddress", isSelectaddress);
                        locintent.putExtra("isComingFromHome", isComingFromHome);
                        startActivity(locintent);
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    if (isComingFromMenu) {
                        Intent locint = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                        locint.putExtra("LocationAddress", address);
                        locint.putExtra("searchedlat", latitude);
                        locint.putExtra("searchedlng", longitude);
                        locint.putExtra("isComingFromHome", isComingFromHome);
                        // Only these non-cart branches write the delivery latitude, longitude and
                        // place name to saved prefs. The cart and manage-address branches pass the
                        // point through extras alone.
                        THSavedPrefs.setdelLat("" + latitude);
                        THSavedPrefs.setdelLng("" + longitude);
                        THSavedPrefs.setPlacename("" + address);
                        // Recent entries are parsed without house number or landmark, so both
                        // stored values are cleared, leaving none from an earlier address.
                        THSavedPrefs.setHomeaddress("");
                        THSavedPrefs.setLandmark("");
                        startActivity(locint);
                        finish();
                    } else {
                        Intent locintent = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                        locintent.putExtra("LocationAddress", address);
                        locintent.putExtra("searchedlat", latitude);
                        locintent.putExtra("searchedlng", longitude);
                        locintent.putExtra("isGoingToMap", true);
                        locintent.putExtra("isSelectaddress", isSelectaddress);
                        locintent.putExtra("isComingFromHome", isComingFromHome);
                        THSavedPrefs.setdelLat("" + latitude);
                        THSavedPrefs.setdelLng("" + longitude);
                        THSavedPrefs.setPlacename("" + address);
                        THSavedPrefs.setHomeaddress("");
                        THSavedPrefs.setLandmark("");
                        startActivity(locintent);
                        finish();
                    }
                }
            }
        }));

        // Same routing as recent addresses, except the map step carries the saved type, house
        // number, landmark and tags, and the last branch opens TH_MainHomeActivity.
        rv_savedadd.addOnItemTouchListener(new TH_MyRecyclerItemClickListener(TH_PickLocationActivity.this, new TH_MyRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                THSavedPrefs.setStatus("saved");

                TH_MenuActivity.issplash = "";
                TH_FoodOrder.locChange = true;
                String address = savedAddressArrayList.get(position).getAddress();
                String latitude = savedAddressArrayList.get(position).getLatitude();
                String longitude = savedAddressArrayList.get(position).getLongitude();
                String addtype = savedAddressArrayList.get(position).getType();
                String addhouse = savedAddressArrayList.get(position).getHouseNumber();
                String addmark = savedAddressArrayList.get(position).getLandMark();
                String addtag = savedAddressArrayList.get(position).getTag();

                if (isComingFromCart || isComingFromManageaddress) {
                    if (isGoingToMap) {
                        Intent locintent = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                        locintent.putExtra("LocationAddress", address);
                        locintent.putExtra("searchedlat", latitude);
                        locintent.putExtra("searchedlng", longitude);
                        locintent.putExtra("isGoingToMap", true);
                        locintent.putExtra("isComingFromCart", isComingFromCart);
                        locintent.putExtra("address_type", addtype);
                        locintent.putExtra("house_no", addhouse);
                        locintent.putExtra("landmark", addmark);
                        locintent.putExtra("tags", addtag);
                        locintent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
                        locintent.putExtra("isSelectaddress", isSelectaddress);
                        locintent.putExtra("isComingFromHome", isComingFromHome);
                        startActivity(locintent);
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    if (isComingFromMenu) {
                        Intent locint = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                        locint.putExtra("LocationAddress", address);
                        locint.putExtra("searchedlat", latitude);
                        locint.putExtra("searchedlng", longitude);
                        locint.putExtra("isComingFromHome", isComingFromHome);
                        THSavedPrefs.setdelLat("" + latitude);
                        THSavedPrefs.setdelLng("" + longitude);
                        THSavedPrefs.setPlacename("" + address);
                        // Unlike recent addresses, a saved address stores its own house number and
                        // landmark with the delivery point.
                        THSavedPrefs.setHomeaddress(addhouse);
                        THSavedPrefs.setLandmark(addmark);
                        startActivity(locint);
                        finish();
                    } else {
                        Intent locintent = new Intent(TH_PickLocationActivity.this, TH_MainHomeActivity.class);
                        locintent.putExtra("LocationAddress", address);
                        locintent.putExtra("searchedlat", latitude);
                        locintent.putExtra("searchedlng", longitude);
                        locintent.putExtra("isGoingToMap", true);
                        locintent.putExtra("isSelectaddress", isSelectaddress);
                        locintent.putExtra("isComingFromHome", isComingFromHome);
                        THSavedPrefs.setdelLat("" + latitude);
                        THSavedPrefs.setdelLng("" + longitude);
                        THSavedPrefs.setPlacename("" + address);
                        THSavedPrefs.setHomeaddress(addhouse);
                        THSavedPrefs.setLandmark(addmark);
                        startActivity(locintent);
                        finish();
                    }

                }


            }
        }));

        // Hides the recent and saved sections on tap, making room for the suggestion list. It also
        // turns on touch focus so the keyboard can open.
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressText.setFocusableInTouchMode(true);
                tv_recentsearch.setVisibility(View.GONE);
                rv_recentsearch.setVisibility(View.GONE);
                rv_savedadd.setVisibility(View.GONE);
                tv_tagsearch.setVisibility(View.GONE);

            }
        });

        addressText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search starts only from two characters up. Shorter text cancels a pending
                // search and shows the search button, leaving the last suggestions as they were.
                if (addressText.getText().length() > 1) {
                    searchBtn.setVisibility(View.GONE);
                    // Searching for address when waiting for 1s after typing
                    Runnable _searchRunnable = new Runnable() {
                        public void run() {
                            // Cancelling first means only the request for the latest text can
                            // still reply. An older, slower reply cannot overwrite newer
                            // suggestions.
                            TH_Application.volleyQueueInstance.cancelRequestInQueue(GETPLACESHIT);
                            // The runnable reads the field when it fires, not when it was posted,
                            // so it searches for the text as it stands after the pause.
                            request = new VolleyJSONRequest(Request.Method.GET, getPlaceAutoCompleteUrl(addressText.getText().toString()), null, null, TH_PickLocationActivity.this, TH_PickLocationActivity.this);
                            request.setTag(GETPLACESHIT);
                            TH_Application.volleyQueueInstance.addToRequestQueue(request);
                        }
                    };

                    // Dropping the pending run restarts the one-second wait on every keystroke.
                    // For keys at 0, 300 and 600 ms, only the run posted at 600 ms fires, at 1600
                    // ms.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }

                    handler.postDelayed(_searchRunnable, 1000);
                } else if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    searchBtn.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addressText.setText(preFilledText);
        // Puts the cursor after the prefilled text so the user can keep typing at the end.
        addressText.setSelection(addressText.getText().length());

        // The row position is used on predictions.getPlaces(), the list the adapter was refilled
        // from in onResponse.
        mAutoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                placeid = predictions.getPlaces().get(position).getPlaceID();
                String location = predictions.getPlaces().get(position).getPlaceDesc();

                Log.e("locationwithIdddeess", location + "---place--" + placeid);

                getLatLong(placeid, location);
            }
        });

        // When permissions are missing, this call only starts the request. mycurrentAddress then
        // runs from onRequestPermissionsResult once fine location is granted.
        tv_currentaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) mycurrentAddress();
            }
        });


    }


    /**
     * Uses the same exit check as the back arrow in onCreate: confirm before leaving when issplash
     * is "yes" or no delivery longitude is stored, otherwise close this screen.
     */
    @Override
    public void onBackPressed() {
        if (TH_MenuActivity.issplash.equalsIgnoreCase("yes") || THSavedPrefs.getdelLng().equalsIgnoreCase("")) {

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            finishAffinity();
                            finish();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(TH_PickLocationActivity.this);
            builder.setMessage("Are you sure you want want to Exit?").setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener).show();

        } else {
            finish();
        }
    }

    /**
     * Builds the Places autocomplete URL. The input is URL-encoded as UTF-8, so "mg road" becomes
     * "mg+road". If encoding fails, the input is left empty. The location bias uses the latitude
     * and longitude fields, which onCreate sets to the device's last known position (0.0 when none
     * is known).
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        // The base address comes from TH_GlobalConstant.MAPSURL, and the autocomplete path is
        // appended to it.
        urlString.append(utilities.TH_GlobalConstant.MAPSURL + "maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString
                    .append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        // The two doubles are joined with a comma; for example, 12.5 and 77.25 give "12.5,77.25".
        urlString.append(latitude + "," + longitude);
        urlString.append("&radius=500&language=in"); // 500 m radius around the location
        urlString.append("&key=" + "YOUR_GOOGLE_API_KEY");
        Log.d("FINALURL:::", urlString.toString());
        return urlString.toString();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On any request error, only the search button comes back; the last suggestions stay on
        // screen.
        searchBtn.setVisibility(View.VISIBLE);
    }

    String secondrySelect = "";

    @Override
    public void onResponse(String s) {
        searchBtn.setVisibility(View.VISIBLE);
        try {
            // Keeps the secondary text of the first prediction in the reply, which is passed on
            // with whichever suggestion is tapped. If the prediction array is empty,
            // getJSONObject(0) throws, the exception is caught, and the previous value stays.
            secondrySelect = new JSONObject(s).optJSONArray("predictions").getJSONObject(0).getJSONObject("structured_formatting").getString("secondary_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("PLACES RESULT:::", secondrySelect + s);


        // Gson maps the whole reply onto TH_PlacePredictions. The field is replaced before the
        // adapter is touched, so row positions and the click handler stay in step.
        predictions = new Gson().fromJson(s, TH_PlacePredictions.class);

        // The adapter is created on the first reply and refilled in place after that, so the
        // ListView keeps a single adapter.
        if (mTHAutoCompleteAdapter == null) {
            mTHAutoCompleteAdapter = new TH_AutoCompleteAdapter(this, predictions.getPlaces(), this);
            mAutoCompleteList.setAdapter(mTHAutoCompleteAdapter);
        } else {
            mTHAutoCompleteAdapter.clear();
            mTHAutoCompleteAdapter.addAll(predictions.getPlaces());
            mTHAutoCompleteAdapter.notifyDataSetChanged();
            mAutoCompleteList.invalidate();
        }


    }

    private String preFilledText;

    /**
     * Resolves a tapped suggestion to coordinates. It marks the screen as entered, asks the
     * place-details service by id, and on a full result hands off to locIntentWork.
     */
    private void getLatLong(String placeid, final String search_location) {

        System.out.println();
        // Set before the network call, so a location fix arriving meanwhile cannot also start a
        // screen.
        isAlreadyEntered = true;
        // buildGoogleApiClient does nothing when both clients already exist, so this is a no-op
        // after onCreate.
        buildGoogleApiClient();
        mPlacesApiClient.isConnected();
        // The call is enqueued, so the lookup runs off the main thread. Retrofit on Android
        // delivers onResponse and onFailure back on the main thread.
        ApiInterface retrofit = GoogleClient.getApiClient().create(ApiInterface.class);
        Call<okhttp3.ResponseBody> call = retrofit.getlatlong(placeid);
        call.enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<okhttp3.ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(THApplication, "sucesss", Toast.LENGTH_SHORT).show();

                    try {

                        // The body stream can be read only once, so it is read into a string and
                        // then parsed.
                        String respo = response.body().string();
                        JSONObject resp = new JSONObject(respo);
                        // The reply is walked as result.geometry.location. If any level or lat/lng
                        // is missing, the method ends quietly without navigating.
                        if (resp.has("result")) {
                            JSONObject result = resp.getJSONObject("result");
                            if (result.has("geometry")) {
                                JSONObject geometry = result.getJSONObject("geometry");

                                if (geometry.has("location")) {

                                    JSONObject location = geometry.getJSONObject("location");
                                    if (location.has("lat") && location.has("lng")) {
                                        // getString returns the number in string form; a lat of
                                        // 12.97 becomes "12.97".
                                        searchlat = location.getString("lat");
                                        searchlng = location.getString("lng");
                                        Log.e("longitude:", searchlat + "+@@@" + searchlng + search_location);

                                        locIntentWork(search_location);


                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A network failure only shows a toast; the suggestion list stays, so the user can
                // tap again.
                Toast.makeText(THApplication, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Hands a searched place to TH_MenuActivity with the coordinates fetched in getLatLong. It
     * marks the status as "search" and clears issplash so the exit dialog is no longer forced.
     */
    private void locIntentWork(String LocationAddress) {
        THSavedPrefs.setStatus("search");
        // Map mode is forced on unless the user came from the cart. From the cart, isGoingToMap is
        // forwarded as it was received; for example, cart=true with map=false sends map=false.
        if (isComingFromCart) {
            isComingFromCart = true;
        } else if (isGoingToMap) {
            isGoingToMap = true;
        } else {
            isGoingToMap = true;
        }
        Log.e("immethoddddd", "" + secondrySelect + searchlat + searchlng);

        TH_MenuActivity.issplash = "";

        Intent locintent = new Intent(this, TH_MenuActivity.class);
        locintent.putExtra("LocationAddress", LocationAddress);
        locintent.putExtra("secondrySelect", secondrySelect);
        locintent.putExtra("searchedlat", searchlat);
        locintent.putExtra("searchedlng", searchlng);
        locintent.putExtra("isComingFromCart", isComingFromCart);
        locintent.putExtra("isGoingToMap", isGoingToMap);
        // isCurrent is sent as true here too, the same as for a real location fix.
        locintent.putExtra("isCurrent", true);
        locintent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
        locintent.putExtra("isSelectaddress", isSelectaddress);
        locintent.putExtra("isComingFromHome", isComingFromHome);
        // finish only schedules the close, so startActivity on the next line still runs with this
        // activity as its context.
        finish();
        startActivity(locintent);


    }

    @Override
    public void onAction(String value) {

    }


    /**
     * Creates each client only when its field is null, so repeated calls from getLatLong and
     * mycurrentAddress reuse the same instances. The location client carries LocationServices.API
     * and the places client carries GEO_DATA_API, and both report to this activity's callbacks.
     */
    protected synchronized void buildGoogleApiClient() {

        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
            mGoogleApiClient.connect();

        }
        if (mPlacesApiClient == null) {
            mPlacesApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
                    .build();
            mPlacesApiClient.connect();
        }
    }

    /**
     * Reverse-geocodes one result and returns its first address line. It returns "Current
     * Location" when the geocoder finds no match and an empty string when the geocoder throws an
     * IOException.
     */
    private String getAddressFromLatLong(Double lat, Double lng) {
        String city = "";
        Geocoder geocoder = new Geocoder(getApplicationContext(),
                Locale.getDefault());


        List<Address> addresses;
        try {
            addresses = null;
            if (lat != null && lng != null) {
                addresses = geocoder.getFromLocation(lat, lng, 1);
            }

            if (addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);

            } else {
                return "Current Location";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;

    }

    /**
     * Disconnecting the clients also ends any location updates still requested by
     * mycurrentAddress, for example when the screen closes before the first fix.
     */
    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (mPlacesApiClient != null) {
            mPlacesApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * No work happens on connection events; each caller issues its requests straight to the
     * client.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Gets the current position and moves on with it. It checks that high-accuracy location is
     * enabled, then starts fused updates, and the first fix opens TH_MenuActivity with a
     * reverse-geocoded address. If settings need changing, a dialog opens the system location
     * settings, and the user must tap the current-address option again afterwards.
     */
    public void mycurrentAddress() {
        buildGoogleApiClient();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow asks the settings check to offer the enable prompt without a "never"
        // option.
        builder.setAlwaysShow(true);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequest);

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                Log.e("TAG", "Error: Can't enable " + status);

                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.e("LocationServices", "LocationSettingsStatusCodes.SUCCESS");

                        // All location settings are satisfied. You can initialize location requests here.
                        if (ActivityCompat.checkSelfPermission(TH_PickLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(TH_PickLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        mLocationRequest = LocationRequest.create();
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // Updates are asked for every 10000 ms and only after a move of at least
                        // 10 metres; just the first delivered fix is used.
                        mLocationRequest.setInterval(10000);
                        mLocationRequest.setSmallestDisplacement(10f);

                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                                mLocationRequest, new LocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {
                                        double latAsDouble = location.getLatitude();
                                        double lonAsDouble = location.getLongitude();

                                        TH_MenuActivity.issplash = "";

                                        // Only the first fix acts. Disconnecting the client stops
                                        // further updates, and the flag also blocks a fix that
                                        // arrives after a suggestion was tapped.
                                        if (!isAlreadyEntered) {

                                            if (mGoogleApiClient != null) {
                                                mGoogleApiClient.disconnect();
                                            }
                                            isAlreadyEntered = true;


                                            // Same rule as locIntentWork: map mode is forced on
                                            // unless the user came from the cart.
                                            if (isComingFromCart) {
                                                isComingFromCart = true;
                                            } else if (isGoingToMap) {
                                                isGoingToMap = true;
                                            } else {
                                                isGoingToMap = true;
                                            }
                                            Intent locintent = new Intent(TH_PickLocationActivity.this, TH_MenuActivity.class);
                                            locintent.putExtra("LocationAddress", getAddressFromLatLong(latAsDouble, lonAsDouble));
                                            // The coordinates are sent as strings to match the
                                            // other paths, so a latitude of 12.97 becomes "12.97".
                                            locintent.putExtra("searchedlat", "" + latAsDouble);
                                            locintent.putExtra("searchedlng", "" + lonAsDouble);
                                            locintent.putExtra("isGoingToMap", isGoingToMap);
                                            locintent.putExtra("isComingFromCart", isComingFromCart);
                                            locintent.putExtra("isCurrent", true);
                                            locintent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
                                            locintent.putExtra("isSelectaddress", isSelectaddress);
                                            locintent.putExtra("isComingFromHome", isComingFromHome);
                                            startActivity(locintent);
                                            finish();
                                        }

                                    }
                                });
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.e("LocationServices", "LocationSettingsStatusCodes.RESOLUTION_REQUIRED");

                        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TH_PickLocationActivity.this);
                        //Setting message manually and performing action on button click
                        builder.setMessage("Your location is not enabled, please click to enable it");
                        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty user id is replaced by "0" before opening settings;
                                // getuserAdress treats "" and "0" alike as a guest.
                                if (THSavedPrefs.getUser_id().equalsIgnoreCase("")) {
                                    THSavedPrefs.setUser_id("0");
                                }
                                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
                        builder.show();
                        break;
                    // When settings cannot be changed from here, the result is only logged and the
                    // user sees nothing.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.e("LocationServices", "LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                        break;
                }
            }
        });

    }


    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it asks for the
     * permissions in listPermissionsNeeded with request code 1 and returns false, and the result
     * arrives in onRequestPermissionsResult.
     */
    @SuppressLint("InlinedApi")
    private boolean checkAndRequestPermissions() {
        int locationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationPermission1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (locationPermission1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1
            );
            return false;
        }
        return true;
    }

    /**
     * Continues to mycurrentAddress only when the result grants fine location; coarse alone is not
     * enough. An empty result array, as when the prompt is dismissed, does nothing. The request
     * code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        String TAG = "splash";
        Log.e(TAG, "Permission callback called-------");
        Map<String, Integer> perms = new HashMap<String, Integer>();
        // Initialize the map with the fine location permission
        perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        // Fill with actual results from user
        if (grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            // For example, permissions {coarse, fine} with results {granted, denied} leave fine
            // denied, so nothing happens.
            if (perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                mycurrentAddress();
            }
        }
    }

    /**
     * Both buttons share one listener, so the caller tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.btn_ok), okListener)
                .setNegativeButton(getResources().getString(R.string.btn_cancel), okListener)
                .create()
                .show();
    }

    /**
     * Shows the shimmer while the socket is connected. Otherwise it starts a connection and warns
     * the user, and the socket sends "getaddresses" once connected. The reply is handled by the
     * listener set in getuserAdressreturn.
     */
    public void getuserAdress() {

        if (mSocket.connected()) {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        } else {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            Toast.makeText(THApplication, "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A guest, marked by an empty or "0" user id, is sent with a fixed placeholder id
            // instead.
            if (THSavedPrefs.getUser_id().equalsIgnoreCase("") || THSavedPrefs.getUser_id().equalsIgnoreCase("0")) {
                jsonObject.put("user_id", "0123456789");
            } else {
                jsonObject.put("user_id", "" + THSavedPrefs.getUser_id());
            }
            // The device's ANDROID_ID is sent with the user id.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            Log.e("return_geggtaddresses", "return_getaddresses " + jsonObject);

            if (!mSocket.connected()) {
                mSocket.connect();
            }
            // send emits the payload as a plain "message" event, and emit then sends it as
            // "getaddresses". The ack body is empty because the addresses arrive as a separate
            // "return_getaddresses" event.
            mSocket.send(jsonObject);
            mSocket.emit("getaddresses", jsonObject, new Ack() {
                @Override
                public void call(Object... args) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a one-shot handler for the address reply. Any listener left on the shared socket
     * is removed first, so handlers from earlier screens do not stack up. once removes the handler
     * after its first reply, so each screen handles exactly one address list.
     */
    public void getuserAdressreturn() {

        if (mSocket.hasListeners("return_getaddresses"))
            mSocket.off("return_getaddresses");
        mSocket.once("return_getaddresses", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // The socket calls back on its own thread, so the reply is posted to
                // handler_getaddress, and the views are changed only on the main thread.
                jobj = (JSONObject) args[0];
                Log.e("return_getaddresses", "return_getaddresses " + jobj);

                Message message = new Message();
                message.obj = jobj;
                handler_getaddress.sendMessage(message);

            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on the
     * main looper. Any reply stops the shimmer. Only an "error" value of "200" rebuilds the lists,
     * and each section's header and adapter are set only when that list has entries.
     */
    Handler handler_getaddress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            try {

                // Turns the payload into a string and parses it again, working on a fresh object
                // instead of the one the socket passed.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());

                if (jsonObject.optString("error").equalsIgnoreCase("200")) {
                    Log.e("returnlistner", "stepone");
                    // Both lists are cleared before parsing, so a malformed body that throws below
                    // leaves them empty with no adapters set.
                    recentAddressArrayList.clear();
                    savedAddressArrayList.clear();
                    if (jsonObject.has("body")) {
                        Log.e("returnlistner", "steptwo");
                        JSONObject dataObject = jsonObject.getJSONObject("body");
                        // getJSONArray throws if either array is missing, which ends handling
                        // before any entry is added.
                        JSONArray savedJsonArray = dataObject.getJSONArray("saved_address");
                        JSONArray recentJsonArray = dataObject.getJSONArray("recent_address");
                        Log.e("restArrayrestArrayres", "" + savedJsonArray.length());

                        // Each saved entry must have all seven keys. A missing key throws, and the
                        // catch then skips the adapter setup for both lists.
                        for (int i = 0; i < savedJsonArray.length(); i++) {
                            JSONObject dataObject1 = savedJsonArray.optJSONObject(i);
                            Log.e("returnlistner", "stepthree");
                            SavedAddress savedAddress = new SavedAddress();
                            savedAddress.setAddress(dataObject1.getString("address"));
                            savedAddress.setLatitude(dataObject1.getString("address_lat"));
                            savedAddress.setLongitude(dataObject1.getString("address_long"));
                            savedAddress.setType(dataObject1.getString("address_type"));
                            savedAddress.setTag(dataObject1.getString("tags"));
                            savedAddress.setHouseNumber(dataObject1.getString("house_no"));
                            savedAddress.setLandMark(dataObject1.getString("landmark"));
                            savedAddressArrayList.add(savedAddress);
                        }
                        // Recent entries read only five keys, so house number and landmark stay
                        // unset; the recent click handler clears them in prefs for this reason.
                        for (int i = 0; i < recentJsonArray.length(); i++) {
                            JSONObject dataObject1 = recentJsonArray.optJSONObject(i);
                            Log.e("returnlistner", "stepthree");
                            SavedAddress savedAddress = new SavedAddress();
                            savedAddress.setAddress(dataObject1.getString("address"));
                            savedAddress.setLatitude(dataObject1.getString("address_lat"));
                            savedAddress.setLongitude(dataObject1.getString("address_long"));
                            savedAddress.setType(dataObject1.getString("address_type"));
                            savedAddress.setTag(dataObject1.getString("tags"));

                            recentAddressArrayList.add(savedAddress);
                        }


                        // A fresh adapter is attached on each reply, holding the list that the
                        // click listeners read by position.
                        if (recentAddressArrayList.size() > 0) {
                            rv_recentsearch.setHasFixedSize(true);
                            rv_recentsearch.setLayoutManager(new LinearLayoutManager(TH_PickLocationActivity.this));
                            rv_recentsearch.setAdapter(new TH_RecentSearch_Adapter(recentAddressArrayList));
                            tv_recentsearch.setVisibility(View.VISIBLE);
                        }

                        if (savedAddressArrayList.size() > 0) {
                            rv_savedadd.setHasFixedSize(true);
                            rv_savedadd.setLayoutManager(new LinearLayoutManager(TH_PickLocationActivity.this));
                            rv_savedadd.setAdapter(new TH_SavedAdd_Adapter(savedAddressArrayList));
                            tv_tagsearch.setVisibility(View.VISIBLE);
                        }

                        Log.e("mylistttsizess", recentAddressArrayList.size() + ",,,,," + savedAddressArrayList.size());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    };

}
