// Stand-in for Google Play services' legacy places API, which this machine lacks: it asks the maps web
// stand-in at TH_GlobalConstant.MAPSURL (place autocomplete and details), blocking the calling thread.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import utilities.TH_GlobalConstant;

public final class Places {
    public static final Api GEO_DATA_API = new Api();
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private static final Status FAILED = new Status(7);

    private static JSONObject get(String path) throws IOException, JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(TH_GlobalConstant.MAPSURL + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    public static final class GeoDataApi {
        /**
         * Unlike the Places API, this ignores the client, the bounds and the filter. Only the
         * query text is sent to TH_GlobalConstant.MAPSURL, so results get no location bias or type
         * filtering.
         */
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                GoogleApiClient client, final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer await(long time, TimeUnit units) {
                    List<AutocompletePrediction> list = new ArrayList<>();
                    try {
                        JSONArray a = get("maps/api/place/autocomplete/json?input="
                                + URLEncoder.encode(query, "UTF-8")).getJSONArray("predictions");
                        for (int i = 0; i < a.length(); i++) {
                            JSONObject p = a.getJSONObject(i);
                            List<String> types = new ArrayList<>();
                            JSONArray t = p.optJSONArray("types");
                            for (int j = 0; t != null && j < t.length(); j++) types.add(t.getString(j));
                            list.add(new AutocompletePrediction(p.getString("place_id"), types));
                        }
                    } catch (IOException | JSONException e) {
                        return new AutocompletePredictionBuffer(FAILED, list);
                    }
                    return new AutocompletePredictionBuffer(new Status(0), list);
                }
            };
        }

        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
            return new PendingResult<PlaceBuffer>() {
                @Override
                public PlaceBuffer await(long time, TimeUnit units) {
                    List<Place> list = new ArrayList<>();
                    try {
                        for (String id : placeIds) {
                            JSONObject r = get("maps/api/place/details/json?placeid="
                                    + URLEncoder.encode(id, "UTF-8")).getJSONObject("result");
                            list.add(new Place(r.getString("formatted_address")));
                        }
                    } catch (IOException | JSONException e) {
                        return new PlaceBuffer(FAILED, list);
                    }
                    return new PlaceBuffer(new Status(0), list);
                }
            };
        }
    }
}
