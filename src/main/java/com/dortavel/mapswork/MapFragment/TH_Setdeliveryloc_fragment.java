/*
 * Lets the user pick a delivery address on a map whose centre is marked by a fixed pin, then saves
 * it to the server over a socket. The arguments bundle is read in onCreateView and sets the
 * starting coordinates, the caller flags and any saved house number, landmark and tag. Each camera
 * move starts a LongOperation that reverse-geocodes the map centre into the search field and
 * stores that centre in searchedlat and searchedlng. Confirming the plain location sends
 * address_type "0", and saving with details sends address_type "1". Both go through
 * saveUseraddress, which registers the one-shot "return_addaddress" listener before emitting
 * "addaddress". The reply reaches handler_saveaddress, which stores the address in saved
 * preferences and chooses the next screen.
 */
package com.dortavel.mapswork.MapFragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.dortavel.R;
import com.dortavel.TH_GetAndPost;
import com.dortavel.TH_MainHomeActivity;
import com.dortavel.TH_ManageAdress;
import com.dortavel.TH_MenuActivity;
import com.dortavel.mapswork.TH_PickLocationActivity;

import fragments.TH_CartFragment;
import fragments.TH_FoodOrder;
import fragments.TH_Fragment_Nearme;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_GPSTracker;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

/**
 * Acts as its own map-ready callback, so onMapReady starts the camera listener only after the view
 * is built, and as a marker-click listener that keeps the default behaviour.
 */
