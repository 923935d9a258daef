/*
 * Holds one restaurant entry: name, cooking time, image, type, cuisines, prices, distance, status
 * text, address, rating and an int online flag. Its single constructor sets every field, so the
 * empty-string initializers on the declarations never survive construction, and a null argument
 * leaves that field null. Getters and setters then read or replace single fields with no checking
 * or conversion.
 */
package model;

public class RestGetSet {


    /**
     * These defaults are always overwritten in the constructor, which is the only way to build the
     * object.
     */
    String restaurant_name = "", restaurant_cooking_time = "", restaurant_display_image = "";
    String restaurant_type = "";
    String restaurant_cuisines = "";
    String cost_for_two = "";
    /**
     * pormotion_amount is a string like the other money values, so callers must parse it before
     * any arithmetic.
     */
    String pormotion_amount="";
    String is_active="";
    String  address="";
    String  rating="";
    String restaurent_status="";
    /**
     * distance and id have no initializer, but the constructor always assigns them.
     */
    String distance;
 String  id;

    /**
     * This is an int, so the constructor needs a number here, unlike every other argument; the
     * class gives no meaning to particular values.
     */
    int is_online_offline;

    /**
     * The argument order differs from the field order: distance comes eighth, before is_active and
     * id, and is_online_offline is thirteenth, before restaurent_status. With thirteen String
     * parameters, swapped strings compile without error, so callers must match positions exactly.
     */
    public RestGetSet(String restaurant_name, String restaurant_cooking_time, String restaurant_display_image, String restaurant_type, String restaurant_cuisines, String cost_for_two, String pormotion_amount, String distance, String is_active, String id, String address, String rating, int is_online_offline, String restaurent_status) {
        this.restaurant_name = restaurant_name;
        this.restaurant_cooking_time = restaurant_cooking_time;
        this.restaurant_display_image = restaurant_display_image;
        this.restaurant_type = restaurant_type;
        this.restaurant_cuisines = restaurant_cuisines;
        this.cost_for_two = cost_for_two;
        this.pormotion_amount = pormotion_amount;
        this.distance = distance;
        this.is_active = is_active;
        this.id = id;
        this.address = address;
        this.rating = rating;
        this.restaurent_status = restaurent_status;
        this.is_online_offline = is_online_offline;
    }


    /**
     * Returns distance as whatever text was supplied; no unit or numeric form is imposed here.
     */
    public String getDistance() {
        return distance;
    }
    public String getRestaurent_status() {
        return restaurent_status;
    }

    public void setRestaurent_status(String restaurent_status) {
        this.restaurent_status = restaurent_status;
    }

    public int getIs_online_offline() {
        return is_online_offline;
    }

    public void setIs_online_offline(int is_online_offline) {
        this.is_online_offline = is_online_offline;
    }

    public String  getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String  getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }


    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRestaurant_cooking_time() {
        return restaurant_cooking_time;
    }

    public void setRestaurant_cooking_time(String restaurant_cooking_time) {
        this.restaurant_cooking_time = restaurant_cooking_time;
    }

    public String getRestaurant_display_image() {
        return restaurant_display_image;
    }

    public void setRestaurant_display_image(String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    public void setRestaurant_type(String restaurant_type) {
        this.restaurant_type = restaurant_type;
    }

    public String getRestaurant_cuisines() {
        return restaurant_cuisines;
    }

    public void setRestaurant_cuisines(String restaurant_cuisines) {
        this.restaurant_cuisines = restaurant_cuisines;
    }

    public String getCost_for_two() {
        return cost_for_two;
    }

    public void setCost_for_two(String cost_for_two) {
        this.cost_for_two = cost_for_two;
    }

    public String getPormotion_amount() {
        return pormotion_amount;
    }

    public void setPormotion_amount(String pormotion_amount) {
        this.pormotion_amount = pormotion_amount;
    }



}
