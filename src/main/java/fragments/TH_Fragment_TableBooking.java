/*
 * Shows the table-booking screen with its list area hidden and its other container shown. The
 * banner rotator in initViews fills an image list from two drawables and moves the banner pager
 * forward one page every eight seconds. Its page counter is kept in static fields shared by all
 * instances.
 */
package fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.dortavel.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TH_Fragment_TableBooking extends Fragment {
    LinearLayout ll_tablebooking;
    RelativeLayout Rl_tablebooking;
    int[] mResources = {
           R.drawable.dummy_image ,R.drawable.dummy_image};
    /**
     * Static, so the page position and page count outlive each instance and are shared across all
     * of them.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    ViewPager mBanners;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater localLayoutInflater, @Nullable ViewGroup pager, @Nullable Bundle savedInstanceState)
    {
        View localView=localLayoutInflater.inflate(R.layout.tablebooking_fragment,pager,false);
        ll_tablebooking=localView.findViewById(R.id.ll_tablebooking);
        Rl_tablebooking=localView.findViewById(R.id.Rl_tablebooking);
        ll_tablebooking.setVisibility(View.GONE);
        Rl_tablebooking.setVisibility(View.VISIBLE);
        return localView;
    }

    private void initViews(View v)
    {
        GridLayoutManager mLayoutManager=new GridLayoutManager(getActivity(),1);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());

        mBanners = v.findViewById(R.id.viewpagerImage);
        for(int i=0;i<mResources.length;i++)
            ImagesArray.add(mResources[i]);

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The Timer thread only posts this runnable, so the page change runs on the
                // handler's thread. With NUM_PAGES at 2, the pages shown are 0, 1, 0, 1, because
                // reaching 2 resets the counter to 0 before the call.
                if (currentPage == NUM_PAGES)
                {
                    currentPage = 0;
                }
                mBanners.setCurrentItem(currentPage++, true);
            }
        };

        Timer swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);

    }


    private void setAdapter() {
    }
}