public class TH_Setdeliveryloc_fragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    ImageView iv_fixedmarker;
    Marker source_marker;
    TextView tv_searchaddress, tv_confirmloc, tv_adddetail;
    GoogleMap mGoogleMap;
    MarkerOptions markerOptions;
    String response;
    ImageView Iv_setdeliveryback;
    TH_Database THDatabase;
    TH_SavedPrefs THSavedPrefs;
    String destinate_state;
    String comefromcart;
    FragmentTransaction fragmentTransaction;
    JSONObject job;
    LinearLayout ll_changeloc, layout_over;
    /**
     * Coordinates that are sent with the address; set from the arguments, from GPS for
     * manage-address callers, and from each finished reverse-geocode lookup.
     */
    double searchedlat, searchedlng;
    SupportMapFragment mapFragment;
    String SelectedAddress;
    Geocoder geocoder;
    List<Address> addresses;
    private float currentZoom = -1;
    boolean isLoadingFirstTime = false;
    String MapSelectedAddress = "";
    /**
     * Label picked with the Home, Work or Other buttons; any value other than "Home" or "Work",
     * including this default, is saved as tag "2".
     */
    String Tag = "notselected";
    TH_Application THApplication;
    ArrayList<ContentValues> searchList = new ArrayList<ContentValues>();
    ArrayList<ContentValues> gettagList = new ArrayList<ContentValues>();
    String Tagvalue = "first";
    /**
     * Counts camera changes; onPostExecute only replaces the address text once the count has
     * reached 2.
     */
    int mymapcount = 0;
    String fromsetloc = "set", addresstype = "";

    LinearLayout ll_home, ll_work, ll_other;
    EditText edit_houseno, edit_landmark;
    TextView tv_getsetaddress, tv_home, tv_saveproceed;
    String Tags = "Location";
    /**
     * Address found by the last lookup; it is a field, so a lookup that fails or finds nothing
     * returns the previous value.
     */
    String output, fromcart = "empty", frommain = "";
    ArrayList<ContentValues> list = new ArrayList<>();
    Boolean tabhide = false, fromCat = false;
    Boolean isComingFromHome = false;
    Boolean inCatList = false;
    String address_type = "";
    String tags = "";
    String house_no = "";
    String landmark = "";
    /**
     * Id of the address being edited; when null, saveUseraddress sends id 0.
     */
    String addressId = "";
    boolean isComingFromCart = false;
    boolean isComingFromManageaddress = false;
    boolean isgoingFromMenu = false;
    boolean isAdapter = false, isaddAddress = false, isSelectaddress = false;
    boolean isGoingToMap = false;
    boolean isCurrent = false;
    TabLayout tabLayout;

    /**
     * Binds the layout's views to fields; must run before OnClick and before the argument handling
     * in onCreateView, which set text, listeners and backgrounds on them.
     */
    public void init(View view) {
        iv_fixedmarker = view.findViewById(R.id.iv_fixedmarker);
        tv_searchaddress = view.findViewById(R.id.tv_searchaddress);
        Iv_setdeliveryback = view.findViewById(R.id.Iv_setdeliveryback);
        tv_adddetail = view.findViewById(R.id.tv_adddetail);
        tv_confirmloc = view.findViewById(R.id.tv_confirmloc);
        ll_changeloc = view.findViewById(R.id.ll_changeloc);
        layout_over = view.findViewById(R.id.layout_over);
        tv_getsetaddress = view.findViewById(R.id.tv_getsetaddress);
        edit_houseno = view.findViewById(R.id.edit_houseno);
        edit_landmark = view.findViewById(R.id.edit_landmark);
        tv_home = view.findViewById(R.id.tv_home);
        tv_saveproceed = view.findViewById(R.id.tv_saveproceed);
        ll_home = view.findViewById(R.id.ll_home);
        ll_work = view.findViewById(R.id.ll_work);
        ll_other = view.findViewById(R.id.ll_other);
        view.findViewById(R.id.taptext).setVisibility(View.VISIBLE);

    }

    /**
     * Shows the activity's tab bar again when the fragment stops, because onCreateView and
     * onResume hide it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    Socket mSocket;

    double Totaldist;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.setdeliveryloc, container, false);

        // The shared socket comes from the application object, so the listener registered in
        // saveUseraddressreturn is on the same connection other screens use.
        THApplication = (TH_Application) getActivity().getApplicationContext();
        mSocket = THApplication.getmSocket();
        init(view);
        THSavedPrefs = new TH_SavedPrefs(getActivity());

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.showmap);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The map loads asynchronously; camera setup and the camera-change listener wait for
        // onMapReady.
        mapFragment.getMapAsync(TH_Setdeliveryloc_fragment.this);

        markerOptions = new MarkerOptions();

        // getArguments() must not be null here. A missing key gives null, and then searchedlat and
        // searchedlng stay 0, so the camera opens at 0,0.
        String strLat = getArguments().getString("searchedlat");
        String strLng = getArguments().getString("searchedlng");
        if (strLat != null && strLng != null && !strLat.equalsIgnoreCase("")) {
            searchedlat = Double.parseDouble(strLat);
            searchedlng = Double.parseDouble(strLng);
        }

        // Missing boolean keys read as false, so a caller sets only the flags for its own route.
        MapSelectedAddress = getArguments().getString("LocationAddress");
        frommain = getArguments().getString("frommain");
        isComingFromCart = getArguments().getBoolean("isComingFromCart");
        isGoingToMap = getArguments().getBoolean("isGoingToMap");
        fromCat = getArguments().getBoolean("CatList");
        isComingFromHome = getArguments().getBoolean("isComingFromHome");
        tabhide = getArguments().getBoolean("TABHIDE");
        isComingFromManageaddress = getArguments().getBoolean("isComingFromManageaddress");
        isaddAddress = getArguments().getBoolean("isaddAddress");
        isCurrent = getArguments().getBoolean("isCurrent");
        isAdapter = getArguments().getBoolean("isAdapter");
        isgoingFromMenu = getArguments().getBoolean("isgoingFromMenu");
        isSelectaddress = getArguments().getBoolean("isSelectaddress");
        addressId = getArguments().getString("addressId");
        tv_searchaddress.setText(MapSelectedAddress);

        try {
            inCatList = getArguments().getBoolean("Bool");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tab bar is hidden whether TABHIDE is set or not, because the lookup below hides it
        // whenever the activity has one.
        if (tabhide) {
            tabLayout = getActivity().findViewById(R.id.tablayout);
            tabLayout.setVisibility(View.GONE);
        }

        tabLayout = getActivity().findViewById(R.id.tablayout);
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }

        // Cart, menu and adapter callers must pass address_type. When it is "1", the saved house
        // number, landmark and tag are filled in and the Save button is enabled.
        if (isComingFromCart || isgoingFromMenu || isAdapter) {
            address_type = getArguments().getString("address_type");
            if (address_type.equalsIgnoreCase("1")) {
                tags = getArguments().getString("tags");
                house_no = getArguments().getString("house_no");
                landmark = getArguments().getString("landmark");
                edit_houseno.setText(house_no);
                edit_landmark.setText(landmark);
                // Mirrors the mapping in the Save listener: tag "0" is Home, "1" is Work, and any
                // other value is Other.
                if (tags.equalsIgnoreCase("0")) {
                    Tag = "Home";
                    ll_home.setBackgroundResource(R.drawable.blackoutline);
                    ll_work.setBackgroundResource(R.drawable.unselectoutline);
                    ll_other.setBackgroundResource(R.drawable.unselectoutline);
                    tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                    tv_saveproceed.setEnabled(true);
                } else if (tags.equalsIgnoreCase("1")) {
                    ll_home.setBackgroundResource(R.drawable.unselectoutline);
                    ll_work.setBackgroundResource(R.drawable.blackoutline);
                    ll_other.setBackgroundResource(R.drawable.unselectoutline);
                    Tag = "Work";
                    tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                    tv_saveproceed.setEnabled(true);
                } else {
                    Tag = "Other";
                    ll_home.setBackgroundResource(R.drawable.unselectoutline);
                    ll_work.setBackgroundResource(R.drawable.unselectoutline);
                    ll_other.setBackgroundResource(R.drawable.blackoutline);
                    tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                    tv_saveproceed.setEnabled(true);
                }
            }
            // Shows the detail panel for current-location, adapter, cart and manage-address
            // callers; a menu-only caller starts with it hidden.
            if (isCurrent || isAdapter || isComingFromCart || isComingFromManageaddress) {
                layout_over.setVisibility(View.VISIBLE);
            } else {
                layout_over.setVisibility(View.INVISIBLE);
            }
        } else if (isComingFromManageaddress) {
            layout_over.setVisibility(View.VISIBLE);
            String addresss = "";
            if (Utils.checkPermissionForFineLocation(getActivity())) {
                TH_GPSTracker gpsTracker = new TH_GPSTracker(getActivity());
                double lat = gpsTracker.getLatitude();
                double lang = gpsTracker.getLongitude();
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // A reading of 0 in either coordinate counts as no fix: the coordinates are
                    // left as they were and the toast asks for manual selection.
                    if (lat != 0 && lang != 0) {
                        searchedlat = lat;
                        searchedlng = lang;
                        addresses = geocoder.getFromLocation(lat, lang, 1);
                    }
                    if (addresses != null && addresses.size() > 0) {
                        addresss = addresses.get(0).getAddressLine(0);
                    } else {
                        Toast.makeText(gpsTracker, "Something Went wrong to get current location select mannually", Toast.LENGTH_SHORT).show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The field ends up empty when permission is missing, the lookup fails or no address
            // is found.
            tv_searchaddress.setText(addresss);
        } else {
            layout_over.setVisibility(View.INVISIBLE);
        }


        OnClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        tabhide = getArguments().getBoolean("TABHIDE");
        // Hidden again whenever the activity has a tab bar, as in onCreateView, since onStop
        // shows it.
        tabLayout = getActivity().findViewById(R.id.tablayout);
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when forward geocoding finds at least one match among up to five results. An
     * empty result makes get(0) throw, which is caught like an I/O error, so the method returns
     * false.
     */
    public boolean getLatitudeAndLongitudeFromGoogleMapForAddress(String address) {
        Geocoder mGeocoder = new Geocoder(getActivity());
        try {
            List<Address> mAddresses = mGeocoder.getFromLocationName(address, 5);
            Address location = mAddresses.get(0);
            return true;
        } catch (Exception e) {

            return false;

        }
    }


    /**
     * Wires every click handler; onCreateView calls it after the argument-driven state is set.
     */
    public void OnClick() {
        tv_searchaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the location picker with the current caller flags and finishes the host
                // activity, so this screen is rebuilt from new arguments rather than returned to.
                Intent intent = new Intent(getActivity(), TH_PickLocationActivity.class);
                intent.putExtra("isComingFromCart", isComingFromCart);
                intent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
                intent.putExtra("Bool", inCatList);
                isGoingToMap = true;
                intent.putExtra("isGoingToMap", isGoingToMap);
                startActivity(intent);
                getActivity().finish();

            }
        });

        tv_confirmloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming without details sends address_type "0" with empty fields. The reply
                // handler then stores the location itself instead of going through proceedBtn.
                address_type = "0";
                tags = "";
                house_no = "";
                landmark = "";
                saveUseraddress(address_type, house_no, landmark, tags, addressId);

            }
        });

        Iv_setdeliveryback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From the cart, back replaces this fragment with the cart, in the category-list
                // container when the Bool argument was set. Otherwise it returns to the location
                // picker.
                if (isComingFromCart) {
                    Bundle args = new Bundle();
                    args.putBoolean("CatList", fromCat);
                    args.putBoolean("Bool", inCatList);
                    TH_CartFragment mCart = new TH_CartFragment();
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    mCart.setArguments(args);
                    // Both routes to the cart choose the container the same way, because the cart
                    // must go where this fragment was shown.
                    if (inCatList == false) {
                        fragmentTransaction.replace(R.id.frameContainer, mCart);
                    } else {
                        fragmentTransaction.replace(R.id.frameContainer_catlist, mCart);
                    }


                    fragmentTransaction.commit();
                } else {
                    Intent intent = new Intent(getActivity(), TH_PickLocationActivity.class);
                    intent.putExtra("isComingFromCart", false);
                    intent.putExtra("isGoingToMap", true);
                    intent.putExtra("isComingFromManageaddress", isComingFromManageaddress);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

        // The three tag buttons are exclusive: each outlines itself, clears the other two, sets
        // Tag and enables Save.
        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_home.setBackgroundResource(R.drawable.blackoutline);
                ll_work.setBackgroundResource(R.drawable.unselectoutline);
                ll_other.setBackgroundResource(R.drawable.unselectoutline);
                Tag = "Home";
                tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                tv_saveproceed.setEnabled(true);
            }
        });
        ll_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_home.setBackgroundResource(R.drawable.unselectoutline);
                ll_work.setBackgroundResource(R.drawable.blackoutline);
                ll_other.setBackgroundResource(R.drawable.unselectoutline);
                Tag = "Work";
                tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                tv_saveproceed.setEnabled(true);
            }
        });
        ll_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_home.setBackgroundResource(R.drawable.unselectoutline);
                ll_work.setBackgroundResource(R.drawable.unselectoutline);
                ll_other.setBackgroundResource(R.drawable.blackoutline);
                Tag = "Other";
                tv_saveproceed.setBackgroundColor(Color.parseColor("#000000"));
                tv_saveproceed.setEnabled(true);
            }
        });

        tv_saveproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both house number and landmark must be non-blank after trimming; the values that
                // are sent are not trimmed.
                if (edit_houseno.getText().toString().trim().isEmpty() || edit_landmark.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please fill all data", Toast.LENGTH_SHORT).show();
                } else {
                    // This local tags hides the field of the same name, so the field keeps
                    // whatever it held before.
                    String tags = "";
                    address_type = "1";
                    if (Tag.equalsIgnoreCase("Home")) {
                        tags = "0";
                    } else if (Tag.equalsIgnoreCase("Work")) {
                        tags = "1";
                    } else {
                        tags = "2";
                    }
                    // Sends address_type "1", so the reply is routed through proceedBtn.
                    saveUseraddress(address_type, edit_houseno.getText().toString(), edit_landmark.getText().toString(), tags, addressId);
                }
            }
        });
        // Swaps the change-location bar for the detail panel, where the house number, landmark and
        // tag are entered.
        tv_adddetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_changeloc.setVisibility(View.GONE);
                layout_over.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Routes after a detailed address is saved. A cart caller and any caller other than manage
     * addresses store it, with its house number and landmark, as the delivery location. A cart
     * caller then goes back to the cart, a manage-address caller to the address list, and any
     * other caller to the near-me list.
     */
    private void proceedBtn(String lat, String current_lng, String placeName) {
        Log.e("jfcnfgyeirucng", isComingFromCart + "////////" + isComingFromManageaddress);
        // The coordinate values are the strings from the server reply, but the house number and
        // landmark are read from the edit fields, not the reply.
        if (isComingFromCart || !isComingFromManageaddress) {
            THSavedPrefs.setdelLat("" + lat);
            THSavedPrefs.setdelLng("" + current_lng);
            THSavedPrefs.setPlacename("" + placeName);
            THSavedPrefs.setHomeaddress(edit_houseno.getText().toString());
            THSavedPrefs.setLandmark(edit_landmark.getText().toString());
        }
        if (isComingFromCart) {
            layout_over.setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            args.putBoolean("CatList", fromCat);
            args.putBoolean("Bool", inCatList);
            TH_CartFragment mCart = new TH_CartFragment();
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mCart.setArguments(args);
            // Uses the same container choice as the back button, based on the Bool argument.
            if (inCatList == false) {
                fragmentTransaction.replace(R.id.frameContainer, mCart);
            } else {
                fragmentTransaction.replace(R.id.frameContainer_catlist, mCart);
            }


            fragmentTransaction.commit();
        } else if (isComingFromManageaddress) {
            // Returns to the address list and finishes this activity; isSelectaddress is passed on
            // so that screen keeps its select mode.
            Intent intent = new Intent(getActivity(), TH_ManageAdress.class);
            intent.putExtra("classname", "cartCLass");
            intent.putExtra("isSelectaddress", isSelectaddress);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {

            // Any caller that is neither cart nor manage-address lands on the near-me list in the
            // main container.
            Bundle b = new Bundle();
            TH_Fragment_Nearme frag = new TH_Fragment_Nearme();
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameContainer, frag);
            fragmentTransaction.commit();

        }
    }

    /**
     * Called once the map is ready. The camera-change listener is set up here, after the map
     * exists, because camerachange calls mGoogleMap directly.
     */
    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        Log.e("onmapppready", "" + searchedlat);
        this.mGoogleMap = mGoogleMap;
        this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.mGoogleMap.setTrafficEnabled(true);
        this.mGoogleMap.setIndoorEnabled(true);
        this.mGoogleMap.setBuildingsEnabled(true);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        this.mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        this.mGoogleMap.setOnMarkerClickListener(this);

        if (mGoogleMap != null) {

            // Centres on the starting coordinates at street-level zoom. The animation itself
            // produces camera changes, which is why onPostExecute waits until the count reaches 2.
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(searchedlat, searchedlng), 17.329897f);
            mGoogleMap.animateCamera(center);
            mapFunction(mGoogleMap);
            camerachange();
        }
    }

    /**
     * Each camera change shows the fixed pin and starts a new lookup for the new centre.
     * AsyncTask.execute runs tasks one after another on a shared serial executor, so dragging
     * queues lookups in order.
     */
    public void camerachange() {
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                mymapcount++;
                Log.e("yyyyyyyyyyy", "" + mymapcount);
                iv_fixedmarker.setVisibility(View.VISIBLE);
                isLoadingFirstTime = true;
                new LongOperation().execute(String.valueOf(position.target.latitude), String.valueOf(position.target.longitude));
            }
        });
    }

    public void mapFunction(GoogleMap googleMap) {
    }

    /**
     * Reverse-geocodes one coordinate pair given as two strings, latitude then longitude. It works
     * in the background and posts the address to the search field on the UI thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The geocode web service is asked for the address at the given latitude and
            // longitude, and the first result's formatted_address is used.
            String requestUrl = utilities.TH_GlobalConstant.MAPSURL + "maps/api/geocode/json?latlng=" + params[0] + "," + params[1] + "&sensor=true" + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";

            try {
                response = TH_GetAndPost.getMethod(requestUrl);
                job = new JSONObject(response);
                // With no results, the platform Geocoder is tried with at most one match.
                if (job.getJSONArray("results").length() > 0) {
                    output = job.getJSONArray("results").getJSONObject(0)
                            .getString("formatted_address");
                } else {
                    // Fall back to the platform geocoder when the web lookup returns nothing
                    geocoder = new Geocoder(getContext(), Locale.getDefault());
                    addresses = geocoder.getFromLocation(Double.valueOf(params[0]), Double.valueOf(params[1]), 1);
                    Log.e("response", "addresses " + addresses);
                    // The fallback address is assembled here from the first three address lines,
                    // so it is the one returned; only the toast goes to the UI thread.
                    if (addresses.size() > 0)
                        output = addresses.get(0).getAddressLine(0) + " ,"
                                + addresses.get(0).getAddressLine(1) + ", "
                                + addresses.get(0).getAddressLine(2);
                    else if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Unable to fetch address please enter manually", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }
                // The coordinates are stored only when no exception is thrown, so a failed lookup
                // leaves the previous centre as the one that is saved.
                searchedlat = Double.valueOf(params[0]);
                searchedlng = Double.valueOf(params[1]);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return output;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }


        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result1) {
            Log.e("updatedmytextview", "yes");
            // Until the second camera change, the address from the LocationAddress argument stays
            // in the field.
            if (mymapcount >= 2) {
                MapSelectedAddress = result1;
                tv_searchaddress.setText(result1);
            }
        }

    }


    /**
     * Great-circle (haversine) distance in metres between two points given in degrees; it also
     * stores the result in Totaldist.
     */
    public float distance(float startLatitude, float startLongitude,
                          float endLatitude, float endLongitude) {
        Log.e("jhsbjncmrwri", "" + startLatitude + "jjjjjj" + startLongitude);

        double dLat = Math.toRadians(endLatitude - startLatitude);
        double dLon = Math.toRadians(endLongitude - startLongitude);
        // Earth radius in miles, so c times this radius is the distance in miles.
        double earthRadius = 3958.75;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(startLatitude)) * Math.cos(Math.toRadians(endLatitude)) *
                        Math.sin(dLon / 2) *
                        Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // miles converted to meters
        double d = earthRadius * c * 1609;
        // One degree of latitude apart gives c ≈ 0.017453, so d ≈ 3958.75 × 0.017453 × 1609 ≈
        // 111,170 metres.
        Totaldist = d;
        Log.e("metervalue", String.valueOf(Totaldist));
        return new Float(d);
    }

    /**
     * Returning false lets the map run its default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Builds the addaddress request from the arguments plus the current searchedlat, searchedlng
     * and search-field text, then sends it only if the socket is connected.
     */
    public void saveUseraddress(String address_type, String house_no, String landmark, String tags, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", "" + THSavedPrefs.getUser_id());
            jsonObject.put("address_type", address_type);
            jsonObject.put("tags", tags);
            jsonObject.put("house_no", house_no);
            jsonObject.put("landmark", landmark);
            jsonObject.put("address_lat", searchedlat);
            jsonObject.put("address_long", searchedlng);
            // The id starts at 0 for a new address and is replaced by addressId when one was
            // passed in, so the server can tell an insert from an edit.
            jsonObject.put("id", 0);
            jsonObject.put("address", tv_searchaddress.getText().toString());
            if (addressId != null) {
                jsonObject.put("id", addressId);
            }
            jsonObject.put("device_id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));

            // A progress dialog is shown here and dismissed only by handler_saveaddress when the
            // reply comes back.
            if (mSocket.connected()) {
                Utils.showprogress(getActivity());
                Log.e("return_addaddressstart", "return_addaddressatart" + jsonObject);
                // The ack callback does nothing. The server's reply is handled by the
                // "return_addaddress" listener, registered before the request goes out.
                saveUseraddressreturn();
                mSocket.emit("addaddress", jsonObject, new Ack() {
                    @Override
                    public void call(Object... args) {

                    }
                });
            } else {
                // When offline, nothing is sent; a reconnect is started and the user has to tap
                // again.
                Toast.makeText(getActivity(), "Seems you are not connected with internet", Toast.LENGTH_SHORT).show();
                mSocket.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    JSONObject jobj;

    /**
     * Replaces any earlier "return_addaddress" listener with a single one-shot listener, so
     * repeated saves never handle one reply twice.
     */
    public void saveUseraddressreturn() {
        Log.e("retttuuurrrnnn", "yesss");
        if (mSocket.hasListeners("return_addaddress")) {
            mSocket.off("return_addaddress");
        }
        // The socket callback runs off the UI thread, so it only forwards the reply as a Message
        // for the handler to act on.
        mSocket.once("return_addaddress", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                jobj = (JSONObject) args[0];
                Log.e("returnaddadressresponse", "return_addaddress " + jobj);
                Message m = new Message();
                m.obj = jobj;
                handler_saveaddress.sendMessage(m);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Views and fragment transactions are touched only here, not in the socket
     * callback.
     */
    Handler handler_saveaddress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("handler_saveaddressbody", msg.toString());
            Utils.dismissprogress();
            try {
                // Rebuilds the JSON from the message's text. An exception here skips everything
                // after it, but the progress dialog has already been dismissed.
                JSONObject jobj = new JSONObject(msg.obj.toString());
                // Success is an "error" field equal to "200". Any other reply is ignored, and the
                // user stays on this screen.
                if (jobj.optString("error").equalsIgnoreCase("200")){
                    Log.e("handler_saveaddressbody","yessssone");
                    // The reply must contain "body", but the address fields are read from the top
                    // level of the reply.
                    if (jobj.has("body")) {
                        TH_MenuActivity.issplash = "";
                        String address_lat = jobj.optString("address_lat");
                        String address_long = jobj.optString("address_long");
                        String address = jobj.optString("address");
                        String address_type = jobj.optString("address_type");

                        // For a plain confirmation, the reply's address, house number and landmark
                        // become the delivery location, and the food-order screen is told the
                        // location changed.
                        if (address_type.equals("0")) {
                            THSavedPrefs.setdelLat("" + address_lat);
                            THSavedPrefs.setdelLng("" + address_long);
                            THSavedPrefs.setPlacename("" + address);
                            THSavedPrefs.setHomeaddress(jobj.optString("house_no"));
                            THSavedPrefs.setLandmark(jobj.optString("landmark"));

                            TH_FoodOrder.locChange = true ;
                            // With the tab bar hidden, a home caller goes to the main home
                            // activity and any other caller to the near-me list; otherwise this
                            // screen is simply popped.
                            if (tabhide) {
                                if (isComingFromHome) {
                                    Intent in = new Intent(getActivity(), TH_MainHomeActivity.class);
                                    startActivity(in);
                                } else {

                                    Bundle b = new Bundle();
                                    TH_Fragment_Nearme frag = new TH_Fragment_Nearme();
                                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    frag.setArguments(b);
                                    fragmentTransaction.replace(R.id.frameContainer, frag);
                                    fragmentTransaction.commit();
                                }
                            } else {
                                getActivity().onBackPressed();

                            }
                        } else {
                            // A detailed address (type "1") goes through proceedBtn, which saves
                            // it and picks the next screen by caller.
                            proceedBtn(address_lat, address_long, address);
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
