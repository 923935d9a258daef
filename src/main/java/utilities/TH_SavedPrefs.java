/*
 * Reads and writes user, cart and location values in one private SharedPreferences file named by
 * PREF_NAME. Getters read straight from storage with a default of "" or 0, so separate instances
 * always see the same data. Setters copy the value into a field, open a new editor and commit,
 * writing to disk before they return. Static helpers reach the same file through a given context,
 * or through the application context saved by the last instance created when none is given.
 */
package utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class TH_SavedPrefs {
    private SharedPreferences sharedPrefs;
    /**
     * Public and not final; changing it points every later instance and the static helpers at a
     * different file.
     */
    public static String PREF_NAME = "SHAREDPREFS";
    /**
     * Replaced by a fresh editor in each setter, so no edits carry over between calls.
     */
    private SharedPreferences.Editor ed;
    private String book_id;
    /**
     * Overwritten with the application context each time an instance is created; null until the
     * first one, which the static helpers rely on when given a null context.
     */
    private static Context context;

    private String user_id;
    String user_name;
    private String password;
    String versionCode;


    int cart_num;
    int actualQunt;
    int actualAmt;
    String fsType;
    String email,selat,selng,lat,lng,phone,placename,latMarker,lngMarker;
    Double currentLat;
    String homeaddress, landmark;
    String Paytag, userTag;
    String restaurant_latitude, restaurant_longitude;
    String cartlat, cartlng;
    String delevlat,delelng;

    public TH_SavedPrefs(Context context) {
        // The application context is stored so the static field does not keep an activity alive.
        this.context = context.getApplicationContext();
        sharedPrefs = context.getSharedPreferences(
                PREF_NAME, context.MODE_PRIVATE);
    }

    public String getUser_id() {
        // Returns "" when never set; TH_Application seeds "0" at startup.
        return sharedPrefs.getString(TH_GlobalConstant.sp_userid, "");
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.sp_userid, this.user_id);
        // commit writes synchronously and blocks the calling thread until the write ends; its
        // boolean result is ignored.
        ed.commit();
    }

    public String getbookingid() {
        return sharedPrefs.getString(TH_GlobalConstant.book_id, "");
    }

    public void setbookingid(String book_id) {
        this.book_id = book_id;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.book_id, this.book_id);
        ed.commit();

    }

    public String getPassword() {
        return sharedPrefs.getString(TH_GlobalConstant.sp_password, "");
    }
    public String getStatus() {
        return sharedPrefs.getString(TH_GlobalConstant.STATUS, "");
    }

    public void setPassword(String password) {
        this.password = password;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.sp_password, this.password);
        ed.commit();
    }

    public String getUser_name() {
        return sharedPrefs.getString(TH_GlobalConstant.user_name, "");
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.user_name, this.user_name);
        ed.commit();
    }

    public int getCart_num() {
        return sharedPrefs.getInt("cart_num", 0);
    }

    /**
     * Zero or negative counts are stored as 0, so -2 is saved as 0 while 3 is saved as 3.
     */
    public void setCartNum(int itemCartCount) {
        this.cart_num = itemCartCount;
        ed = sharedPrefs.edit();
        if(itemCartCount>0){
            ed.putInt("cart_num", this.cart_num);
        }
        else {
            ed.putInt("cart_num", 0);
        }
        ed.commit();
    }

    public String getPhone() {
        return sharedPrefs.getString(TH_GlobalConstant.user_phone, "");
    }

    public void setPhone(String phone) {
        this.phone = phone;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.user_phone, this.phone);
        ed.commit();
    }

    public String getfsType() {
        return sharedPrefs.getString(TH_GlobalConstant.fsType, "");
    }

    public void setfsType(String fsType) {
        this.fsType = fsType;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.fsType, this.fsType);
        ed.commit();
    }
    // add actual amount to shared preference
    public void setActualAmt(int actualAmt) {
        this.actualAmt=actualAmt;
        ed=sharedPrefs.edit();
        // Stored under the rest_totalActual key, with 0 read back when it is absent.
        ed.putInt(TH_GlobalConstant.rest_totalActual,this.actualAmt);
        ed.commit();
    }
    public int getActualAmt(){
        return sharedPrefs.getInt(TH_GlobalConstant.rest_totalActual,0);

    }
    // add quantity to shared preference
    public void setActualQuantity(int actualQunt) {
        this.actualQunt=actualQunt;
        ed=sharedPrefs.edit();
        // Quantity is stored under the rest_totalAmount key, and getActualQuantity reads the same
        // key.
        ed.putInt(TH_GlobalConstant.rest_totalAmount,this.actualQunt);
        ed.commit();    }
    public int getActualQuantity(){
        return sharedPrefs.getInt(TH_GlobalConstant.rest_totalAmount,0);

    }

    public String getemail() {
        return sharedPrefs.getString(TH_GlobalConstant.sp_email, "");
    }

    public void setUser_email(String email) {
        this.email = email;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.sp_email, this.email);
        ed.commit();
    }

    public String getCurrentLat() {
        return sharedPrefs.getString(TH_GlobalConstant.user_lat, "");
    }

    /**
     * Saved as text through String.valueOf, so 12.5 becomes "12.5" and null becomes "null";
     * getCurrentLat returns that text, and callers parse it themselves.
     */
    public void setCurrentLat(Double currentLat) {
        this.currentLat = currentLat;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.user_lat, String.valueOf(this.currentLat));
        ed.commit();
    }

    public String getLat() {
        // Plain literal keys such as "lat" and "selat" are separate entries from the
        // TH_GlobalConstant location keys.
        return sharedPrefs.getString("lat", "");
    }

    public void setLat(String lat) {
        this.lat = lat;
        ed = sharedPrefs.edit();
        ed.putString("lat", this.lat);
        ed.commit();
    }

    public String getLng() {
        return sharedPrefs.getString("lng", "");
    }

    public void setLng(String lng) {
        this.lng = lng;
        ed = sharedPrefs.edit();
        ed.putString("lng", this.lng);
        ed.commit();
    }
    public String getseLat() {
        return sharedPrefs.getString("selat", "");
    }

    public void setseLat(String lat) {
        this.selat = lat;
        ed = sharedPrefs.edit();
        ed.putString("selat", this.selat);
        ed.commit();
    }

    public String getseLng() {
        return sharedPrefs.getString("selng", "");
    }

    public void setseLng(String lng) {
        this.selng = lng;
        ed = sharedPrefs.edit();
        ed.putString("selng", this.selng);
        ed.commit();
    }

    public String getPlacename() {
        return sharedPrefs.getString("placename", "");
    }

    public void setPlacename(String placename) {
        this.placename = placename;
        ed = sharedPrefs.edit();
        ed.putString("placename", this.placename);
        ed.commit();
    }


    public String getversionCode() {
        return sharedPrefs.getString("versionCode", "");
    }

    public void setversionCode(String versionCode) {
        this.versionCode = versionCode;
        ed = sharedPrefs.edit();
        ed.putString("versionCode", this.versionCode);
        ed.commit();
    }
    public String getSendTag() {
        // The send tag lives under the key "Paytag".
        return sharedPrefs.getString("Paytag", "");
    }

    public void setSendTag(String Paytag) {
        this.Paytag = Paytag;
        ed = sharedPrefs.edit();
        ed.putString("Paytag", this.Paytag);
        ed.commit();
    }
    public void setStatus(String STATUS) {
        this.placename = STATUS;
        ed = sharedPrefs.edit();
        // Written under the STATUS key that getStatus reads.
        ed.putString(TH_GlobalConstant.STATUS, this.placename);
        ed.commit();
    }

    public String getUserTag() {
        return sharedPrefs.getString("userTag", "");
    }

    public void setUserTag(String tag) {
        this.userTag = tag;
        ed = sharedPrefs.edit();
        ed.putString("userTag", this.userTag);
        ed.commit();
    }

    public static void putString(Context ctx, String key, String value) {
        // Writes any key to the shared file and commits synchronously.
        getPref(ctx).edit().putString(key, value).commit();
    }
    public String getLatMarker() {
        return sharedPrefs.getString(TH_GlobalConstant.User_LatMarker, "");
    }

    public void setLatMarker(String latMarker) {
        this.latMarker = latMarker;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.User_LatMarker, this.latMarker);
        ed.commit();
    }

    public String getLngMarker() {
        return sharedPrefs.getString(TH_GlobalConstant.User_LngMarker, "");
    }

    public void setLngMarker(String lngMarker) {
        this.lngMarker = lngMarker;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.User_LngMarker, this.lngMarker);
        ed.commit();
    }

    public static String readString(Context ctx, String key, String def) {
        // Returns def when the key has never been written.
        return getPref(ctx).getString(key, def);
    }

    private static SharedPreferences getPref(Context ctx) {
        // use the given context, fall back to the one from the last instance
        Context source = ctx != null ? ctx : context;
        // With a null ctx and no instance created yet, source is null and this call throws
        // NullPointerException.
        return source.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //store restaurant latitude and longitude in sharedpreference
    public String getRestaurant_latitude() {

        return sharedPrefs.getString(TH_GlobalConstant.restaurant_latitude, "");
    }

    public void setRestaurant_latitude(String latitude) {
        this.restaurant_latitude = latitude;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.restaurant_latitude, this.restaurant_latitude);
        ed.commit();
    }

    public String getRestaurant_longitude() {
        return sharedPrefs.getString(TH_GlobalConstant.restaurant_longitude, "");
    }

    public void setRestaurant_longitude(String longitude) {
        this.restaurant_longitude = longitude;
        ed = sharedPrefs.edit();
        ed.putString(TH_GlobalConstant.restaurant_longitude, this.restaurant_longitude);
        ed.commit();
    }

    public String getCartlat() {
        // "cartlat" and "cartlng" differ from the Cart_lat and Cart_lng key values in
        // TH_GlobalConstant, so values written through one pair are not seen through the other.
        return sharedPrefs.getString("cartlat", "");

    }

    public void setCartlat(String lat) {
        this.cartlat = lat;
        ed = sharedPrefs.edit();
        ed.putString("cartlat", this.cartlat);
        ed.commit();
    }

    public String getCartlng() {
        return sharedPrefs.getString("cartlng", "");
    }


    public void setCartlng(String lng) {
        this.cartlng = lng;
        ed = sharedPrefs.edit();
        ed.putString("cartlng", this.cartlng);
        ed.commit();
    }
    public String getHomeaddress() {
        return sharedPrefs.getString("homeaddress", "");
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
        ed = sharedPrefs.edit();
        ed.putString("homeaddress", this.homeaddress);
        ed.commit();
    }

    public String getLandmark() {
        return sharedPrefs.getString("landmark", "");
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
        ed = sharedPrefs.edit();
        ed.putString("landmark", this.landmark);
        ed.commit();
    }


    public String getseLatmy() {
        return sharedPrefs.getString("latmy", "");
    }

    /**
     * Writes only the "latmy" key; the field it also sets is never read by the getters, so
     * getseLat is unaffected.
     */
    public void setseLatmy(String lat) {
        this.selat = lat;
        ed = sharedPrefs.edit();
        ed.putString("latmy", this.selat);
        ed.commit();
    }

    public String getseLngmy() {
        return sharedPrefs.getString("lngmy", "");
    }

    /**
     * Writes only the "lngmy" key, separate from "selng".
     */
    public void setseLngmy(String lng) {
        this.selng = lng;
        ed = sharedPrefs.edit();
        ed.putString("lngmy", this.selng);
        ed.commit();
    }

    public String getdelLat() {
        return sharedPrefs.getString("dellat", "");
    }

    /**
     * Delivery coordinates use their own keys, "dellat" and "dellng", which nothing else in this
     * class writes.
     */
    public void setdelLat(String lat) {
        this.delevlat = lat;
        ed = sharedPrefs.edit();
        ed.putString("dellat", this.delevlat);
        ed.commit();
    }

    public String getdelLng() {
        return sharedPrefs.getString("dellng", "");
    }

    public void setdelLng(String lng) {
        this.delelng = lng;
        ed = sharedPrefs.edit();
        ed.putString("dellng", this.delelng);
        ed.commit();
    }
}
