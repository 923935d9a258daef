// Stand-in for Google Play services' legacy places AutocompleteFilter, which this machine lacks.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
}
