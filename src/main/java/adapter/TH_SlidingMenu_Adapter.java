/*
 * Shows promotional banners in a ViewPager, one image page per FoodBanner_GteSet, and opens a
 * screen when a banner is tapped. instantiateItem inflates a page, loads its image with Picasso
 * and attaches a click handler. A banner whose restaurant count is "0" opens TH_CategoryList with
 * that restaurant's details and a computed delivery-time label; any other banner opens
 * TH_BannerHotels. longValue rounds the minutes in that label to a whole number.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dortavel.R;
import com.dortavel.TH_BannerHotels;
import com.dortavel.TH_CategoryList;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import model.FoodBanner_GteSet;

public class TH_SlidingMenu_Adapter extends PagerAdapter
{

    private ArrayList<Integer> IMAGES;
    private LayoutInflater inflater;
    private Context context;
    ArrayList<FoodBanner_GteSet> bannerlist = new ArrayList<>();
    ArrayList<String> banner = new ArrayList<>();
    String imagesbanner = "";
    String restaides;

    public TH_SlidingMenu_Adapter(Context context, ArrayList<FoodBanner_GteSet> bannerlist, ArrayList<String> banner, String restaides)
    {
        this.context = context;
        this.restaides = restaides;

        this.bannerlist = bannerlist;
        this.banner = banner;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the page view that instantiateItem returned as the page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return bannerlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page is keyed by its own root view, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public float getPageWidth(int position)
    {
        // Each page takes 90% of the pager width, which leaves part of the next banner visible.
        return (float) 0.9;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View imageLayout = inflater.inflate(R.layout.slidingimagelay, container, false);
        final ImageView imageView = imageLayout
                .findViewById(R.id.imageview);

        container.addView(imageLayout);
        imagesbanner = bannerlist.get(position).getBanner_image();
        Log.e("bannerimage", imagesbanner + "fgh");
        // Resizes the downloaded image to 350 by 350 pixels before it is shown on the page.
        Picasso.with(context).load(imagesbanner).resize(350,350).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Log.e("bannerimage", banner + "");

                // A count of "0" opens TH_CategoryList for the banner's restaurant id. Any other
                // value opens TH_BannerHotels with the banner's ides and image.
                if(bannerlist.get(position).getNo_of_resta().equals("0"))
                {

                    double DeliveryTime;
                    String bannerdeltime = bannerlist.get(position).getDeltime();

                    if (bannerdeltime.isEmpty() && bannerdeltime.equals("")) {


                        DeliveryTime = (double) Math.round(0 * 100) / 100;
                    } else {

                        // Rounds to two decimals: "1.257" gives 125.7, which rounds to 126 and
                        // becomes 1.26.
                        DeliveryTime = (double) Math.round(Double.parseDouble(bannerdeltime) * 100) / 100;
                    }

                    String timer = "";
                    Double Cookingdeltime;
                    // A zero (or empty) delivery time takes the cooking-time-only branch.
                    if (DeliveryTime != 0) {

                        double Cookingtime = Float.valueOf(bannerlist.get(position).getResta_cooking_time());

                        // delivery time is parsed with float precision
                        double deliveryTimeValue = Float.parseFloat(bannerdeltime);
                        // Adds the delivery time divided by 0.33 to the cooking time: cooking "20"
                        // and delivery "5" give 20 + 15.15 = 35.15.
                        Cookingdeltime = (Cookingtime) + (deliveryTimeValue / 0.33);

                        // Double.toString of any finite value contains a point, so finite sums
                        // take this branch: 35.15 becomes 35 in longValue and is shown as "35
                        // mins".
                        if (Cookingdeltime.toString().contains(".")) {
                            Cookingdeltime = longValue(Cookingdeltime);
                            timer = String.format("%.0f", Cookingdeltime) + " mins";

                        } else {

                            timer = String.format("%.2f", Cookingdeltime) + " mins";
                        }
                    } else {

                        // The cooking time, rounded to two decimals, is joined as a double, so
                        // "20" is shown as "20.0 mins".
                        Cookingdeltime = (double) Math.round(Double.parseDouble(bannerlist.get(position).getResta_cooking_time()) * 100) / 100;
                        timer = Cookingdeltime + " mins";

                        Log.e("else", "else");
                    }



                    Log.e("elseelseelsehjkhjkhj", bannerlist.get(position).getIsonline_offline()+"");


                    // The delivery time rounded above is sent under the cost-for-two key with one
                    // decimal, for example "5.0".
                    context.startActivity(new Intent(context, TH_CategoryList.class)
                            .putExtra("RESTID",bannerlist.get(position).getRid())
                            .putExtra("restaurant_image",bannerlist.get(position).getResta_image())
                            .putExtra("restaurant_rating",bannerlist.get(position).getResta_rating())
                            .putExtra("restaurant_name",bannerlist.get(position).getResta_name())
                            .putExtra("restaurant_address",bannerlist.get(position).getResta_address())
                            .putExtra("restaurant_cooking_time",bannerlist.get(position).getResta_cooking_time())
                            .putExtra("restaurant_cost_for_two",String.format("%.1f",DeliveryTime))
                            .putExtra("restaurant_delivery_time",timer)
                            .putExtra("isclose",bannerlist.get(position).getIsonline_offline())
                            .putExtra("opentime",bannerlist.get(position).getRestastatus()));
                }
                else
                {
                    Intent starDetail = new Intent(context, TH_BannerHotels.class);
                    starDetail.putExtra("ides",bannerlist.get(position).getIdes());
                    starDetail.putExtra("image",bannerlist.get(position).getBanner_image());
                    context.startActivity(starDetail);
                }
            }
        });
        return imageLayout;
    }
    public Double longValue(Double Value)
    {
        Double val = null;
        try
        {

            // This DecimalFormat result is only printed; the returned value comes from the
            // NumberFormat steps below.
            DecimalFormat ref = new DecimalFormat("#");
            String intValue = ref.format(Value);
            System.out.println("int" + intValue);
            // The US locale fixes the grouping comma and the decimal point, so stripping them
            // leaves digits only: 1234.6 formats as "1,235" and parses to 1235.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(0);
            intValue = numberFormat.format(Value).replaceAll("[-+.^:,]", "");
            val = Double.parseDouble(intValue);
            Integer.parseInt(intValue);

        } catch (Exception ex) {
            // On failure the exception is printed and val is returned as it stands, which is null
            // if parseDouble threw.
            System.out.println("ex=" + ex);
        }
        return val;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {}
}
