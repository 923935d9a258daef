package com.dortavel.mapswork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavel.R;

import java.util.ArrayList;

import model.SavedAddress;

/**
 * Recently used delivery addresses, one row each. Taps come through
 * TH_MyRecyclerItemClickListener on the RecyclerView.
 */
public class TH_RecentSearch_Adapter extends RecyclerView.Adapter<TH_RecentSearch_Adapter.MyViewHolder> {

    ArrayList<SavedAddress> addressList;

    public TH_RecentSearch_Adapter(ArrayList<SavedAddress> addressList) {
        this.addressList = addressList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.support_address_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_tag.setVisibility(View.GONE);
        holder.tv_address.setText(addressList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag, tv_address;

        public MyViewHolder(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.support_address_tag);
            tv_address = view.findViewById(R.id.support_address_text);
        }
    }
}
