/*
 * Describes one restaurant as a mutable set of values: identity, address and coordinates, contact
 * and tax details, commission and support charges, opening hours and online status, delivery
 * charge settings, promotion data and display fields. With no explicit constructor, instances come
 * from the default no-argument constructor and are filled through setters that simply store their
 * argument. Most text fields start as "0" or "" rather than null, while some text fields, the
 * Boolean open flag and the grouping list start as null. A restaurant can hold a list of other
 * restaurant beans, so instances may nest, and the whole structure is Serializable.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization walks every non-transient field, including the ArrayList of nested beans, so
 * serializing one instance also serializes each restaurant in its grouping list and their lists in
 * turn.
 */
public class TH_RestaurantBean implements Serializable {
    /**
     * delivery_charges starts as "0", so a bean that never receives a value still reads as zero
     * charge text; a setter call with null replaces that default with null.
     */
    String delivery_charges="0";

    /**
     * discount_type defaults to empty text rather than null, so methods such as equals or isEmpty
     * can be called on the getter's result before any setter runs.
     */
    String discount_type="";
    public String getSameRest() {
        return sameRest;
    }

    public void setSameRest(String sameRest) {
        this.sameRest = sameRest;
    }

    String sameRest;

    public String getDelivery_charges() {
        return delivery_charges;
    }

    public void setDelivery_charges(String delivery_charges) {
        this.delivery_charges = delivery_charges;
    }
    /**
     * restaurent_open is a Boolean object with three states: true, false, and null before any
     * setter call; code that unboxes the getter result, for example in an if condition, throws
     * NullPointerException while it is still null.
     */
    Boolean restaurent_open;

    public ArrayList<TH_RestaurantBean> getGroupingArray() {
        return groupingArray;
    }

    public void setGroupingArray(ArrayList<TH_RestaurantBean> groupingArray) {
        this.groupingArray = groupingArray;
    }

    /**
     * groupingArray is null until set; the setter stores the caller's list reference itself, so
     * later changes the caller makes to that list show through getGroupingArray, and changes made
     * through the getter's result reach the caller's list.
     */
    ArrayList<TH_RestaurantBean> groupingArray;




    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public Boolean getRestaurent_open() {
        return restaurent_open;
    }

    public void setRestaurent_open(Boolean restaurent_open) {
        this.restaurent_open = restaurent_open;
    }

    public String getRestaurant_current_status() {
        return restaurant_current_status;
    }

    public void setRestaurant_current_status(String restaurant_current_status) {
        this.restaurant_current_status = restaurant_current_status;
    }

    /**
     * is_online_offline is an int defaulting to 0, while restaurant_current_status is separate
     * text; the class keeps no link between them, so a caller that updates one must update the
     * other if they should agree.
     */
    public int getIs_online_offline() {
        return is_online_offline;
    }

    public void setIs_online_offline(int is_online_offline) {
        this.is_online_offline = is_online_offline;
    }

    /**
     * opening_time and closing_time are text with empty defaults; nothing here compares them with
     * the current time or with each other.
     */
    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    /**
     * range_area, per_distance_charge and maximum_restaurant_area are ints defaulting to 0, unlike
     * the String distance_charge and delivery_charges, so arithmetic on the int values needs no
     * parsing while the text values must be converted first.
     */
    public int getRange_area() {
        return range_area;
    }

    public void setRange_area(int range_area) {
        this.range_area = range_area;
    }

    public int getPer_distance_charge() {
        return per_distance_charge;
    }

    public void setPer_distance_charge(int per_distance_charge) {
        this.per_distance_charge = per_distance_charge;
    }

    public int getMaximum_restaurant_area() {
        return maximum_restaurant_area;
    }

    public void setMaximum_restaurant_area(int maximum_restaurant_area) {
        this.maximum_restaurant_area = maximum_restaurant_area;
    }

    /**
     * Field initializers run as part of the default constructor, before any setter can be called,
     * so every new bean starts from these values even though the declarations sit among the
     * methods.
     */
    int per_distance_charge=0;
    int maximum_restaurant_area=0;
    int range_area=0;

    String opening_time="";

    String closing_time="";
    int is_online_offline=0;

    String  restaurant_current_status="";

    /**
     * distance_charge and rating both start as "0", so Double.parseDouble on a fresh bean yields
     * 0.0 instead of failing as it would on null or "".
     */
    public String getDistance_charge() {
        return distance_charge;
    }

