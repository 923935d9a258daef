// Stand-in for Google Maps' LatLngBounds, which this machine lacks (only passed around by the code).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
}
