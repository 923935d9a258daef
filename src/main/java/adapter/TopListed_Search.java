/*
 * Binds a list of Toplisted_GetSet items to a RecyclerView and shows each item's cuisine name in a
 * row inflated from toplisted_search. The row count equals the list size, and each bind sets only
 * the name text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;
import java.util.List;

import model.Toplisted_GetSet;

public class TopListed_Search extends RecyclerView.Adapter<TopListed_Search.MyViewHolder>
{
    Context context;
    List<Toplisted_GetSet> listsearch = new ArrayList<>();
    private int value;

    public TopListed_Search(ArrayList<Toplisted_GetSet> listsearch, FragmentActivity activity)
    {
        // Keeps the activity as the context and keeps the list reference as given.
        this.context = activity;
        this.listsearch = listsearch;
    }

    @Override
    public void onBindViewHolder(TopListed_Search.MyViewHolder holder, int position)
    {

        // Only the cuisine name is set; the image view found in the holder keeps whatever its
        // layout defines.
        holder.mFoodtype.setText(listsearch.get(position).getCuisines_name());

    }

    @Override
    public int getItemCount()
    {

        return listsearch.size();
    }

    @Override
    public TopListed_Search.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toplisted_search, parent, false);
        return new TopListed_Search.MyViewHolder(view);

    }


    class MyViewHolder extends RecyclerView.ViewHolder

    {
        ImageView mBackimage;
        TextView mFoodtype;

        MyViewHolder(View itemView)

        {
            super(itemView);
            // Both views are looked up once per row here, so each later bind reuses them instead
            // of searching the layout again.
            mBackimage = itemView.findViewById(R.id.Iv_image);
            mFoodtype = itemView.findViewById(R.id.tv_foodtype);

        }
    }
}
