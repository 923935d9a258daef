// Stand-in for the Google Places SDK's Places, which this machine lacks: initialize accepts the call.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }
}
