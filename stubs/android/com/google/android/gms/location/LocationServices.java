// Stand-in for Google Play services' LocationServices, which this machine lacks: settings and fixes
// come from Android's LocationManager (gps and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static final class FusedLocationProviderApi {
        /** Hands over the last known fix at once, then the provider's fixes until the client disconnects. */
        public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                           final LocationListener listener) {
            final LocationManager lm = manager(client);
            // The return type is void here, while Play services returns a PendingResult of Status.
            android.location.LocationListener relay = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (client.isConnected()) listener.onLocationChanged(location);
                    else lm.removeUpdates(this);
                }
            };
            Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) relay.onLocationChanged(last);
            if (!client.isConnected()) return;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                lm.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, relay,
                        Looper.getMainLooper());
            }
        }
    }

    public static final class SettingsApi {
        /**
         * The settings request is ignored: the result depends only on whether the gps or network
         * provider is enabled. Play services checks the settings that the request asks for.
         */
        public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
                                                                           LocationSettingsRequest request) {
            return new PendingResult<LocationSettingsResult>() {
                @Override
                public LocationSettingsResult await(long time, TimeUnit units) {
                    LocationManager lm = manager(client);
                    boolean on = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    return new LocationSettingsResult(new Status(on ? LocationSettingsStatusCodes.SUCCESS
                            : LocationSettingsStatusCodes.RESOLUTION_REQUIRED));
                }
            };
        }
    }
}
