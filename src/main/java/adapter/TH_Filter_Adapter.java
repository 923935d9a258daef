/*
 * Lists cuisine filter options as check boxes in a RecyclerView and records the ticked cuisine
 * names in the static adddata list, which is shared by every instance of this class. When isclear
 * is "yes", each box is unticked at bind and no click listener is attached. Otherwise a box is
 * ticked when its name is in adddata, and clicks add the name to the list or remove it.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.Filter_GetSet;

public class TH_Filter_Adapter extends RecyclerView.Adapter<TH_Filter_Adapter.MyViewHolder> {

    /**
     * Being static, the selection outlives any one adapter, so a new adapter built over the same
     * cuisines shows the earlier ticks.
     */
    public static ArrayList<String> adddata = new ArrayList<>();
    Context context;
    String Checkeddata;
    private ArrayList<Filter_GetSet> filterarray = new ArrayList<>();
    private ItemClickListener mClickListener;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edit;
    String isclear="";


    public TH_Filter_Adapter(ArrayList<Filter_GetSet> filterarray, String isclear) {
        this.filterarray = filterarray;
        this.isclear=isclear;
    }

    @Override
    public TH_Filter_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_adapter, parent, false);

        return new TH_Filter_Adapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.mFoodtypename.setText(filterarray.get(position).getCuisines_name());

        if ("yes".equals(isclear)) {
            holder.mCBfoodtype.setChecked(false);

        } else {
            // Boxes are only set while adddata holds something; with an empty list a recycled box
            // keeps the state it already had.
            if (adddata.size() > 0) {
                holder.mCBfoodtype.setChecked(adddata.contains(filterarray.get(position).getCuisines_name()));
            }

            holder.mCBfoodtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked is read after the click has toggled the box, so true means the
                    // user has just ticked it.
                    if (holder.mCBfoodtype.isChecked()) {
                        Checkeddata = filterarray.get(position).getCuisines_name();
                        adddata.add(Checkeddata);
                        Log.e("adddata", String.valueOf(adddata));
                    } else {
                        Checkeddata = filterarray.get(position).getCuisines_name();
                        holder.mCBfoodtype.setChecked(false);
                        // Removal is by value and drops the first equal name in the list.
                        adddata.remove(Checkeddata);
                    }
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        return filterarray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mFoodtypename;
        CheckBox mCBfoodtype;

        public MyViewHolder(View view) {
            super(view);

            mFoodtypename = view.findViewById(R.id.tv_foodtypename);
            mCBfoodtype = view.findViewById(R.id.cb_foodtype);

        }
    }



    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
