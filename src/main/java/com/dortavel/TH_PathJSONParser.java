/*
 * Flattens a directions JSON reply into point lists: for each entry in routes it walks legs and
 * then steps, decodes each step's polyline.points string with the encoded-polyline scheme, and
 * appends every point as a map of string lat and lng, giving one list per route. An error stops
 * parsing and returns the routes completed before it.
 */
package com.dortavel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TH_PathJSONParser {

    /**
     * Receives a JSONObject and returns a list of lists containing latitude and longitude
     */
    public List<List<HashMap<String,String>>> parse(JSONObject jObject){

        // Never null: a reply without routes gives an empty list.
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String,String>>>() ;
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;

        try {

            jRoutes = jObject.getJSONArray("routes");

            /** Traversing all routes */
            for(int i=0;i<jRoutes.length();i++){
                jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
                // One flat list per route; the points of all its legs and steps are appended in
                // order.
                List path = new ArrayList<HashMap<String, String>>();

                /** Traversing all legs */
                for(int j=0;j<jLegs.length();j++){
                    jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");

                    /** Traversing all steps */
                    for(int k=0;k<jSteps.length();k++){
                        String polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = decodePoly(polyline);

                        /** Traversing all points */
                        for(int l=0;l<list.size();l++){
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat", Double.toString(list.get(l).latitude) );
                            hm.put("lng", Double.toString(list.get(l).longitude) );
                            path.add(hm);
                        }
                    }
                }
                // A route is added only after all its steps decode, so one that fails partway is
                // dropped along with every route after it.
                routes.add(path);
            }

        } catch (JSONException e) {
            // JSON errors are printed, other exceptions are swallowed silently; both fall through
            // to return the partial list.
            e.printStackTrace();
        }catch (Exception e){
        }

        return routes;
    }

    /**
     * Method to decode polyline points
     * */
    private List<LatLng> decodePoly(String encoded) {

        // Each point is two variable-length signed numbers, latitude then longitude, each a delta
        // from the previous point in units of 1e-5 degrees.
        List<LatLng> poly = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {

            int b,
                bitIncrement = 0,
                bitSum = 0 ;

                do {
                    // Each character minus 63 is a 6-bit chunk: the low 5 bits are data, least
                    // significant first, and 0x20 means another chunk follows; chunks 0x21 then
                    // 0x01 give 1 | (1 << 5) = 33.
                    b = encoded.charAt(index++) - 63;
                    bitSum |= (b & 0x1f) << bitIncrement;
                    bitIncrement += 5;
                } while (b >= 0x20);

            // The lowest bit is the sign: 33 is odd, so ~(33 >> 1) = ~16 = -17, while 34 gives 17.
            int dlat = (((bitSum & 1) != 0 ? ~(bitSum >> 1) : (bitSum >> 1)));

            // The running sum makes each point absolute; a delta of -17 moves latitude by -0.00017
            // degrees.
            lat += dlat;

            bitIncrement = 0;
            bitSum = 0;

            do {
                // Same decoding for longitude; a string ending after a latitude throws
                // StringIndexOutOfBoundsException, which parse's general catch swallows.
                b = encoded.charAt(index++) - 63;
                bitSum |= (b & 0x1f) << bitIncrement;
                bitIncrement += 5;
            } while (b >= 0x20);

            int dlng = (((bitSum & 1) != 0 ? ~(bitSum >> 1) : (bitSum >> 1)));

            lng += dlng;

            // Divides the integer sums back into degrees, for example 3850000 gives 38.5.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));

            poly.add(p);
        }

        return poly;
    }
}
