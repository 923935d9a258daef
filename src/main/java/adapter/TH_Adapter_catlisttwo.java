/*
 * Binds a list of MenuItemBean dishes into rows that show the name, a rupee-prefixed price and a
 * coloured food-type bar. A tap on a row starts TH_CategoryList for that dish's restaurant, passed
 * as "RESTID". The list is kept by reference and its size is read on each call, so the owner must
 * call a notify method after changing it.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;
import com.dortavel.TH_CategoryList;

import java.util.ArrayList;

import model.MenuItemBean;

/**
 * Dishes of one restaurant in a search result: name, price and a veg (green) or non-veg (red)
 * mark. A tap opens that restaurant's menu.
 */
public class TH_Adapter_catlisttwo extends RecyclerView.Adapter<TH_Adapter_catlisttwo.MyViewHolder> {

    Context context;
    ArrayList<MenuItemBean> mList;

    public TH_Adapter_catlisttwo(Context context, ArrayList<MenuItemBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.support_dish_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured as final so the click handler opens the restaurant of the dish this row was
        // last bound to.
        final MenuItemBean item = mList.get(position);
        holder.tv_name.setText(item.getItem_name());
        // The price is shown as stored, with no formatting; "120" becomes "₹120".
        holder.tv_price.setText("₹" + item.getItem_price());
        // item_type "0" is veg.
        holder.v_foodtype.setBackgroundColor("0".equals(item.getItem_type()) ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
        // The listener is replaced on every bind, so a recycled row never keeps a previous dish's
        // restaurant.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TH_CategoryList; without restaurant_image it fills its header from the
                // server.
                context.startActivity(new Intent(context, TH_CategoryList.class)
                        .putExtra("RESTID", item.getRestaurant_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price;
        View v_foodtype;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.support_dish_name);
            tv_price = view.findViewById(R.id.support_dish_price);
            v_foodtype = view.findViewById(R.id.support_dish_type);
        }
    }
}
