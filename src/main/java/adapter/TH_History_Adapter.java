/*
 * Shows a user's past orders in a RecyclerView from a list of DetailGetSet records: restaurant
 * name, address and image, booking id, grand total, delivery date, and a three-step tracker for
 * ordered, dispatched and delivered. The order-status code string picks the headline text and
 * decides which step shows a black tick, a grey tick or a cancel mark. The view-detail link hands
 * the whole list and one order's fields to TH_DetailView as intent extras, and the help link opens
 * TH_HelpActivity. The context used for Picasso and for both launches comes from
 * onCreateViewHolder.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_DetailView;
import com.dortavel.TH_HelpActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.DetailCartGetSet;
import model.DetailGetSet;
import model.HistoryGetSet;

import utilities.TH_Application;

public class TH_History_Adapter extends RecyclerView.Adapter<TH_History_Adapter.MyViewHolder> {
    public static ArrayList<String> adddata = new ArrayList<>();
    private ItemClickListener mClickListener;
    Context context;
    String OrderStatus;
    TH_Application THApplication;
    String status;

    private ArrayList<HistoryGetSet> CartDetailarray;
    Handler handler_AcceptOrder,handler_CancelOrderByMerchant;



    private ArrayList<DetailCartGetSet> OrderHisarray;

    private ArrayList<DetailGetSet> OrderHistoryarray = new ArrayList<>();

    /**
     * The list is kept by reference; the adapter reads it live on each bind and count.
     */
    public TH_History_Adapter(ArrayList<DetailGetSet> OrderHistoryarray) {
        this.OrderHistoryarray = OrderHistoryarray;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding uses this context to load images and start activities, so it must be set before
        // any bind, which RecyclerView guarantees by creating holders first.
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderhistory_adapter, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.hist_restname.setText(OrderHistoryarray.get(position).getRestaurant_name());
        holder.hist_addressrest.setText(OrderHistoryarray.get(position).getRestaurant_address());
        // For example, booking id 1042 is shown as "# 1042".
        holder.his_orderid.setText("# " + OrderHistoryarray.get(position).getBooking_id());
        holder.his_orderprice.setText("₹ " + OrderHistoryarray.get(position).getGrand_total());
        holder.his_orderdate.setText((OrderHistoryarray.get(position).getDelivery_date()));
        holder.hist_restname.setText(OrderHistoryarray.get(position).getRestaurant_name());
        holder.hist_restname.setText(OrderHistoryarray.get(position).getRestaurant_name());

        // Picasso loads the image URL in the background and puts the result into the row's image
        // view when it arrives.
        Picasso.with(context).load((OrderHistoryarray.get(position).getRestaurant_display_image())).into(holder.hist_restpic);

        //orderstatus set
        OrderStatus = OrderHistoryarray.get(position).getOrder_status();
        Log.e("orderstatus", OrderStatus);
        // The three step labels are reset on every bind, because a recycled row may still carry
        // "Rejected" or "Cancelled" from an earlier order.
        holder.tv_order.setText("Ordered");
        holder.tv_orderdispatch.setText("Dispatched");
        holder.tv_deliverorder.setText("Delivered");
        // Codes map as follows: 0 received; 1, 2, 3, 4 and 9 confirmed; 5 and 6 dispatched; 7
        // rejected; 8 delivered; 10 cancelled by the restaurant; 11 cancelled by the user. A code
        // matching no branch leaves the headline and tick images as the recycled row last had
        // them, and a null status throws at this equals call.
        if (OrderStatus.equals("0")) {
            status = "Recieved";
            holder.tv_orderStatus.setText("Your Order has been " + status + " Successfully");
            holder.Iv_order.setBackgroundResource(R.drawable.blacktick);
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.greytick);

        } else if (OrderStatus.equals("1") || OrderStatus.equals("2") || OrderStatus.equals("3") || OrderStatus.equals("4") || OrderStatus.equals("9")) {
            // All five confirmed codes look the same: only the order step is black.
            status = "Confirmed";
            holder.tv_orderStatus.setText("Your Order has been " + status);
            holder.Iv_order.setBackgroundResource(R.drawable.blacktick);
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.greytick);

        } else if (OrderStatus.equals("5") || OrderStatus.equals("6")) {
            // The black tick moves from the order step to the dispatch step, so only the current
            // step is ever black.
            status = "Dispatch";
            holder.tv_orderStatus.setText("Your Order has been " + status + " Successfully");
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.blacktick);
            holder.Iv_order.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.greytick);


        } else if (OrderStatus.equals("7")) {
            status = "Rejected";
            holder.tv_orderStatus.setText("Your Order has been " + status + " by the Restaurant");
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.greytick);
            // Only the rejected, and both cancelled branches change a step label from the one set
            // above: rejected marks the order step, 10 the dispatch step, 11 the delivery step.
            holder.Iv_order.setBackgroundResource(R.drawable.cancelord);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.greytick);
            holder.tv_order.setText("Rejected");


        } else if (OrderStatus.equals("8")) {
            // Delivered blackens only the last step and greys the two earlier ones.
            status = "Delivered";
            holder.tv_orderStatus.setText("Your Order has been " + status + " Successfully");
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.greytick);
            holder.Iv_order.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.blacktick);

        } else if (OrderStatus.equals("10")) {
            status = "Cancelled";
            holder.tv_orderStatus.setText("Your Order has been " + status + " by Restaurant");
            // Status 10 puts the cancel mark on the dispatch step, and status 11 below puts it on
            // the delivery step.
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.cancelord);
            holder.Iv_order.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.greytick);
            holder.tv_orderdispatch.setText("Cancelled");


        } else if (OrderStatus.equals("11")) {
            status = "Cancelled";
            holder.tv_orderStatus.setText("Your Order has been " + status + " by you.");
            holder.Iv_orderdispatch.setBackgroundResource(R.drawable.greytick);
            holder.Iv_order.setBackgroundResource(R.drawable.greytick);
            holder.Iv_orderdileverd.setBackgroundResource(R.drawable.cancelord);
            holder.tv_deliverorder.setText("Cancelled");

        }


        // A listener is attached on each bind and captures this row's final position, so it opens
        // the order the row is showing now.
        holder.tv_viewdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TH_DetailView.class);
                Bundle bundle = new Bundle();
                // The whole ArrayList is passed through the Serializable overload, so launching
                // needs every DetailGetSet to be serializable; the position extra tells the detail
                // screen which entry to use.
                intent.putExtra("CartDetailarray", OrderHistoryarray);
                intent.putExtra("position", position);
                intent.putExtra("rest_image", OrderHistoryarray.get(position).getRestaurant_display_image());
                // The booking id is also sent under "Booking_id", and the delivery date under both
                // "delivery_date" and "date", so the detail screen can read either key.
                intent.putExtra("order_id", OrderHistoryarray.get(position).getBooking_id());
                intent.putExtra("sub_total", OrderHistoryarray.get(position).getItems_sub_total());
                intent.putExtra("Transaction_charges", OrderHistoryarray.get(position).getTransaction_charges());
                intent.putExtra("Restaurant_name", OrderHistoryarray.get(position).getRestaurant_name());
                intent.putExtra("Restaurant_address", OrderHistoryarray.get(position).getRestaurant_address());
                intent.putExtra("Total_amount", OrderHistoryarray.get(position).getTotal_amount());
                intent.putExtra("Vat_price", OrderHistoryarray.get(position).getVat_price());
                intent.putExtra("Packing_charges", OrderHistoryarray.get(position).getPacking_charges());
                intent.putExtra("Delivery_charges", OrderHistoryarray.get(position).getDelivery_charges());
                intent.putExtra("Delivery_address", OrderHistoryarray.get(position).getDelivery_address());
                intent.putExtra("delivery_date", OrderHistoryarray.get(position).getDelivery_date());
                intent.putExtra("Is_rated", OrderHistoryarray.get(position).getIs_rated());
                intent.putExtra("Booking_id", OrderHistoryarray.get(position).getBooking_id());
                intent.putExtra("Restaurant_id", OrderHistoryarray.get(position).getRestaurant_id());
                intent.putExtra("driver_id", OrderHistoryarray.get(position).getDriver_id());
                // The raw status code is passed on, so the detail screen can apply its own mapping
                // rather than the text built above.
                intent.putExtra("orderstatus", OrderHistoryarray.get(position).getOrder_status());
                intent.putExtra("driver_name", OrderHistoryarray.get(position).getDriver_name());
                intent.putExtra("date", OrderHistoryarray.get(position).getDelivery_date());
                intent.putExtra("PAY_STATUS", OrderHistoryarray.get(position).getPayment_status());

                intent.putExtra("addNote", OrderHistoryarray.get(position).getAddnote());
                intent.putExtra("addNote",OrderHistoryarray.get(position).getAddnote());
                intent.putExtra("Driver_rating",OrderHistoryarray.get(position).getDriver_rating());

                intent.putExtra("cr_date",OrderHistoryarray.get(position).getCr_date());
                intent.putExtra("Restaurant_rating",OrderHistoryarray.get(position).getRestaurant_rating());

                context.startActivity(intent);
            }
        });

        holder.tv_hishelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen is opened with no order data attached.
                Intent intent=new Intent(context,TH_HelpActivity.class);
                context.startActivity(intent);
            }
        });



    }


    @Override
    public int getItemCount() {
        return OrderHistoryarray.size();
    }

    /**
     * Each holder looks up its views once, so rebinding a recycled row only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView hist_restname, hist_addressrest, tv_orderStatus, tv_order,
                his_orderid, his_orderprice, his_orderdate, tv_viewdetail, tv_hishelp, tv_deliverorder,
                tv_orderdispatch;

        CheckBox mCBfoodtype;

        ImageView hist_restpic, Iv_order, Iv_orderdispatch, Iv_orderdileverd;


        public MyViewHolder(View view) {
            super(view);


            hist_restname = view.findViewById(R.id.hist_restname);
            hist_addressrest = view.findViewById(R.id.hist_addressrest);
            mCBfoodtype = view.findViewById(R.id.cb_foodtype);

            hist_restpic = view.findViewById(R.id.hist_restpic);
            his_orderid = view.findViewById(R.id.his_orderid);
            his_orderprice = view.findViewById(R.id.his_orderprice);
            his_orderdate = view.findViewById(R.id.his_orderdate);

            tv_orderStatus = view.findViewById(R.id.tv_orderStatus);
            tv_order = view.findViewById(R.id.tv_order);

            tv_viewdetail = view.findViewById(R.id.tv_viewdetail);
            tv_hishelp=view.findViewById(R.id.tv_hishelp);
            Iv_order = view.findViewById(R.id.Iv_order);
            tv_deliverorder = view.findViewById(R.id.tv_deliverorder);

            tv_orderdispatch = view.findViewById(R.id.tv_orderdispatch);
            Iv_orderdispatch = view.findViewById(R.id.Iv_orderdispatch);
            Iv_orderdileverd = view.findViewById(R.id.Iv_orderdileverd);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
