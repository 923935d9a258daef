/*
 * Holds the preference keys and server addresses shared across the app, plus one mutable flag. The
 * URL constants can be overridden through JVM system properties and otherwise use built-in
 * defaults.
 */
package utilities;

public class TH_GlobalConstant {
    /**
     * Not final, so any code can change it and every reader sees the change.
     */
    public static boolean isstartClick=false;
    public static final String sp_userid = "sp_userid";
    public static final String book_id = "book_id";
    public static final String sp_email = "sp_email";
    public static final String sp_password ="sp_password";
    public static final String user_name = "user_name";
    public static final String user_phone ="user_phone";
    /**
     * Key "currentLat" is used by TH_SavedPrefs for the current latitude; User_lat on the next
     * line is a different key, so values stored under one are not seen under the other.
     */
    public static final String user_lat = "currentLat";
    public static final String User_lat = "user_lat";
    public static final String User_lng = "user_lng";
    public static final String restaurant_latitude="restaurant_latitude";
    public static final String restaurant_longitude="restaurant_longitude";
    /**
     * TH_SavedPrefs stores the actual amount under this key and the actual quantity under
     * rest_totalAmount.
     */
    public static final String rest_totalActual="rest_totalActual";
    public static final String rest_totalAmount="rest_totalAmount";
    public static final String fsType="fsType";
    public static final String Cart_lat = "cart_lat";
    public static final String Cart_lng = "cart_lng";
    public static final String User_SetAddress = "user_setadd";
    public static final String User_LatMarker = "latMarker";
    public static final String User_LngMarker = "lngMarker";
    public static final String User_Tag = "user_tag";
    public static final String STATUS = "status";
    /**
     * Uses the system property when it is set, otherwise the built-in default.
     */
    public static final String SOCKETURL = System.getProperty("dortavel.socket", "https://server.example:1003/");
    public static final String MAPSURL = System.getProperty("dortavel.maps", "https://maps.googleapis.com/");
    public static final String epayrefund = "https://server.example:1003/epayrefund";
    /**
     * Static fields initialise in text order, so SOCKETURL already holds its value here and
     * becomes the default API URL.
     */
    public static final String APIURL = System.getProperty("dortavel.api", SOCKETURL);
}
