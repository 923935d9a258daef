/*
 * Turns a directions response string into a line on a map: doInBackground parses the JSON off the
 * UI thread with TH_PathJSONParser into routes, each a list of maps holding lat and lng as
 * strings. onPostExecute, on the UI thread, converts each route to LatLng points, moves the source
 * and destination markers to the route's ends according to pin_typ, and adds a black polyline 10
 * pixels wide. The map and markers come from the caller and are changed in place.
 */
package com.dortavel;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// Parses route JSON and draws the path on the map
public class TH_ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String,String>>>> {


    GoogleMap googleMap;
    int pin_typ;

    Marker destination_marker;
    Marker stopage_marker;
    Marker driver_marker;
    Marker source_marker;



    /**
     * Any marker may be null; pin_typ 3, 4 and 6 move markers, other values only draw the line.
     */
    public TH_ParserTask(GoogleMap googleMap, Marker driver_marker, Marker source_marker, Marker destination_marker,Marker stopage_marker, int pin_typ) {


        this.googleMap = googleMap;

        this.destination_marker = destination_marker;
        this.stopage_marker = stopage_marker;
        this.driver_marker = driver_marker;
        this.source_marker = source_marker;
        this.pin_typ = pin_typ;
    }

    // Parsing the data in non-ui thread
    @Override
    protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

        JSONObject jObject;
        // Stays null if the string is not valid JSON, and onPostExecute then draws nothing.
        List<List<HashMap<String, String>>> routes = null;

        try{
            jObject = new JSONObject(jsonData[0]);
            TH_PathJSONParser parser = new TH_PathJSONParser();

            // Starts parsing data
            routes = parser.parse(jObject);
        }catch(Exception e){
            e.printStackTrace();
        }
        return routes;
    }

    // Executes in UI thread, after the parsing process
    @Override
    protected void onPostExecute(List<List<HashMap<String, String>>> result) {
        ArrayList<LatLng> points;
        // Replaced for each route and added to the map once after the loop, so only the last route
        // is drawn; with no routes it stays null and nothing is added.
        PolylineOptions polyLineOptions = null;

        Log.e("Routes",""+result);

        // traversing through routes
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<LatLng>();
                polyLineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = result.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // These strings were written by the parser with Double.toString, so
                    // parseDouble reads back the same values.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));

                    Log.e("Points Lat", "" + lat);
                    Log.e("Points Lng", "" + lng);

                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }
                Log.e("PAth points", "" + points);

                // Every route moves the markers in turn, so with several routes the last one
                // decides their final positions.
                if (pin_typ == 3){

                    // pin_typ 3 moves only the source marker, to the first point.
                    if (source_marker != null)
                        source_marker.setPosition(points.get(0));


                }else if (pin_typ == 4){

                    // pin_typ 4 moves the destination to the last point and the source to the
                    // first only when there are at least two points, so a one-point path moves
                    // just the destination.
                    if (destination_marker != null)
                    destination_marker.setPosition(points.get(points.size()-1));

                    if (source_marker != null && points.size() > 1)
                    source_marker.setPosition(points.get(0));
                }else if (pin_typ == 6){

                    // pin_typ 6 is the mirror case: the source always goes to the first point, the
                    // destination to the last only with at least two points.
                    if (source_marker != null)
                    source_marker.setPosition(points.get(0));

                    if (destination_marker != null && points.size() > 1)
                    destination_marker.setPosition(points.get(points.size()-1));
                }

                polyLineOptions.addAll(points);
                polyLineOptions.width(10);
                // Line styling: 10 pixels wide, opaque black.
                polyLineOptions.color(Color.rgb(0, 0, 0));
            }


            if (polyLineOptions != null)
            googleMap.addPolyline(polyLineOptions);
        }
    }
}
