/*
 * Feeds a RecyclerView with recent search strings, one TextView row per entry, and reports the
 * text of a tapped row through ItemClickListener. Rows are created in onCreateViewHolder and then
 * filled and wired in onBindViewHolder. Only the first ten entries of the list it was given are
 * shown.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import utilities.Database.TH_Database;
import utilities.TH_SavedPrefs;

public class TH_Recent_SearchRest extends RecyclerView.Adapter<TH_Recent_SearchRest.MyViewHolder>
{
    TH_SavedPrefs THSavedPrefs;
    TH_Database THDatabase;
    Context context;

    ArrayList<String> searchList = new ArrayList<>();
    int i;
    private ItemClickListener mClickListener;
    public static ArrayList<String> adddata = new ArrayList<>();

    public TH_Recent_SearchRest(ArrayList<String> searchList)
    {
        // Keeps the caller's list reference, so later changes to that list appear once the adapter
        // is notified.
        this.searchList=searchList;
    }

    @Override
    public TH_Recent_SearchRest.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_recent_search, parent, false);
        THSavedPrefs = new TH_SavedPrefs(context);
        THDatabase = new TH_Database(context);
        return new TH_Recent_SearchRest.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TH_Recent_SearchRest.MyViewHolder holder,final  int position)
    {
        holder.tv_recentsearch.setText(searchList.get(position));
        holder.tv_recentsearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                    // The listener is called without a null check, so setClickListener must run
                    // before any row can be tapped. The text passed is the entry at the position
                    // bound here.
                    mClickListener.onItemClick(view, searchList.get(position));
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Caps the row count at ten: a list of 15 entries shows positions 0 to 9, while a list of
        // 4 shows all 4.
        if(searchList.size()>10)
        {
            return 10;
        }
        else
        {
            return searchList.size();
        }

    }
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_recentsearch;

        public MyViewHolder(View view)
        {
            super(view);
            tv_recentsearch = view.findViewById(R.id.tv_recentsearch);
        }
    }
    public void setClickListener(ItemClickListener itemClickListener)
    {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener
    {
        void onItemClick(View view, String text);
    }
}
