/*
 * Binds a list of restaurant beans into RecyclerView rows that show a title-cased name, a rounded
 * rating, the distance, an estimated delivery time, cuisines or status, and an image loaded with
 * Picasso. When a row's same-restaurant flag is "1", onBindViewHolder counts the groupList entries
 * with the same restaurant name, shows that count and records the row's position in
 * sameRestPositions. The row's click handler then opens an outlet dialog through openAlert. Other
 * rows start TH_CategoryList with the restaurant's details plus a freshly computed distance and
 * time as extras. longValue rounds the time estimate that both the bind and click paths use.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.TH_RestaurantBean;

import utilities.customclass.CustomFontTextView;

public class BannerHotelAdapter extends RecyclerView.Adapter<BannerHotelAdapter.MyViewHolder> {
    private List<TH_RestaurantBean> hotelList;
    private List<TH_RestaurantBean> groupList;
    Context context;
    MyCLick click;
    /**
     * Static, so it is shared by every adapter instance, and each bind replaces it with the list
     * held in TH_Filter_Adapter.adddata.
     */
    public static ArrayList<String> filterlist = new ArrayList<>();
    String DBTag, DbValue;
    /**
     * Set to 15 when a bound row's distance exceeds 3.5 km, and nothing in this class sets it back
     * when a later row is nearer.
     */
    int Distance_charges;
    /**
     * Positions of the rows bound with outlets in groupList; the click handler reads it.
     */
    ArrayList<Integer> sameRestPositions = new ArrayList<>();

    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;

    /**
     * Keeps both lists by reference, so once the adapter is notified the rows reflect later
     * changes to them; the recyclerView argument is not kept.
     */
    public BannerHotelAdapter(Context context, List<TH_RestaurantBean> appModel, List<TH_RestaurantBean> groupList, RecyclerView recyclerView) {
        this.context = context;
        this.hotelList = appModel;
        this.groupList = groupList;

    }

    /**
     * Title-cases each run of ASCII letters, upper-casing the first letter and lower-casing the
     * rest, while other characters pass through via appendTail; "the GRILL mc'coy" becomes "The
     * Grill Mc'Coy" because the apostrophe ends one run and starts another.
     */
    private String capitalize(String str) {
        StringBuffer res = new StringBuffer();

        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);

        while (matcher.find())
            matcher.appendReplacement(res, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());

        return matcher.appendTail(res).toString();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to add it, and every viewType gets this same layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_hotel_list_itemss, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen for the row at position,
     * showing its name and a 150x150 image and listing outlets through TH_OutletAdapter, which
     * receives the whole groupList plus this row's restaurant name.
     */
    private void openAlert(final int position) {

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rest_outlet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
        final CustomFontTextView restname = dialog.findViewById(R.id.restName);
        final ImageView restImage = dialog.findViewById(R.id.restImage);
        RecyclerView rec_otlt = dialog.findViewById(R.id.outlet_rv);

        restname.setText(hotelList.get(position).getRestaurant_name());
        restname.setTextSize(20);
        restname.setTypeface(restname.getTypeface(), Typeface.BOLD);
        Picasso.with(context).load(hotelList.get(position).getRestaurant_display_image()).resize(150, 150).into(restImage);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rec_otlt.setLayoutManager(lm);

        // Show the dialog full width at the bottom of the screen
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(wlp);

        TH_OutletAdapter adapter = new TH_OutletAdapter(groupList, context, hotelList.get(position).getRestaurant_name());
        rec_otlt.setAdapter(adapter);

        dialog.show();

    }

    @Override
    public void onBindViewHolder(@Nullable MyViewHolder holder, final int position) {


        filterlist = TH_Filter_Adapter.adddata;



        holder.title.setText(capitalize(hotelList.get(position).getRestaurant_name()));
        // Rounds the rating to one decimal by scaling by 10: "4.36" gives 43.6, rounds to 44 and
        // shows 4.4, while a rating that is not a number makes parseDouble throw.
        double change = Math.round(Double.parseDouble(hotelList.get(position).getRating()) * 10);
        holder.txtrate.setText(String.valueOf(change / 10));
        holder.discount.setText("25%");
        Log.e("mysamerestaurent", hotelList.get(position).getSameRest());

        // For groupList names A, B, A and a row named A, the count ends at 2, the label reads "2
        // outlets near you" and this position is added to sameRestPositions twice.
        if (hotelList.get(position).getSameRest().equalsIgnoreCase("1")) {

            int Count = 0;

            if (groupList != null) {
                for (int i = 0; i < groupList.size(); i++) {
                    // Visibility is only set inside this loop, so with an empty groupList the
                    // outlet and discount views keep whatever state the recycled holder had.
                    holder.outlet.setVisibility(View.VISIBLE);
                    holder.discount.setVisibility(View.GONE);

                    if (hotelList.get(position).getRestaurant_name().equals(groupList.get(i).getRestaurant_name())) {
                        sameRestPositions.add(position);
                        Count++;
                    }

                    if (Count > 0) {
                        holder.outlet.setText(Count + " " + "outlets near you");

                    } else {
                        holder.outlet.setVisibility(View.GONE);

                    }
                }

            }

        } else {

            holder.outlet.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        }


        String distance = hotelList.get(position).getDistance();
        Log.e("backenddiatnce", distance);
        Log.e("distcharge", hotelList.get(position).getDistance_charge());
        // Distance is rounded to two decimals, then shown with one: "3.456" becomes 3.46 and
        // displays as "3.5 km" in a dot-decimal locale, yet the fee check compares 3.46, so no fee
        // notice appears.
        double d = Math.round(Double.parseDouble(distance) * 100);

        double getdistnce = d / 100;
        Log.e("getdist", String.valueOf(getdistnce));
        String s = String.format("%.1f", getdistnce);
        holder.distance.setText(s + " km");
        if (getdistnce > 3.5) {
            holder.tv_extra_delfee.setVisibility(View.VISIBLE);
            Distance_charges = 15;
            holder.tv_extra_delfee.setText("Distance fee applicable");
        } else {
            holder.tv_extra_delfee.setVisibility(View.GONE);
        }


        // A zero distance shows only the cooking time.
        if (getdistnce == 0) {
            // With zero distance, a cooking time of "20" scales to 2000 and back, so the text
            // reads "20.0 Mins".
            double change1 = Math.round(Double.parseDouble(hotelList.get(position).getRestaurant_cooking_time()) * 100);
            holder.time.setText(change1 / 100 + " Mins");
            Log.e("else", "else");

        } else {


            Float rescookingtime = Float.valueOf(Float.parseFloat(hotelList.get(position).getRestaurant_cooking_time()));
            // Travel minutes are the distance divided by 0.33, added to the cooking time: cooking
            // "20" and distance "3.3" sum to about 30.0, which longValue rounds to 30 and shows as
            // "30 mins".
            double DistncemulTime = (Float.parseFloat(distance) / 0.33);


            Double dt = rescookingtime + DistncemulTime;


            // Double.toString of any finite value contains a dot, so the rounded branch runs
            // unless the sum is NaN or infinite.
            if (dt.toString().contains(".")) {
                String s1 = String.format("%.0f", longValue(dt));

                holder.time.setText(s1 + " mins");


            } else {
                String s1 = String.format("%.2f", dt);


                holder.time.setText(s1 + " mins");

            }

        }

        // Picasso is only asked to load when the image URL is non-null and not empty; otherwise
        // the row's image is cleared.
        if (hotelList.get(position).getRestaurant_display_image() != null &&
                !hotelList.get(position).getRestaurant_display_image().equalsIgnoreCase("")) {
            Picasso.with(context).load(hotelList.get(position).getRestaurant_display_image()).into(holder.hotelimg);
        } else {
            Picasso.with(context).cancelRequest(holder.hotelimg);
            holder.hotelimg.setImageDrawable(null);
        }
        // Online restaurants show their cuisines in black, or nothing when the text contains
        // "null"; others show their current status in red.
        if (hotelList.get(position).getIs_online_offline() == 1) {
            if (hotelList.get(position).getRestaurant_cuisines() != null && !hotelList.get(position).getRestaurant_cuisines().contains("null")) {
                holder.type.setText(hotelList.get(position).getRestaurant_cuisines());
                holder.type.setTextColor(Color.BLACK);
            } else {
                holder.type.setText("");
            }

        } else {
            holder.type.setText(hotelList.get(position).getRestaurant_current_status());
            holder.type.setTextColor(Color.RED);

        }


        // The listener captures position at bind time and reads that same bean again on each
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("mysamedialog", hotelList.get(position).getSameRest());

                // Restaurants with several outlets nearby show the outlet picker instead
                if (hotelList.get(position).getSameRest().equalsIgnoreCase("1") && sameRestPositions.contains(position)) {
                    openAlert(position);

                } else {

                    String distance = hotelList.get(position).getDistance();
                    // An empty distance string yields 0.0, which routes the time to the
                    // cooking-time-only branch and so avoids Float.parseFloat on empty text; other
                    // values are rounded to two decimals as in binding.
                    double getdistnce = distance.isEmpty() && distance.equals("") ?
                            Math.round(0.0F) / 100.0 :
                            Math.round(Double.parseDouble(distance) * 100) / 100.0;

                    String  time;


                    // Recomputes the time with the same formula used while binding.
                    if (getdistnce == 0) {

                        double change2 = Math.round(Double.parseDouble(hotelList.get(position).getRestaurant_cooking_time()) * 100);
                        time =change2 / 100 + " mins";
                        Log.e("else", "else");

                    } else {
                        Float rescookingtime1 = Float.valueOf(Float.parseFloat(hotelList.get(position).getRestaurant_cooking_time()));
                        double DistncemulTime = (Float.parseFloat(distance) / 0.33);


                        Double dt = rescookingtime1 + DistncemulTime;


                        if (dt.toString().contains(".")) {
                            String s1 = String.format("%.0f", longValue(dt));

                            time = s1 + " mins";

                        } else {
                            String s1 = String.format("%.2f", dt);


                            time =s1 + " mins";
                        }

                    }

                    if (hotelList.get(position).getDistance().contains(".")) {
                        String.valueOf(longValue(Double.parseDouble(distance)));

                        Log.e("without point", " ans" + longValue(Double.parseDouble(distance)));
                    }

                    // The restaurant_cost_for_two extra carries the one-decimal distance string,
                    // and restaurant_delivery_time carries the time text built above.
                    context.startActivity(new Intent(context, TH_CategoryList.class).putExtra("RESTID", hotelList.get(position).getId()).putExtra("restaurant_image", hotelList.get(position).getRestaurant_display_image()).putExtra("restaurant_rating", hotelList.get(position).getRating()).putExtra("restaurant_name", hotelList.get(position).getRestaurant_name()).putExtra("restaurant_address", hotelList.get(position).getRestaurant_address()).putExtra("restaurant_cooking_time", hotelList.get(position).getRestaurant_cooking_time()).putExtra("restaurant_cost_for_two", String.format("%.1f", getdistnce)).putExtra("restaurant_delivery_time", time));


                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from hotelList alone, while groupList only feeds the outlet counts and
        // the dialog.
        return hotelList.size();
    }

    /**
     * Looks up each row view once by id, so binding only sets text, visibility and images.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView hotelimg;
        public TextView time, type, title, price, discount, distance, txtrate, outlet, tv_extra_delfee;
        LinearLayout lowerlayout, uparlayout;
        RelativeLayout closelay;


        private MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.restname);
            hotelimg = itemView.findViewById(R.id.hotelimg);
            lowerlayout = itemView.findViewById(R.id.lowerlayout);
            distance = itemView.findViewById(R.id.dist);
            discount = itemView.findViewById(R.id.discountxt);
            time = itemView.findViewById(R.id.timedist);
            type = itemView.findViewById(R.id.resttype);
            outlet = itemView.findViewById(R.id.outletxt);
            closelay = itemView.findViewById(R.id.closelay);
            txtrate = itemView.findViewById(R.id.txtrate);
            tv_extra_delfee = itemView.findViewById(R.id.tv_extra_delfee);
        }
    }


    /**
     * Callback contract for get-now, get-later and load-more events, held in click through
     * OnClickofffer.
     */
    public interface MyCLick {
        void onGetNow(int position, View v);

        void onGetLater(int position, View v);

        void onLoadMore();

    }


    /**
     * Stores the listener in click, replacing any earlier one.
     */
    public void OnClickofffer(MyCLick myCLick) {
        this.click = myCLick;
    }

    /**
     * Rounds to a whole number through a US-format NumberFormat. It returns null only if the
     * cleaned text cannot be parsed.
     */
    public Double longValue(Double input) {

        Double ouput = null;
        try {
            /*Rounding off the output*/
            DecimalFormat dFormat = new DecimalFormat("#");
            System.out.println("int" + dFormat.format(input));
            NumberFormat formatter = NumberFormat.getInstance(Locale.US);

            // NumberFormat rounds half-even by default, so 2.5 formats as "2" and 3.5 as "4".
            formatter.setMaximumFractionDigits(0);
            String str = formatter.format(input);
            // Strips grouping commas, dots and signs, so "1,235" becomes 1235.0 and a negative
            // value loses its minus sign.
            str = str.replaceAll("[-+.^:,]", "");
            ouput = Double.parseDouble(str);
            // ouput is already assigned before this parse, so a value beyond int range still
            // returns its Double even though the exception is caught.
            Integer.parseInt(str);

        } catch (Exception e) {
            System.out.println("ex=" + e.toString());
        }

        return ouput;
    }


}
