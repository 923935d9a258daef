// Stand-in for Google Maps' MarkerOptions, which this machine lacks.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
}
