/*
 * Builds the near-me screen: it inflates the layout, hides the activity's shared toolbar, wires a
 * tab strip to a paging container fed by a pager adapter, and shows the saved place name and tag
 * in two static text views. Taps on the location bar open the location picker, and taps on the
 * filter area open the filter screen. When fragment arguments are present, the place label and tag
 * are refreshed from saved preferences. initViews must run before clicks and before the labels are
 * filled, because both use the views it looks up.
 */
package fragments;

import adapter.TH_SimpleFragmentPagerAdapter;

import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.tabs.TabLayout;
import com.dortavel.R;
import com.dortavel.TH_Filter_Activty;
import com.dortavel.TH_MenuActivity;
import com.dortavel.mapswork.TH_PickLocationActivity;

import java.util.ArrayList;

import utilities.Database.TH_Database;
import utilities.TH_GPSTracker;
import utilities.TH_SavedPrefs;
import utilities.customclass.CustomViewPager;
import utilities.customclass.Utils;

public class TH_Fragment_Nearme extends Fragment {
    Double currentLat,currentLng;
    ArrayList<ContentValues> cnfrmList=new ArrayList<>();
    ArrayList<ContentValues> searchList=new ArrayList<>();
    String Changeaddress="add";
    String addressLine;
    String Sendddress="add";
    String Sendtag="Location";
    boolean State=false;
    Boolean addressset=false;
    String Tags="Location";
    RelativeLayout Rl_filter;
    String recent_search="";
    LocationRequest mLocationRequest;
    RelativeLayout toolbarlay;

    TabLayout tabLayout;
    CustomViewPager viewPager;

    /**
     * Static, so every instance of this fragment shares these two views; each onCreateView
     * overwrites them with the views from the newest layout.
     */
    public static TextView mlocation,tv_loctag;

    Location myLoc;
    GoogleApiClient mGoogleApiClient;
    String Current_Latitude, Current_Longitude;

    TH_GPSTracker THGpsTracker;
    TH_Database THDatabase;

    TH_SavedPrefs THSavedPrefs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View localView=inflater.inflate(R.layout.nearme_fragment,container,false);
        initViews(localView);
        clicks();

        // The GPS tracker is built only when fine-location permission is held; otherwise the field
        // stays null, so any later use must check it.
        if (Utils.checkPermissionForFineLocation(getActivity()))
        {
            THGpsTracker=new TH_GPSTracker(getActivity());
            Log.e("nhnhnhnhhhnhhn", ""+THGpsTracker.getLatitude());
        }
        THSavedPrefs=new TH_SavedPrefs(getActivity());
        THDatabase = new TH_Database(getActivity());
        mlocation.setText(THSavedPrefs.getPlacename());

        // Any argument bundle counts as the address being set, even one without the key.
        // Changeaddress starts as "add", so the first read always replaces it, and getString gives
        // null when the key is absent.
        Bundle b = getArguments();
        if (b != null)
        {
            addressset = true;
            if(Changeaddress!=null)
            Changeaddress = b.getString("Changeaddress");
        } else {
            addressset = false;
        }

        if (addressset) {
            mlocation.setText(THSavedPrefs.getPlacename());
            tv_loctag.setText(THSavedPrefs.getUserTag());
        }

        return localView;
    }

    private void clicks()
    {
        toolbarlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only starts the picker and awaits no result, so this fragment refreshes its own
                // labels only in onCreateView.
                Intent intent = new Intent(getActivity(), TH_PickLocationActivity.class);
                intent.putExtra("isComingFromMenu", true);
                startActivity(intent);
            }
        });

        Rl_filter.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent( getActivity(),TH_Filter_Activty.class );
                startActivity( i );
            }
        } );
    }

    private void initViews(View localView)
    {
        toolbarlay=localView.findViewById(R.id.toolbarlay);

        tabLayout=localView.findViewById( R.id.tablayout );
        viewPager=localView.findViewById( R.id.viewpager );

        mlocation = localView.findViewById(R.id.tv_location);
        tv_loctag=localView.findViewById( R.id.tv_loctag );

        Rl_filter = localView.findViewById(R.id.Rl_filter);
        // Hides the activity's static toolbar while keeping its space; if that field is still
        // null, this call throws.
        TH_MenuActivity.toolbar.setVisibility( View.INVISIBLE );
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPagingEnabled(false);

        // Pages are added through this fragment's child manager, so they are removed with this
        // fragment instead of staying in the activity's manager.
        TH_SimpleFragmentPagerAdapter adapter = new TH_SimpleFragmentPagerAdapter(getActivity(),(getChildFragmentManager()));
        viewPager.setAdapter(adapter);

        // This local lookup uses a different id from the tabLayout field, and this view is the one
        // wired to the pager; the field keeps the other view.
        TabLayout tabLayout = localView.findViewById(R.id.tab_layout);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);


        // Reaches into the tab strip: child 0 of the TabLayout is the strip, each of its children
        // is one tab view, and child 1 of a tab view is taken as its label. The first three labels
        // are flipped vertically and shown in mixed case; with fewer than three pages, getChildAt
        // returns null and this throws.
        final TextView tv1 = (TextView) ((LinearLayout)((LinearLayout)tabLayout.getChildAt (0)).getChildAt(0)).getChildAt(1);
        tv1.setScaleY(-1);
        tv1.setAllCaps( false );
        final TextView tv2 = (TextView) ((LinearLayout)((LinearLayout)tabLayout.getChildAt (0)).getChildAt(1)).getChildAt(1);
        tv2.setScaleY(-1);
        tv2.setAllCaps( false );
        final TextView tv3 = (TextView) ((LinearLayout)((LinearLayout)tabLayout.getChildAt (0)).getChildAt(2)).getChildAt(1);
        tv3.setScaleY(-1);
        tv3.setAllCaps( false );
    }

}
