/*
 * Draws a horizontal list of category names from a list of MenuHeadingBean, with one index held as
 * the selected row. Binding compares each row's position with that index to choose bold red or
 * normal grey text. A tap moves the index through notifys, redraws every row, then passes the
 * tapped position to the listener given to setClickListener. That listener must be set before the
 * first tap, since the click handler calls it directly.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.MenuHeadingBean;

/**
 * The horizontal strip of menu category names. The selected one is bold and coloured; a tap
 * selects it and reports it through ItemClickListener.
 */
public class TH_Adapter_cathori extends RecyclerView.Adapter<TH_Adapter_cathori.MyViewHolder> {

    Context context;
    ArrayList<MenuHeadingBean> headings;
    /**
     * Adapter position of the highlighted row. A value outside 0..size-1, such as -1, leaves every
     * row unhighlighted.
     */
    int selected;
    private ItemClickListener mClickListener;

    public TH_Adapter_cathori(Context context, ArrayList<MenuHeadingBean> headings, int selected) {
        this.context = context;
        this.headings = headings;
        this.selected = selected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.support_cathori_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_catname.setText(headings.get(position).getCatName());
        boolean isSelected = position == selected;
        holder.tv_catname.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        holder.tv_catname.setTextColor(isSelected ? Color.parseColor("#E53935") : Color.parseColor("#757575"));
        holder.tv_catname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time rather than the bound one, so rows inserted or
                // removed since binding don't shift the selection. This local hides the method's
                // own position parameter.
                int position = holder.getAdapterPosition();
                // The highlight moves before the listener is called.
                notifys(position);
                mClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return headings.size();
    }

    /**
     * Marks position as the selected category and redraws the strip.
     */
    public void notifys(int position) {
        selected = position;
        // Redraws every row because both the old and the new selected rows need restyling.
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_catname;

        public MyViewHolder(View view) {
            super(view);
            tv_catname = view.findViewById(R.id.support_cathori_name);
        }
    }
}
