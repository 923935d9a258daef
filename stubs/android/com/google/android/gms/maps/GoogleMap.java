// Stand-in for Google Maps' GoogleMap, which this machine lacks: it keeps a camera (moved by animateCamera
// and by drags on the map area, each move reported on the main thread), polylines and the map flags.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, indoorEnabled = true, buildingsEnabled = true;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        move(update.position);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /** A drag of dx, dy pixels (density dpi scale) pans the camera the other way, 256 dp per world width at zoom 0. */
    void pan(float dx, float dy, float density) {
        double deg = 360 / (256 * Math.pow(2, camera.zoom) * density);
        double lat = Math.max(-85, Math.min(85, camera.target.latitude + dy * deg));
        double lng = ((camera.target.longitude - dx * deg + 540) % 360) - 180;
        move(new CameraPosition(new LatLng(lat, lng), camera.zoom));
    }

    private void move(CameraPosition position) {
        camera = position;
        main.post(() -> {
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(position);
        });
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