    public void setDistance_charge(String distance_charge) {
        this.distance_charge = distance_charge;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    String distance_charge="0";
    String rating="0";

    /**
     * Fields given "0" (coordinates, pincode, GST percentage, charges, cooking time, packaging
     * charges, distance) parse as numbers on a fresh bean, while those given "" are empty text
     * until set. id, restaurant_cuisines, restaurant_display_image, is_active, is_verify, the
     * device fields, is_latlong_updated, created_at, the online flags and all pormotion fields
     * have no initializer and stay null until their setters run.
     */
    String id, restaurant_name="", restaurant_business_name="", restaurant_address="", restaurant_latitude="0", restaurant_longitude="0", restaurant_state=""
            , restaurant_city="", restaurant_area="", restaurant_pincode="0", restaurant_mobile="", restaurant_landline="", restaurant_gst_pin="", restaurant_gst_percentage="0"
            , commission_initial_charges="0", commission_initial_time_period="", commission_final_charges="0", support_fix_initial_charges="0", support_fix_initial_time_period=""
            , support_fix_final_charges="0", restaurant_cooking_time="0", merchant_tagging="",restaurant_type="",restaurant_packaging_charges="0",restaurant_servicetype="",
            restaurant_id="",weekday="",opening_hours="",closing_hours,restaurant_cuisines,restaurant_display_image,is_active,is_verify,restaurant_device_type,restaurant_device_token,is_latlong_updated,created_at,online_ordering,online_payment,cost_for_two="",distance="0",pormotion_amount,pormotion_type,pormotion_status,pormotion_end_date,pormotion_start_date;

    public String getRestaurant_packaging_charges() {
        return restaurant_packaging_charges;
    }

    public void setRestaurant_packaging_charges(String restaurant_packaging_charges) {
        this.restaurant_packaging_charges = restaurant_packaging_charges;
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

    public String getRestaurant_business_name() {
        return restaurant_business_name;
    }

    public void setRestaurant_business_name(String restaurant_business_name) {
        this.restaurant_business_name = restaurant_business_name;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public void setRestaurant_address(String restaurant_address) {
        this.restaurant_address = restaurant_address;
    }

    /**
     * Latitude and longitude default to "0", so a fresh bean parses to 0.0, 0.0, a real
     * coordinate; by value alone an unset location cannot be told apart from one explicitly set to
     * that point.
     */
    public String getRestaurant_latitude() {
        return restaurant_latitude;
    }

    public void setRestaurant_latitude(String restaurant_latitude) {
        this.restaurant_latitude = restaurant_latitude;
    }

    public String getRestaurant_longitude() {
        return restaurant_longitude;
    }

    public void setRestaurant_longitude(String restaurant_longitude) {
        this.restaurant_longitude = restaurant_longitude;
    }

    public String getRestaurant_state() {
        return restaurant_state;
    }

    public void setRestaurant_state(String restaurant_state) {
        this.restaurant_state = restaurant_state;
    }

    public String getRestaurant_city() {
        return restaurant_city;
    }

    public void setRestaurant_city(String restaurant_city) {
        this.restaurant_city = restaurant_city;
    }

    public String getRestaurant_area() {
        return restaurant_area;
    }

    public void setRestaurant_area(String restaurant_area) {
        this.restaurant_area = restaurant_area;
    }

    public String getRestaurant_pincode() {
        return restaurant_pincode;
    }

    public void setRestaurant_pincode(String restaurant_pincode) {
        this.restaurant_pincode = restaurant_pincode;
    }

    public String getRestaurant_mobile() {
        return restaurant_mobile;
    }

    public void setRestaurant_mobile(String restaurant_mobile) {
        this.restaurant_mobile = restaurant_mobile;
    }

    public String getRestaurant_landline() {
        return restaurant_landline;
    }

    public void setRestaurant_landline(String restaurant_landline) {
        this.restaurant_landline = restaurant_landline;
    }

    public String getRestaurant_gst_pin() {
        return restaurant_gst_pin;
    }

    public void setRestaurant_gst_pin(String restaurant_gst_pin) {
        this.restaurant_gst_pin = restaurant_gst_pin;
    }

    /**
     * restaurant_gst_percentage is text defaulting to "0"; applying it, for example 5 percent of
     * 200 giving 10, requires the caller to parse it first.
     */
    public String getRestaurant_gst_percentage() {
        return restaurant_gst_percentage;
    }

    public void setRestaurant_gst_percentage(String restaurant_gst_percentage) {
        this.restaurant_gst_percentage = restaurant_gst_percentage;
    }

    public String getCommission_initial_charges() {
        return commission_initial_charges;
    }

    public void setCommission_initial_charges(String commission_initial_charges) {
        this.commission_initial_charges = commission_initial_charges;
    }

    public String getCommission_initial_time_period() {
        return commission_initial_time_period;
    }

    public void setCommission_initial_time_period(String commission_initial_time_period) {
        this.commission_initial_time_period = commission_initial_time_period;
    }

    public String getCommission_final_charges() {
        return commission_final_charges;
    }

    public void setCommission_final_charges(String commission_final_charges) {
        this.commission_final_charges = commission_final_charges;
    }

    public String getSupport_fix_initial_charges() {
        return support_fix_initial_charges;
    }

    public void setSupport_fix_initial_charges(String support_fix_initial_charges) {
        this.support_fix_initial_charges = support_fix_initial_charges;
    }

    public String getSupport_fix_initial_time_period() {
        return support_fix_initial_time_period;
    }

    public void setSupport_fix_initial_time_period(String support_fix_initial_time_period) {
        this.support_fix_initial_time_period = support_fix_initial_time_period;
    }

    public String getSupport_fix_final_charges() {
        return support_fix_final_charges;
    }

    public void setSupport_fix_final_charges(String support_fix_final_charges) {
        this.support_fix_final_charges = support_fix_final_charges;
    }

    public String getRestaurant_cooking_time() {
        return restaurant_cooking_time;
    }

    public void setRestaurant_cooking_time(String restaurant_cooking_time) {
        this.restaurant_cooking_time = restaurant_cooking_time;
    }

    public String getMerchant_tagging() {
        return merchant_tagging;
    }

    public void setMerchant_tagging(String merchant_tagging) {
        this.merchant_tagging = merchant_tagging;
    }

    public String getRestaurant_type() {
        return restaurant_type;
    }

    public void setRestaurant_type(String restaurant_type) {
        this.restaurant_type = restaurant_type;
    }

    public String getRestaurant_servicetype() {
        return restaurant_servicetype;
    }

    public void setRestaurant_servicetype(String restaurant_servicetype) {
        this.restaurant_servicetype = restaurant_servicetype;
    }

    public String getRestaurant_cuisines() {
        return restaurant_cuisines;
    }

    public void setRestaurant_cuisines(String restaurant_cuisines) {
        this.restaurant_cuisines = restaurant_cuisines;
    }

    public String getRestaurant_display_image() {
        return restaurant_display_image;
    }

    public void setRestaurant_display_image(String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
    }

    /**
     * is_active, is_verify, online_ordering and online_payment are text flags with no default, so
     * calling equals on a constant with the getter result as argument avoids a
     * NullPointerException while the flag is still null.
     */
    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getRestaurant_device_type() {
        return restaurant_device_type;
    }

    public void setRestaurant_device_type(String restaurant_device_type) {
        this.restaurant_device_type = restaurant_device_type;
    }

    public String getRestaurant_device_token() {
        return restaurant_device_token;
    }


    public void setRestaurant_device_token(String restaurant_device_token) {
        this.restaurant_device_token = restaurant_device_token;
    }

    public String getIs_latlong_updated() {
        return is_latlong_updated;
    }

    public void setIs_latlong_updated(String is_latlong_updated) {
        this.is_latlong_updated = is_latlong_updated;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOnline_ordering() {
        return online_ordering;
    }

    public void setOnline_ordering(String online_ordering) {
        this.online_ordering = online_ordering;
    }

    public String getOnline_payment() {
        return online_payment;
    }

    public void setOnline_payment(String online_payment) {
        this.online_payment = online_payment;
    }

    public String getCost_for_two() {
        return cost_for_two;
    }

    public void setCost_for_two(String cost_for_two) {
        this.cost_for_two = cost_for_two;
    }



    /**
     * distance defaults to "0" while cost_for_two defaults to "", so parsing the former on a fresh
     * bean gives 0.0 but parsing the latter throws NumberFormatException.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Each pormotion field starts as null, so a bean with no promotion set returns null from these
     * getters rather than empty text.
     */
    public String getPormotion_amount() {
        return pormotion_amount;
    }

    public void setPormotion_amount(String pormotion_amount) {
        this.pormotion_amount = pormotion_amount;
    }

    public String getPormotion_type() {
        return pormotion_type;
    }

    public void setPormotion_type(String pormotion_type) {
        this.pormotion_type = pormotion_type;
    }

    public String getPormotion_status() {
        return pormotion_status;
    }

    public void setPormotion_status(String pormotion_status) {
        this.pormotion_status = pormotion_status;
    }

    public String getPormotion_end_date() {
        return pormotion_end_date;
    }

    public void setPormotion_end_date(String pormotion_end_date) {
        this.pormotion_end_date = pormotion_end_date;
    }

    /**
     * The start and end dates are plain text; nothing here parses or compares them, so checking
     * whether a promotion is current falls to the caller.
     */
    public String getPormotion_start_date() {
        return pormotion_start_date;
    }

    public void setPormotion_start_date(String pormotion_start_date) {
        this.pormotion_start_date = pormotion_start_date;
    }
}
