/*
 * Hosts the app's tabbed screen: a four-tab TabLayout (Near Me, Search, Cart, Profile) swaps
 * fragments into R.id.frameContainer through the support FragmentManager. onCreate reads the
 * launch extras (searched coordinates, address parts, origin flags) and repackages them into one
 * Bundle. It then places either the delivery-location fragment or the Near Me fragment, or opens
 * the location picker when launched from splash with no saved delivery longitude. Each tab
 * selection first empties the back stack and then replaces the container, and back presses use the
 * stack depth to choose between leaving for the home activity and returning to Near Me.
 */
package com.dortavel;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsee.Appsee;
import com.google.android.material.tabs.TabLayout;
import com.dortavel.mapswork.MapFragment.TH_Setdeliveryloc_fragment;
import com.dortavel.mapswork.TH_PickLocationActivity;

import fragments.TH_Account_Profile;
import fragments.TH_CartFragment;
import fragments.TH_FoodOrder;
import fragments.TH_Fragment_Events;
import fragments.TH_Fragment_Nearme;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import utilities.Database.TH_Database;
import utilities.TH_Application;
import utilities.TH_SavedPrefs;
import utilities.customclass.Utils;

public class TH_MenuActivity extends AppCompatActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, TH_FoodOrder.MyListener {

    /**
     * Read only in onTabUnselected, which resets it to false after acting on it once.
     */
    Boolean onDrawerClick = false;
    /**
     * Compared in onActivityResult against the incoming result code; its value is 1.
     */
    public final int requestcode = 1;
    public static Toolbar toolbar;
    public static TabLayout tabLayout;
    public static FragmentManager fm;
    /**
     * Static, so it outlives this instance; onCreate overwrites it from the intent, and
     * getStringArrayListExtra yields null when the extra is absent.
     */
    public static ArrayList<String> addfilterdata = new ArrayList<>();
    FragmentTransaction fragmentTransaction, mFragmentTransaction;
    /**
     * Static and replaced only when the intent carries "onsplash", so a later launch without that
     * extra keeps the previous value; an empty string sends onCreate down the fragment path.
     */
    public static String issplash = "";
    public static String current = "";
    public static String status = "";
    /**
     * Both are replaced from the extras in onCreate, where Bundle.getString returns null for a
     * missing key, so the "notsave" default is lost whenever extras exist.
     */
    String savedloc = "notsave", searchedAddress = "";
    /**
     * Passed as the back-stack entry name; it is not assigned here, so every entry is pushed with
     * a null name.
     */
    String backdata;
    int count;
    /**
     * Set to "nerame" when the Near Me tab has to recreate its fragment.
     */
    String fragmentcheck = "other";
    String searchedLat, searchedLng;
    String fs_type = "";
    boolean issplashboole = false;
    RelativeLayout toolbarlay;
    TH_Application THApplication;
    TH_SavedPrefs THSavedPrefs;
    ArrayList<ContentValues> searchList = new ArrayList<>();
    String MApSetLng, MapSetLAt;
    TH_Database THDatabase;


    /**
     * These flags stay false unless the matching intent key is present, and they are forwarded to
     * the first fragment; isCurrent is never read from the intent, so it is forwarded as false.
     */
    boolean isComingFromCart = false;
    boolean isGoingToMap = false;
    boolean isComingFromHome = false;
    boolean isComingFromManageaddress = false;
    boolean isCurrent = false;
    boolean isSelectaddress = false;
    String secondrySelect;

    Socket socket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        THApplication = (TH_Application) getApplicationContext();
        THDatabase = new TH_Database(this);

        Appsee.start();

        //socket
        socket = THApplication.getmSocket();


        // The hasExtra guard keeps issplash and issplashboole untouched for ordinary launches.
        if (getIntent().hasExtra("onsplash")) {
            issplash = getIntent().getStringExtra("onsplash");
            issplashboole = true;
        }
        THSavedPrefs = new TH_SavedPrefs(TH_MenuActivity.this);
        fm = getSupportFragmentManager();
        // Begun here but committed only on the fragment branch at the end of onCreate; the picker
        // branch leaves it uncommitted.
        mFragmentTransaction = fm.beginTransaction();

        tabLayout = findViewById(R.id.tablayout);
        toolbar = findViewById(R.id.toolbar);

        tabLayout.setVisibility(View.VISIBLE);

        // Registered before addTabs, so the selection made while the tabs are added reaches
        // onTabSelected, and the replace later in onCreate then runs on top of that.
        tabLayout.setOnTabSelectedListener(this);
        startService(TH_Application.getServiceIntent());
        addTabs();

        addfilterdata = getIntent().getStringArrayListExtra("addfilterdata");

