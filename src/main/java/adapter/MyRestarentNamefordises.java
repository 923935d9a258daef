/*
 * Shows one row per menu heading, each with the heading's restaurant name and a nested vertical
 * list of that heading's items rendered by TH_Adapter_catlisttwo. The outer adapter creates a
 * fresh inner adapter on every bind, while each holder sets up its inner layout manager once.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.GlobalSearchModel;
import model.MenuHeadingBean;
import model.MenuItemBean;

public class MyRestarentNamefordises extends RecyclerView.Adapter<MyRestarentNamefordises.MyViewHolder> {

    Context context;
    private ArrayList<MenuHeadingBean> searchRestrnt;
    private ArrayList<GlobalSearchModel> globalSearchModelArrayList;
    ArrayList<MenuItemBean> mList;
    TH_Adapter_catlisttwo adapter_catlist;
    ArrayList<MenuItemBean> itemList;
    View myview;

    /**
     * Keeps searchRestrnt by reference, and both the row count and every nested item list come
     * from it.
     */
    public MyRestarentNamefordises(Context context, ArrayList<MenuHeadingBean> searchRestrnt,ArrayList<MenuItemBean> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.searchRestrnt = searchRestrnt;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's root layout params are not applied; myview
        // keeps only the most recently created row.
        myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.mydisesadapterlayout, null);

        return new MyViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (searchRestrnt.size() > 0) {
            // The position check guards against a list that shrank after the row count was read,
            // and an out-of-range row keeps its previous content.
            if(position<searchRestrnt.size()) {
                Log.e("onBindViewHolderlist", searchRestrnt.size() + "///" + position + "and" + searchRestrnt.get(position).getItemList().size());
                holder.resName.setText(searchRestrnt.get(position).getRestName());


                mList = new ArrayList<>();
                mList = searchRestrnt.get(position).getItemList();

                // A new inner adapter per bind swaps the recycled row's nested list to this
                // heading's items, so adapter_catlist and mList hold only the last one bound.
                adapter_catlist = new TH_Adapter_catlisttwo(context, mList);
                holder.rec_mydises.setAdapter(adapter_catlist);
            }
        }
    }

    @Override
    public int getItemCount() {

        return searchRestrnt.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView resName;
        RecyclerView rec_mydises;

        public MyViewHolder(View v) {
            super(v);
            resName = v.findViewById(R.id.resName);
            rec_mydises = v.findViewById(R.id.rec_mydises);
            // Setting the layout manager here, once per holder, means binding only needs to
            // replace the inner adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(MyRestarentNamefordises.this.context);
            rec_mydises.setLayoutManager(layoutManager);

        }
    }
}
