/*
 * Supplies the pages of a tabbed ViewPager by building a fragment for each position and naming
 * each tab. FragmentStatePagerAdapter calls getItem whenever a page is needed and may discard and
 * rebuild pages later, so each call returns a fresh instance.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fragments.TH_FoodOrder;
import fragments.TH_Fragment_Events;
import fragments.TH_Fragment_PendingEvent;
import fragments.TH_Fragment_TableBooking;

public class TH_SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;

    public TH_SimpleFragmentPagerAdapter(Context context, FragmentManager fm){
        super(fm);
        mContext = context;
    }
    /**
     * Return the {@link Fragment} that should be displayed for the given page number.
     */
    @Override
    public Fragment getItem(int position)
    {
       // Positions 0, 1 and 2 map to the food order, table booking and pending event fragments.
       if (position==0){
            return new TH_FoodOrder();
        }else if (position==1){
            return new TH_Fragment_TableBooking();
        }
        else if(position==2){
           return new TH_Fragment_PendingEvent();
       }
        else{
            return new TH_Fragment_Events();
        }
    }
    /**
     * Return the total number of pages.
     */
    @Override
    public int getCount() {
        // With three pages, the pager only asks for positions 0 to 2.
        return 3;
    }


    /**
     * Return the tab title
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
        // Any position outside 0 to 2 gets a null title.
        switch (position){
            case 0:
                return "Food Order";
            case 1:
                return "Table Booking";
            case 2:
                return "Events";

        }
        return null;
    }
}
