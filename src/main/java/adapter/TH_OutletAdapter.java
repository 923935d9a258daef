/*
 * Lists outlets for one restaurant: a row is filled only when the outlet's restaurant name equals
 * restId, and every other row is blanked. A filled row shows the distance rounded by longValue,
 * the cost for two, the cooking time, the address and an offer label. Tapping an active outlet
 * computes a two-decimal distance and an estimated delivery time, then opens TH_CategoryList with
 * the outlet's details as Intent extras; an inactive outlet only shows a toast.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import model.TH_RestaurantBean;

public class TH_OutletAdapter extends RecyclerView.Adapter<TH_OutletAdapter.MyViewHolder> {
    private List<TH_RestaurantBean> data;
    Context context;
    String restId;

    /**
     * onBindViewHolder compares restId with each outlet's restaurant name, not with its id.
     */
    public TH_OutletAdapter(List<TH_RestaurantBean> resto, Context context,String restId) {
        this.data =resto;
        this.context=context;
        this.restId=restId;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_rate, tv_price, tv_distance, tv_time, tv_address, tv_offer;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_rate=itemView.findViewById(R.id.out_rate);
            tv_price=itemView.findViewById(R.id.out_price);
            tv_distance=itemView.findViewById(R.id.out_distance);
            tv_time=itemView.findViewById(R.id.out_timer);
            tv_address=itemView.findViewById(R.id.out_address);
            tv_offer=itemView.findViewById(R.id.out_discount);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview= LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_outlets,parent,false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


     // restId must be non-null, and the name comparison is case-sensitive.
     if (restId.equals(data.get(position).getRestaurant_name())){

         String result=null;
         String itemValue=data.get(position).getDistance();
         // A distance with a point is rounded to a whole number: "3.46" gives 3.0 from longValue
         // and shows "3.0 km", while "5" shows "5 km" unchanged.
         if(itemValue.contains(".")){
             Double value = Double.parseDouble(itemValue);
             value= longValue(value);
              result = String.valueOf(value);
             Log.e("Without point"," ans"+longValue(Double.parseDouble(result)));
         }else {
             result=itemValue;
         }
         holder.tv_distance.setText(result +" km");

         holder.tv_price.setText("\u20B9 "+data.get(position).getCost_for_two()+" for two");
         holder.tv_time.setText(data.get(position).getRestaurant_cooking_time() +" Mins");
         holder.tv_address.setText(data.get(position).getRestaurant_address());
         holder.tv_offer.setText("25%");


         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The distance is rounded to two decimals: "2.346" gives Math.round(234.6) = 235,
                 // then 2.35. An empty string gives 0, which later picks the cooking-time-only
                 // branch.
                 double roundoff_float_distance = 0;
                 String RestaurantDeliveryTime = "";
                 String distance = data.get(position).getDistance();
                 if (distance.isEmpty() ||distance.equals("") )
                 {
                     float roundoff_float_distanceone = 0;
                     roundoff_float_distance = (Math.round(roundoff_float_distanceone * 100));
                     roundoff_float_distance = roundoff_float_distance / 100;
                 }
                 else
                 {
                     double distancedouble = Double.parseDouble(distance);
                     roundoff_float_distance = (Math.round(distancedouble * 100));
                     roundoff_float_distance = roundoff_float_distance / 100;
                 }
                 // Only an is_active value of "1" (in any case) opens the menu.
                 if(data.get(position).getIs_active().equalsIgnoreCase("1")) {
                     // This branch needs a numeric cooking time, or parsing throws. A zero distance
                     // takes the cooking-time-only branch below.
                     if (roundoff_float_distance != 0) {

                         // Delivery time estimate: cooking time plus distance divided by 0.33
                         float cookingtime = Float.parseFloat(data.get(position).getRestaurant_cooking_time());

                         // Uses the raw distance string, not the rounded value: cooking time "20"
                         // and distance "3.3" give about 29.99999 because of float precision,
                         // which longValue rounds to 30, shown as "30 mins".
                         Double total = cookingtime + Float.parseFloat(distance) / 0.33;
                         if ((total.toString().contains(".")))
                         {
                           total=longValue(total);
                             RestaurantDeliveryTime = String.format("%.0f", total);
                             RestaurantDeliveryTime = RestaurantDeliveryTime + " mins";
                         }
                         else {
                             RestaurantDeliveryTime = String.format("%.2f", total);
                             RestaurantDeliveryTime = RestaurantDeliveryTime + " mins";
                         }

                     }
                     else {

                         // With zero distance only the cooking time counts, rounded to two
                         // decimals and printed as a double: "25.456" gives "25.46 mins" and "20"
                         // gives "20.0 mins".
                         double cookingtime = Double.parseDouble(data.get(position).getRestaurant_cooking_time());
                         double cookingtime_rounded = (Math.round(cookingtime * 100));
                         cookingtime_rounded = cookingtime_rounded / 100;
                         RestaurantDeliveryTime = cookingtime_rounded + " mins";
                         Log.e("else","else");
                     }
                     // The extra named restaurant_cost_for_two carries the rounded distance
                     // formatted to one decimal, so 3.46 becomes "3.5"; String.format follows the
                     // default locale, which may print a comma.
                     context.startActivity(new Intent(context, TH_CategoryList.class)
                             .putExtra("RESTID",data.get(position).getId())
                             .putExtra("restaurant_image", data.get(position).getRestaurant_display_image())
                             .putExtra("restaurant_rating", data.get(position).getRating())
                             .putExtra("restaurant_name", data.get(position).getRestaurant_name())
                             .putExtra("restaurant_address", data.get(position).getRestaurant_address())
                             .putExtra("restaurant_cooking_time", data.get(position).getRestaurant_cooking_time())
                             .putExtra("restaurant_cost_for_two",  String.format("%.1f", roundoff_float_distance))
                             .putExtra("restaurant_delivery_time", RestaurantDeliveryTime)
                     );
                 } else{
                     Toast.makeText(context, "Restaurant is offline", Toast.LENGTH_SHORT).show();
                 }
             }
         });
    } else {
         // Another name's outlet: the row is left empty and does nothing on a tap.
         holder.tv_distance.setText("");
         holder.tv_price.setText("");
         holder.tv_time.setText("");
         holder.tv_address.setText("");
         holder.tv_offer.setText("");
         // RecyclerView reuses holders, so without clearing the listener a row recycled from a
         // matching outlet would still open that outlet.
         holder.itemView.setOnClickListener(null);
    }


}
    /**
     * Rounds to a whole number using a US-format NumberFormat, then strips signs, points,
     * commas, colons and carets before parsing. For example, 1234.6 → "1,235" → 1235.0, and -2.4 →
     * "-2" → 2.0, so the sign is lost. If Double.parseDouble fails, the method returns null.
     */
    public Double longValue(Double value) {
        Double result = null;
        try {
            DecimalFormat formatter = new DecimalFormat("#");
            System.out.println("int" + formatter.format(value));
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            // NumberFormat rounds half-even by default, so 2.5 becomes "2" and 3.5 becomes "4".
            format.setMaximumFractionDigits(0);
            String output = format.format(value).replaceAll("[-+.^:,]", "");
            result = Double.parseDouble(output);
            // Digits beyond int range make this throw after result is already set, so the parsed
            // double is still returned: 3.0E9 comes back as 3.0E9.
            long longValue = Integer.parseInt(output);
        } catch (Exception ex) {
            System.out.println("ex=" + ex);
        }
        return result;
    }



    @Override
    public int getItemCount() {
        // Every outlet gets a row, including the blank rows for other restaurants.
        return data.size();
    }
}
