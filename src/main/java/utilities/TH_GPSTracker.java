package utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's current position: the last known GPS fix, else the last known network fix.
 * It wraps the caller's context, so it can be used as a Context itself (e.g. for a Toast).
 * latitude and longitude stay 0 when no fix is known or location is not permitted.
 */
public class TH_GPSTracker extends ContextWrapper {

    public double latitude;
    public double longitude;
    boolean isGPSTrackingEnabled;

    public TH_GPSTracker(Context context) {
        super(context);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                isGPSTrackingEnabled = true;
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        return;
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Whether the GPS or the network location provider is on.
     */
    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }
}