        Bundle onRecieve = getIntent().getExtras();
        // getExtras is null for a launch with no extras; then only the tab selection decides what
        // the container shows.
        if (onRecieve != null) {

            searchedLat = onRecieve.getString("searchedlat");
            searchedLng = onRecieve.getString("searchedlng");
            searchedAddress = onRecieve.getString("LocationAddress");
            savedloc = onRecieve.getString("savedloc");
            secondrySelect = onRecieve.getString("secondrySelect");

            // Each key is checked with hasExtra first because getBoolean would otherwise still
            // return false, and the guard makes that default explicit.
            if (getIntent().hasExtra("isComingFromCart")) {
                isComingFromCart = onRecieve.getBoolean("isComingFromCart");
            }

            if (getIntent().hasExtra("isGoingToMap")) {
                isGoingToMap = onRecieve.getBoolean("isGoingToMap");
            }

            if (getIntent().hasExtra("isComingFromHome")) {
                isComingFromHome = onRecieve.getBoolean("isComingFromHome");
            }

            if (getIntent().hasExtra("isComingFromManageaddress")) {
                isComingFromManageaddress = onRecieve.getBoolean("isComingFromManageaddress");
            }

            if (getIntent().hasExtra("isSelectaddress")) {
                isSelectaddress = onRecieve.getBoolean("isSelectaddress");

            }

            // One bundle serves whichever fragment is chosen below; "frommain", "TABHIDE" and
            // "isgoingFromMenu" are constants that mark the launch as coming from this activity.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isComingFromCart", isComingFromCart);
            bundle.putBoolean("isGoingToMap", isGoingToMap);
            bundle.putString("searchedlat", searchedLat);
            bundle.putString("searchedlng", searchedLng);
            bundle.putString("LocationAddress", searchedAddress);
            bundle.putString("frommain", "yes");
            bundle.putBoolean("TABHIDE", true);
            bundle.putString("current", current);
            bundle.putBoolean("isComingFromManageaddress", isComingFromManageaddress);
            bundle.putBoolean("isgoingFromMenu", true);
            bundle.putBoolean("isCurrent", isCurrent);
            bundle.putBoolean("isSelectaddress", isSelectaddress);
            bundle.putBoolean("isComingFromHome", isComingFromHome);

            // Address parts default to empty strings so the fragment receives "" instead of null
            // when a key is missing.
            String address_type = "";
            String tags = "";
            String house_no = "";
            String landmark = "";

            if (getIntent().hasExtra("address_type")) {
                address_type = onRecieve.getString("address_type");
            }

            if (getIntent().hasExtra("tags")) {
                tags = onRecieve.getString("tags");
            }

            if (getIntent().hasExtra("house_no")) {
                house_no = onRecieve.getString("house_no");
            }
            if (getIntent().hasExtra("landmark")) {
                landmark = onRecieve.getString("landmark");
            }

            bundle.putString("address_type", address_type);
            bundle.putString("tags", tags);
            bundle.putString("house_no", house_no);
            bundle.putString("landmark", landmark);


            // Example: issplash "" means not from splash, so a fragment is shown; issplash "yes"
            // with a saved delivery longitude also shows a fragment; issplash "yes" with an empty
            // longitude opens the picker.
            if (issplash.equals("") || !THSavedPrefs.getdelLng().equalsIgnoreCase("")) {
                // Either flag selects the delivery-location fragment; both choices use the
                // "SEARCH" tag.
                if (isGoingToMap || isComingFromCart) {
                    TH_Setdeliveryloc_fragment detailsfrag = new TH_Setdeliveryloc_fragment();
                    detailsfrag.setArguments(bundle);
                    mFragmentTransaction.replace(R.id.frameContainer, detailsfrag, "SEARCH");
                } else {

                    TH_Fragment_Nearme frag = new TH_Fragment_Nearme();
                    frag.setArguments(bundle);
                    // The saved status is set to "rv" before the Near Me fragment is committed.
                    THSavedPrefs.setStatus("rv");
                    mFragmentTransaction.replace(R.id.frameContainer, frag, "SEARCH");
                }
                mFragmentTransaction.commit();

            } else {
                // Coming from splash without a saved delivery location: let the user pick one
                Intent mapIntent = new Intent(TH_MenuActivity.this, TH_PickLocationActivity.class);
                startActivity(mapIntent);
            }
        }
    }

    /**
     * Returns true whenever any active network info exists; it does not check that the network is
     * actually connected.
     */
    public boolean isNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Asks Geocoder for at most one match and stores its coordinates as strings in MapSetLAt and
     * MApSetLng. Any exception returns false, including an I/O failure or an empty result list
     * making get(0) throw, so true means both fields were set.
     */
    public boolean getLatitudeAndLongitudeFromGoogleMapForAddress(String address) {
        Geocoder coder = new Geocoder(TH_MenuActivity.this);
        List<Address> addressList;
        try {
            addressList = coder.getFromLocationName(address, 1);
            Address location = addressList.get(0); // get first element in list.
            MapSetLAt = String.valueOf(location.getLatitude());
            MApSetLng = String.valueOf(location.getLongitude());
            Log.e("latmap", String.valueOf(location.getLatitude()));
            Log.e("lngmap", String.valueOf(location.getLongitude()));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * The order in which tabs are added fixes positions 0 to 3, which onTabSelected relies on; an
     * indicator height of 0 hides the selection underline.
     */
    private void addTabs() {
        tabLayout.addTab(tabLayout.newTab().setCustomView(prepareTabItem(R.drawable.nearme_selector, "Near Me")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(prepareTabItem(R.drawable.search_selector, "Search")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(prepareTabItem(R.drawable.cart_selector, "Cart")));
        tabLayout.addTab(tabLayout.newTab().setCustomView(prepareTabItem(R.drawable.profile_selector, "Profile")));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.getTabAt(0).select();

    }


    /**
     * Inflates tab_item with no parent and fills its label and icon; the tab adopts the returned
     * view as its custom view.
     */
    public View prepareTabItem(int id, String name) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        ((TextView) v.findViewById(R.id.txt_tab)).setText(name);
        ((ImageView) v.findViewById(R.id.img_tab)).setImageResource(id);
        return v;
    }

    /**
     * Refreshes fm, and only when onDrawerClick is set does it begin a transaction and clear the
     * flag; no case performs any work.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fm = getSupportFragmentManager();
        if (onDrawerClick == true) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            onDrawerClick = false;
            int position = tab.getPosition();
            switch (position) {
                case 0:
                    break;
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Each popBackStack call queues one pop, so calling it backStackCount times empties the stack
     * before the new fragment replaces the container.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        for (int i = 0; i < backStackCount; i++) {
            fm.popBackStack();
        }

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Reads the fragment currently in the container so the Near Me tab can skip recreating
        // itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameContainer);

        if (tab.getPosition() == 0) {
            // Checks that tab 0 is really the selected tab; otherwise it reselects tab 0 and shows
            // a short toast.
            if (tabLayout.getSelectedTabPosition() == 0) {
                // If Near Me is already displayed, nothing is replaced.
                if (fragment instanceof TH_Fragment_Nearme) {
                } else {
                    fragmentcheck = "nerame";

                    Bundle bundle = new Bundle();
                    bundle.putString("Changeaddress", "address");
                    TH_Fragment_Nearme frag = new TH_Fragment_Nearme();
                    frag.setArguments(bundle);
                    fragmentTransaction.replace(R.id.frameContainer, frag, "HOME");
                    fragmentTransaction.commit();
                }
            } else {
                tabLayout.getTabAt(0).select();
                Toast.makeText(this, "data", Toast.LENGTH_SHORT).show();
            }
        } else if (tab.getPosition() == 1) {
            // Search, Cart and the signed-in Profile are pushed onto the back stack, so a back
            // press from them takes the stack branch of onBackPressed.
            TH_Fragment_Events frag = new TH_Fragment_Events();
            fragmentTransaction.replace(R.id.frameContainer, frag, "SEARCH");
            fragmentTransaction.addToBackStack(backdata);
            fragmentTransaction.commit();
        } else if (tab.getPosition() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("MoveToCart", "movetocart");
            TH_CartFragment frag = new TH_CartFragment();
            frag.setArguments(bundle);
            fragmentTransaction.replace(R.id.frameContainer, frag, "Cart");
            fragmentTransaction.addToBackStack(backdata);
            fragmentTransaction.commit();
        } else if (tab.getPosition() == 3) {
            // A user id of "0" shows TH_GuestAccount without a back-stack entry, so back from it
            // goes to the home activity.
            if (THSavedPrefs.getUser_id().equalsIgnoreCase("0")) {
                TH_GuestAccount frag = new TH_GuestAccount();
                fragmentTransaction.replace(R.id.frameContainer, frag, "Guest_Profile");
                fragmentTransaction.commit();
            } else if (THSavedPrefs.getUser_id() != "0") {
                TH_Account_Profile frag = new TH_Account_Profile();
                fragmentTransaction.replace(R.id.frameContainer, frag, "Profile");
                fragmentTransaction.addToBackStack(backdata);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onAction(String selectedHolder) {

    }

    /**
     * Dismisses any progress indicator shown through Utils so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.dismissprogress();
    }

    @Override
    public void onBackPressed() {
        // This local count shadows the field of the same name.
        int count = fm.getBackStackEntryCount();
        // With an empty stack the home activity is started; this activity is not finished here.
        if (count < 1) {
            Intent intent = new Intent(this, TH_MainHomeActivity.class);
            startActivity(intent);
        } else {
            // Otherwise the top entry is popped, Near Me is installed under "HOME" and tab 0 is
            // selected; if tab 0 was not already selected, that runs onTabSelected, which empties
            // any remaining entries.
            super.onBackPressed();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("Changeaddress", "address");
            TH_Fragment_Nearme frag = new TH_Fragment_Nearme();
            frag.setArguments(bundle);
            fragmentTransaction.replace(R.id.frameContainer, frag, "HOME");
            fragmentTransaction.commit();
            tabLayout.getTabAt(0).select();
        }
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Only a result code equal to requestcode (1) is logged; no other action is taken.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.requestcode) {
            Log.e("dataaaa", "adat");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
