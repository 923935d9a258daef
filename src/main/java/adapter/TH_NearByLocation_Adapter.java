/*
 * Shows nearby places as a list, one row per entry with its place name. The row's click listener
 * has an empty body, so tapping does nothing. The context, the "Location" SharedPreferences and
 * its editor come from the parent view in onCreateViewHolder and are null until the first row is
 * created.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.Nearbylocation_Get_Set;

public class TH_NearByLocation_Adapter extends RecyclerView.Adapter<TH_NearByLocation_Adapter.MyViewHolder> {
    Context context;
    ArrayList<Nearbylocation_Get_Set> arrayList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edit;

    /**
     * The list is kept by reference, so the caller's later changes appear after a notify call on
     * this adapter.
     */
    public TH_NearByLocation_Adapter(ArrayList<Nearbylocation_Get_Set> arrayList) {
        this.arrayList=arrayList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        sharedPreferences=context.getSharedPreferences("Location",Context.MODE_PRIVATE);
        edit=sharedPreferences.edit();
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_locations_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_locations.setText(arrayList.get(position).getPlaceName());
            holder.ll_locations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_locations;
        LinearLayout ll_locations;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_locations=itemView.findViewById(R.id.tv_locations);
            ll_locations=itemView.findViewById(R.id.ll_locations);
        }
    }
}
