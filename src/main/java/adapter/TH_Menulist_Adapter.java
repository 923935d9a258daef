/*
 * Lists menu categories, one row per category with its name and the number of items in it. A tap
 * on a row passes the row's current adapter position to the listener given to setClickListener, if
 * one is set. It then stores the tapped position in selectedPosition and redraws every row.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.MenuHeadingBean;

public class TH_Menulist_Adapter extends RecyclerView.Adapter<TH_Menulist_Adapter.MyViewHolder> {
    /**
     * May stay null; taps still update the selection without it.
     */
    private RecyclerViewClickListener mClickListener;
    private Context context;
    private  ArrayList<MenuHeadingBean> arr=new ArrayList<>();
    private int selectedPosition=0;
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_foodname;
        TextView itemquant;
       RelativeLayout Rl_menulist;

        MyViewHolder(View view) {
            super(view);
            tv_foodname = view.findViewById(R.id.tv_foodname);
            itemquant=view.findViewById(R.id.tv_itemquant);
            Rl_menulist=view.findViewById(R.id.Rl_menulist);

        }
    }
    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(View v, int position);
    }

    public void setClickListener(RecyclerViewClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }


    /**
     * Only the list is taken here; context stays null and selectedPosition stays 0, since the
     * other two lines assign each field to itself.
     */
    public TH_Menulist_Adapter(ArrayList<MenuHeadingBean> arr) {
        this.context = context;
        this.arr = arr;
        this.selectedPosition = selectedPosition;
    }
    public TH_Menulist_Adapter(Context context, ArrayList<MenuHeadingBean> arr, int selectedPosition) {
        this.context = context;
        this.arr = arr;
        this.selectedPosition = selectedPosition;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_foodname.setText(arr.get(position).getCatName());
        // Shows the size of the category's item list, so a category with 4 items reads "4".
        holder.itemquant.setText(Integer.toString(arr.get(position).getItemList().size()));

        holder.Rl_menulist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // getAdapterPosition gives the position at tap time, which can differ from the
                    // bound position passed to notifys if the list changed without a rebind.
                    mClickListener.recyclerViewListClicked(view, holder.getAdapterPosition());
                }
                notifys(position);
            }
        });
    }

    /**
     * Records the selection, then rebinds all rows with notifyDataSetChanged.
     */
    private void notifys(int position) {

        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return arr.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menulistadapter, parent, false);
        return new MyViewHolder(itemView);
    }



}
