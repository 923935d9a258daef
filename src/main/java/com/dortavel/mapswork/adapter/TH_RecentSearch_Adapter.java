package com.dortavel.mapswork.adapter;

import android.view.View;

import java.util.ArrayList;

import model.SavedAddress;

/**
 * Recently used delivery addresses: the saved-address rows without their tag. Taps come through
 * TH_MyRecyclerItemClickListener on the RecyclerView.
 */
public class TH_RecentSearch_Adapter extends TH_SavedAdd_Adapter {

    public TH_RecentSearch_Adapter(ArrayList<SavedAddress> addressList) {
        super(addressList);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tv_tag.setVisibility(View.GONE);
    }
}
