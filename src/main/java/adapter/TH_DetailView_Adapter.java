/*
 * Binds a RecyclerView of an order's cart lines. Each DetailCartGetSet shows its name with "x
 * quantity", its price after a rupee sign, and a veg or non-veg icon. The context captured in
 * onCreateViewHolder is later used during binding to load those icons.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.DetailCartGetSet;

public class TH_DetailView_Adapter extends RecyclerView.Adapter<TH_DetailView_Adapter.MyViewHolder> {

    public static ArrayList<String> adddata = new ArrayList<>();
    String OrderStatus;
    Context context;
    String status;
    Integer pos;
    private ArrayList<DetailCartGetSet> CartDetailarray = new ArrayList<>();


    public TH_DetailView_Adapter(ArrayList<DetailCartGetSet> CartDetailarray) {
        this.CartDetailarray = CartDetailarray;
    }

    @Override
    public TH_DetailView_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads this context for drawables, which works because RecyclerView
        // creates a holder before binding it.
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailview_adapter, parent, false);

        return new TH_DetailView_Adapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(TH_DetailView_Adapter.MyViewHolder holder, final int position) {
        // For example, name "Dosa" with quantity "2" is shown as "Dosa x 2".
        holder.tv_dishname.setText(CartDetailarray.get(position).getItem_name() + " x " +
                CartDetailarray.get(position).getItem_quantity());
        holder.tv_itemamnt.setText("₹ " + CartDetailarray.get(position).getItem_price());

        // Type "0" (case ignored) picks the veg icon; every other value picks non-veg, and a null
        // type throws here.
        if (CartDetailarray.get(position).getItem_type().equalsIgnoreCase("0")) {
            holder.dishtype.setImageDrawable(context.getResources().getDrawable(R.drawable.veg));
        } else {
            holder.dishtype.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg));

        }
    }

    @Override
    public int getItemCount() {
        return CartDetailarray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dishname, tv_itemamnt;
        ImageView dishtype;

        public MyViewHolder(View view) {
            super(view);

            tv_dishname = view.findViewById(R.id.tv_dishname);
            tv_itemamnt = view.findViewById(R.id.tv_itemamnt);
            dishtype = view.findViewById(R.id.food_type);
        }
    }

}
