// Stand-in for Google Maps' Marker, which this machine lacks.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
