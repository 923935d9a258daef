package com.dortavel.mapswork.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortavel.R;

import java.util.ArrayList;

import model.PlaceAutoComplete;

/**
 * Rows of place suggestions, each showing the prediction's description. The list is kept by
 * reference, so clear and addAll change the caller's list too.
 */
public class TH_AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {

    private final Activity activity;

    public TH_AutoCompleteAdapter(Context context, ArrayList<PlaceAutoComplete> places, Activity activity) {
        super(context, R.layout.support_place_row, places);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.support_place_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.support_place_desc)).setText(getItem(position).getPlaceDesc());
        return convertView;
    }
}
