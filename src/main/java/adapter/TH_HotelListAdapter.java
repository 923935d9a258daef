/*
 * Feeds a RecyclerView with one row per restaurant in hotelList, using groupList to count other
 * outlets that share a restaurant's name. onBindViewHolder fills each row with the name, rating,
 * distance, a distance-fee note, an estimated time and either cuisines or a red status over a
 * grayscale image. Binding records rows with matching outlets in outletPositions, which the row
 * click then reads. A click on such a row opens a bottom outlet dialog through openAlert; any
 * other click starts TH_CategoryList with the restaurant's details as extras.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;
import com.squareup.picasso.Picasso;

import fragments.TH_Fragment_Nearme;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.TH_RestaurantBean;

import utilities.customclass.CustomFontTextView;

public class TH_HotelListAdapter extends RecyclerView.Adapter<TH_HotelListAdapter.MyViewHolder> {
    /**
     * Static and shared by every instance; each bind replaces it with TH_Filter_Adapter.adddata.
     */
    public static ArrayList<String> filterlist = new ArrayList<>();
    /**
     * Each bind appends the row's position once per matching group entry, so duplicates pile up;
     * the click handler only tests membership, so duplicates do not change what a tap does.
     */
    ArrayList<Integer> outletPositions = new ArrayList<>();
    Context context;
    Double Calculate_dist;
    MyCLick click;
    String DbValue;
    String DBTag;
    /**
     * Set to 15 by any bind whose distance exceeds 3.5 km, and shared by all rows.
     */
    int Distance_charges;
    private List<TH_RestaurantBean> hotelList, groupList;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private int visibleThreshold = 1;
    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;

    /**
     * Each run of letters is rewritten while digits, spaces and punctuation stay as they are, so
     * "mcDONALD's pizza" becomes "Mcdonald'S Pizza" because the apostrophe splits the word.
     */
    private String capitalize(String str) {

        StringBuffer s = new StringBuffer();

        // Upper-case the first letter of each word, lower-case the rest
        Matcher m = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str);
        while (m.find())
            m.appendReplacement(s, m.group(1).toUpperCase() + m.group(2).toLowerCase());

        // appendTail copies whatever follows the last match; an empty input gives an empty string.
        return m.appendTail(s).toString();


    }

    /**
     * hotelList must be non-null, since its size is logged here and read by getItemCount;
     * groupList may be null, which binding checks.
     */
    public TH_HotelListAdapter(Context context, List<TH_RestaurantBean> hotelList, List<TH_RestaurantBean> groupList, RecyclerView recyclerView) {
        this.context = context;
        this.hotelList = hotelList;
        this.groupList = groupList;

        Log.e("immyonresumee", "fromsecondtime==" + hotelList.size());
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_hotel_list_itemss, parent, false);


        // Reads the static views of TH_Fragment_Nearme, so that fragment must have set them before
        // the list creates its first row.
        DbValue = TH_Fragment_Nearme.mlocation.getText().toString();
        DBTag = TH_Fragment_Nearme.tv_loctag.getText().toString();


        return new MyViewHolder(itemView);
    }

    /**
     * Builds a bottom, full-width dialog headed by the tapped restaurant's name and a 150 by 150
     * image, and hands the whole groupList plus that name to TH_OutletAdapter.
     */
    private void openAlert(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rest_outlet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);

        CustomFontTextView restName = dialog.findViewById(R.id.restName);
        ImageView restImage = dialog.findViewById(R.id.restImage);
        RecyclerView outletRv = dialog.findViewById(R.id.outlet_rv);

        restName.setText(hotelList.get(position).getRestaurant_name());
        restName.setTextSize(20);
        restName.setTypeface(restName.getTypeface(), Typeface.BOLD);

        Picasso.with(context)
                .load(hotelList.get(position).getRestaurant_display_image())
                .resize(150, 150)
                .into(restImage);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        outletRv.setLayoutManager(manager);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Clears only the translucent-status bit and keeps the window's other flags.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(wlp);

        outletRv.setAdapter(new TH_OutletAdapter(groupList, context, hotelList.get(position).getRestaurant_name()));
        dialog.show();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.e("onBindViewHolder", "" + hotelList.size());

        filterlist = TH_Filter_Adapter.adddata;


        holder.title.setText(capitalize(hotelList.get(position).getRestaurant_name()));
        // Rounds the rating to one decimal: "4.26" gives 42.6, then 43, then "4.3". A rating that
        // is not numeric throws NumberFormatException.
        double d = Math.round(Double.parseDouble((hotelList.get(position).getRating())) * 10);
        String s = String.valueOf(d / 10);
        holder.txtrate.setText(s);


        // Only a "1" row whose groupList is null or empty keeps this label visible, because a
        // non-empty loop hides it and the else branch hides it too.
        holder.discount.setText("25%");

        Log.e("mysamerestaurent", hotelList.get(position).getSameRest());
        // getSameRest must not return null, since equalsIgnoreCase is called on its result.
        if (hotelList.get(position).getSameRest().equalsIgnoreCase("1")) {

            if (groupList != null) {
                int count = 0;
                // Names are compared case-sensitively, and the label is rewritten on every pass,
                // so the last pass shows the full count: three matches give "3 outlets near you".
                // With a null or empty groupList, neither view's visibility is set here.
                for (int i = 0; i < groupList.size(); i++) {
                    holder.outlet.setVisibility(View.VISIBLE);
                    holder.discount.setVisibility(View.GONE);
                    if (hotelList.get(position).getRestaurant_name().equals(groupList.get(i).getRestaurant_name())) {
                        outletPositions.add(position);
                        count++;
                    }

                    if (count > 0) {
                        holder.outlet.setText(count + " outlets near you");
                    } else {
                        holder.outlet.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.outlet.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        }

        Log.e("distcharge", hotelList.get(position).getDistance_charge());


        String distance = hotelList.get(position).getDistance();

        // Rounds the distance to two decimals, then shows one in the default locale: "3.456" gives
        // 3.46 and "3.5 km".
        double d1 = Math.round(Double.parseDouble(distance) * 100);
        double getDist = d1 / 100;
        Log.e("getdist", String.valueOf(getDist));

        holder.distance.setText(String.format("%.1f", getDist) + " km");

        // The test uses the two-decimal value, so 3.504 rounds to 3.5 and shows no fee.
        if (getDist > 3.5) {
            holder.tv_extra_delfee.setVisibility(View.VISIBLE);
            Distance_charges = 15;
            holder.tv_extra_delfee.setText("Distance fee applicable");
        } else {
            holder.tv_extra_delfee.setVisibility(View.GONE);
        }
        // A zero distance shows the cooking time alone, kept to two decimals. Cooking time "25"
        // gives "25.0 mins".
        if (getDist == 0) {

            double d2 = Math.round(Double.parseDouble(hotelList.get(position).getRestaurant_cooking_time()) * 100);
            double getCooking = d2 / 100;
            holder.time.setText(getCooking + " mins");
            Log.e("else", "else");
        } else {
            // Float plus float divided by a double yields a double, boxed here as a Double.
            Float cookingTime = Float.valueOf(hotelList.get(position).getRestaurant_cooking_time());

            float distanceKm = Float.parseFloat(distance);
            // Delivery time = cooking time + travel time at 0.33 km per minute
            Double total = cookingTime + distanceKm / 0.33;

            // Double.toString writes a point for every finite value, so finite totals take the
            // rounding branch; only NaN or infinity reach the two-decimal format.
            if (total.toString().contains(".")) {


                // Cooking "20" and distance "2" give 20 + 6.06 = 26.06, which longValue rounds to
                // 26.0, shown as "26 mins".
                holder.time.setText(String.format("%.0f", longValue(total)) + " mins");
            } else {
                holder.time.setText(String.format("%.2f", total) + " mins");
            }
        }


        // Loads the image only when a non-empty URL is present; otherwise the holder keeps
        // whatever image it last showed.
        if (hotelList.get(position).getRestaurant_display_image() != null && !hotelList.get(position).getRestaurant_display_image().equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(hotelList.get(position).getRestaurant_display_image())
                    .into(holder.hotelimg);
        }

        // A value of 1 shows the cuisines in black unless they are null or contain the text
        // "null"; any other value shows the current status in red.
        if (hotelList.get(position).getIs_online_offline() == 1) {
            if (hotelList.get(position).getRestaurant_cuisines() != null && !hotelList.get(position).getRestaurant_cuisines().contains("null")) {
                holder.type.setText(hotelList.get(position).getRestaurant_cuisines());
                holder.type.setTextColor(Color.BLACK);
            }
        } else {
            holder.type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.type.setText(hotelList.get(position).getRestaurant_current_status());
            holder.type.setTextColor(Color.RED);
            // Show offline restaurants in grayscale
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.hotelimg.setColorFilter(filter);
        }
        // The listener keeps the bind-time position, not the holder's current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("mysamedialog", hotelList.get(position).getSameRest());
                // The dialog opens only when the row is flagged "1" and binding found at least one
                // group entry with the same name.
                if (hotelList.get(position).getSameRest().equalsIgnoreCase("1") && outletPositions.contains(position)) {
                    openAlert(position);
                } else {

                    String strdistance = hotelList.get(position).getDistance();
                    double getIntDist = 0;

                    double d0 = Math.round(0 * 100);
                    // An empty distance counts as 0 km, which selects the cooking-time-only text
                    // below.
                    if (strdistance.isEmpty() && strdistance.equals("")) {
                        getIntDist = d0 / 100;
                    } else {

                        double d0c = Math.round(Double.parseDouble((strdistance)) * 100);
                        getIntDist = d0c / 100;
                    }

                    String str = null;

                    // Repeats the bind-time time rules so that the delivery-time extra matches the
                    // row's text.
                    if (getIntDist == 0) {
                        double d2c = Math.round(Double
                                .parseDouble(hotelList.get(position).getRestaurant_cooking_time()) * 100);
                        double getCooking = d2c / 100;
                        str = getCooking + " mins";
                    } else {
                        Float cookingTime = Float.valueOf(hotelList.get(position).getRestaurant_cooking_time());
                        float distanceKm = Float.parseFloat(strdistance);

                        Double total = cookingTime + distanceKm / 0.33;

                        if (total.toString().contains(".")) {


                            str = String.format("%.0f", longValue(total)) + " mins";
                        } else {
                            str = String.format("%.2f", total) + " mins";
                        }

                    }
                    // str1 is only logged: "2.7" gives longValue 3.0 and "3.0", while a distance
                    // without a point gives "0".
                    String str1 = null;
                    if (hotelList.get(position).getDistance().contains(".")) {
                        Double ans = longValue(Double
                                .parseDouble(strdistance));
                        Log.e("without point", " ans" + longValue(Double
                                .parseDouble(strdistance)));
                        str1 = String.valueOf(ans);
                    } else {
                        str1 = String.valueOf(0);
                    }

                    Log.e("elseelseelseelse", "" + hotelList.get(position).getIs_online_offline());

                    // The restaurant_cost_for_two extra carries the distance at one decimal, so
                    // 2.46 is sent as "2.5".
                    context.startActivity(new Intent(context, TH_CategoryList.class)
                            .putExtra("RESTID", hotelList.get(position).getId())
                            .putExtra("restaurant_image", hotelList.get(position).getRestaurant_display_image())
                            .putExtra("restaurant_rating", hotelList.get(position).getRating())

                            .putExtra("restaurant_name", hotelList.get(position).getRestaurant_name())

                            .putExtra("restaurant_address", hotelList.get(position)
                                    .getRestaurant_address())
                            .putExtra("restaurant_cooking_time", hotelList.get(position).getRestaurant_cooking_time())

                            .putExtra("restaurant_cost_for_two", String.format("%.1f", getIntDist))
                            .putExtra("restaurant_delivery_time", str));

                    Log.e("mycodeis", str1);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return hotelList.size();
    }

    // Rounds to a whole number and strips separators and signs from the formatted value
    public Double longValue(Double a) {
        // Stays null when formatting or parsing fails, such as for a null argument, which makes
        // format throw.
        Double b = null;
        try {
            DecimalFormat integerFormat = new DecimalFormat("#");
            // This output is only printed; the result comes from the US formatter below.
            System.out.println("int" + integerFormat.format(a));

            // The US format with zero fraction digits rounds half-even, so 22.5
            // gives 22 and 23.5 gives 24. The regex then removes grouping, sign and point
            // characters, so 1234.6 gives "1,235", then "1235", then 1235.0, and -5.0 gives 5.0.
            NumberFormat intFormat = NumberFormat.getInstance(Locale.US);
            intFormat.setMaximumFractionDigits(0);
            String c = intFormat.format(a).replaceAll("[-+.^:,]", "");

            b = Double.parseDouble(c);
            // b is assigned before this check, so a value too large for int still returns; the
            // exception is only printed.
            Integer.parseInt(c);
        } catch (Exception ex) {
            System.out.println("ex=" + ex);
        }
        return b;
    }

    /**
     * Stores the callback in click.
     */
    public void OnClickofffer(MyCLick click) {
        this.click = click;
    }

    /**
     * Every position is its own view type, so holders are recycled only within the same position,
     * and onCreateViewHolder runs again for each new position, re-reading DbValue and DBTag.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callbacks a caller registers through OnClickofffer: two take a position and view, one takes
     * nothing.
     */
    public interface MyCLick {
        void onGetNow(int position, View v);

        void onGetLater(int position, View v);

        void onLoadMore();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, distance, discount, time, type, price, outlet, txtrate, tv_status, tv_extra_delfee;

        ImageView hotelimg;
        LinearLayout lowerlayout, uparlayout;


        /**
         * Looks up each view once by ID in new_hotel_list_itemss; onCreateViewHolder is the only
         * caller.
         */
        private MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.restname);
            hotelimg = v.findViewById(R.id.hotelimg);
            lowerlayout = v.findViewById(R.id.lowerlayout);
            distance = v.findViewById(R.id.dist);
            discount = v.findViewById(R.id.discountxt);
            time = v.findViewById(R.id.timedist);
            type = v.findViewById(R.id.resttype);
            outlet = v.findViewById(R.id.outletxt);
            txtrate = v.findViewById(R.id.txtrate);
            tv_status = v.findViewById(R.id.tv_status);
            tv_extra_delfee = v.findViewById(R.id.tv_extra_delfee);
        }

    }


}
