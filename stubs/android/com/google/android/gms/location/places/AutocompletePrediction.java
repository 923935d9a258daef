// Stand-in for Google Play services' legacy places AutocompletePrediction, which this machine lacks:
// one prediction of the maps web stand-in's autocomplete reply.
package com.google.android.gms.location.places;

import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final List<String> placeTypes;

    AutocompletePrediction(String placeId, List<String> placeTypes) {
        this.placeId = placeId;
        this.placeTypes = placeTypes;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getPlaceTypes() {
        return placeTypes;
    }
}
