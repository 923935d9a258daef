// Stand-in for Google Play services' legacy places Place, which this machine lacks.
package com.google.android.gms.location.places;

public final class Place {
    private final CharSequence address;

    Place(CharSequence address) {
        this.address = address;
    }

    public CharSequence getAddress() {
        return address;
    }
}
