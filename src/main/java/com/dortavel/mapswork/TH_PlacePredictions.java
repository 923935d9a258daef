package com.dortavel.mapswork;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import model.PlaceAutoComplete;

/**
 * The place autocomplete reply, read by Gson: its "predictions" list.
 */
public class TH_PlacePredictions {

    @SerializedName("predictions")
    private ArrayList<PlaceAutoComplete> places;

    public ArrayList<PlaceAutoComplete> getPlaces() {
        return places;
    }
}
