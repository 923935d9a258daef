/*
 * Holds the full profile of one restaurant, including location, contact details, tax values,
 * charges and commission periods, with every field a string. The only constructor takes all
 * twenty-three values at once and assigns each to the field of the same name. Getters and setters
 * then read or replace single fields. No field has an initializer and nothing is parsed or
 * checked, so a null argument stays null and numeric-looking values must be parsed by the caller.
 */
package model;

public class SearchRestrnt_GetSet {

    /**
     * Latitude is the first field and constructor argument while longitude is the tenth, so the
     * two halves of a coordinate are not next to each other in calls.
     */
    String restaurant_latitude;
    String restaurant_address ;
    String restaurant_business_name ;
    String restaurant_name ;
    /**
     * is_group is text rather than a boolean, so callers compare its string value themselves.
     */
    String is_group ;
    /**
     * The pin code is kept as a string, so any leading zeros in the supplied text stay intact.
     */
    String restaurant_pincode ;
    String restaurant_area ;
    String restaurant_city ;
    String restaurant_state ;
    String restaurant_longitude ;
    /**
     * The GST percentage is text; computing a tax amount requires parsing it, and any text is
     * accepted here.
     */
    String restaurant_gst_percentage ;
    String restaurant_gst_pin ;
    String restaurant_landline ;
    String restaurant_mobile ;
    /**
     * The charge and commission fields are all text and follow declaration order in the
     * constructor. support_fix_initial_charges is fifteenth, while support_fix_final_charges and
     * support_fix_initial_time_period come twenty-first and twenty-second, with the commission and
     * other fields in between.
     */
    String support_fix_initial_charges ;
    String commission_final_charges ;
    String commission_initial_time_period;
/**
 * Packaging charges and cooking time are the eighteenth and nineteenth constructor arguments,
 * right after the commission period.
 */
String restaurant_packaging_charges;
String restaurant_cooking_time;
    /**
     * Registration time is stored as unparsed text, so its format is whatever the source supplied.
     */
    String registration_date_time;
    String support_fix_final_charges ;
    String support_fix_initial_time_period ;
    String merchant_tagging ;

    /**
     * Parameters follow the field declaration order exactly. Because all twenty-three are String,
     * two swapped arguments still compile and land in the wrong fields, so call sites must be
     * checked position by position.
     */
    public SearchRestrnt_GetSet(String restaurant_latitude, String restaurant_address, String restaurant_business_name, String restaurant_name, String is_group, String restaurant_pincode, String restaurant_area, String restaurant_city, String restaurant_state, String restaurant_longitude, String restaurant_gst_percentage, String restaurant_gst_pin, String restaurant_landline, String restaurant_mobile, String support_fix_initial_charges, String commission_final_charges, String commission_initial_time_period, String restaurant_packaging_charges, String restaurant_cooking_time, String registration_date_time, String support_fix_final_charges, String support_fix_initial_time_period, String merchant_tagging) {
        this.restaurant_latitude = restaurant_latitude;
        this.restaurant_address = restaurant_address;
        this.restaurant_business_name = restaurant_business_name;
        this.restaurant_name = restaurant_name;
        this.is_group = is_group;
        this.restaurant_pincode = restaurant_pincode;
        this.restaurant_area = restaurant_area;
        this.restaurant_city = restaurant_city;
        this.restaurant_state = restaurant_state;
        this.restaurant_longitude = restaurant_longitude;
        this.restaurant_gst_percentage = restaurant_gst_percentage;
        this.restaurant_gst_pin = restaurant_gst_pin;
        this.restaurant_landline = restaurant_landline;
        this.restaurant_mobile = restaurant_mobile;
        this.support_fix_initial_charges = support_fix_initial_charges;
        this.commission_final_charges = commission_final_charges;
        this.commission_initial_time_period = commission_initial_time_period;
        this.restaurant_packaging_charges = restaurant_packaging_charges;
        this.restaurant_cooking_time = restaurant_cooking_time;
        this.registration_date_time = registration_date_time;
        this.support_fix_final_charges = support_fix_final_charges;
        this.support_fix_initial_time_period = support_fix_initial_time_period;
        this.merchant_tagging = merchant_tagging;
    }

    public String getRestaurant_latitude() {
        return restaurant_latitude;
    }

    public void setRestaurant_latitude(String restaurant_latitude) {
        this.restaurant_latitude = restaurant_latitude;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public void setRestaurant_address(String restaurant_address) {
        this.restaurant_address = restaurant_address;
    }

    /**
     * business_name and restaurant_name are separate fields with separate accessors, and nothing
     * here relates one to the other.
     */
    public String getRestaurant_business_name() {
        return restaurant_business_name;
    }

    public void setRestaurant_business_name(String restaurant_business_name) {
        this.restaurant_business_name = restaurant_business_name;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getIs_group() {
        return is_group;
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public String getRestaurant_pincode() {
        return restaurant_pincode;
    }

    public void setRestaurant_pincode(String restaurant_pincode) {
        this.restaurant_pincode = restaurant_pincode;
    }

    /**
     * Returns the stored text unchanged; combining it with the final charge or the time period is
     * left to callers.
     */
    public String getSupport_fix_initial_charges() {
        return support_fix_initial_charges;
    }

    public void setSupport_fix_initial_charges(String support_fix_initial_charges) {
        this.support_fix_initial_charges = support_fix_initial_charges;
    }

    public String getCommission_final_charges() {
        return commission_final_charges;
    }

    public void setCommission_final_charges(String commission_final_charges) {
        this.commission_final_charges = commission_final_charges;
    }

    public String getCommission_initial_time_period() {
        return commission_initial_time_period;
    }

    public void setCommission_initial_time_period(String commission_initial_time_period) {
        this.commission_initial_time_period = commission_initial_time_period;
    }

    /**
     * Returns the packaging charge as text, which the caller must parse before adding it to any
     * total.
     */
    public String getRestaurant_packaging_charges() {
        return restaurant_packaging_charges;
    }

    public void setRestaurant_packaging_charges(String restaurant_packaging_charges) {
        this.restaurant_packaging_charges = restaurant_packaging_charges;
    }

    public String getRestaurant_cooking_time() {
        return restaurant_cooking_time;
    }

    public void setRestaurant_cooking_time(String restaurant_cooking_time) {
        this.restaurant_cooking_time = restaurant_cooking_time;
    }

    public String getRegistration_date_time() {
        return registration_date_time;
    }

    public void setRegistration_date_time(String registration_date_time) {
        this.registration_date_time = registration_date_time;
    }

    public String getSupport_fix_final_charges() {
        return support_fix_final_charges;
    }

    public void setSupport_fix_final_charges(String support_fix_final_charges) {
        this.support_fix_final_charges = support_fix_final_charges;
    }

    public String getSupport_fix_initial_time_period() {
        return support_fix_initial_time_period;
    }

    public void setSupport_fix_initial_time_period(String support_fix_initial_time_period) {
        this.support_fix_initial_time_period = support_fix_initial_time_period;
    }

    public String getMerchant_tagging() {
        return merchant_tagging;
    }

    public void setMerchant_tagging(String merchant_tagging) {
        this.merchant_tagging = merchant_tagging;
    }

    /**
     * The area, city and state accessors come after the charge accessors, though the fields sit
     * beside the pin code; each one simply returns or replaces its own field.
     */
    public String getRestaurant_area() {
        return restaurant_area;
    }

    public void setRestaurant_area(String restaurant_area) {
        this.restaurant_area = restaurant_area;
    }

    public String getRestaurant_city() {
        return restaurant_city;
    }

    public void setRestaurant_city(String restaurant_city) {
        this.restaurant_city = restaurant_city;
    }

    public String getRestaurant_state() {
        return restaurant_state;
    }

    public void setRestaurant_state(String restaurant_state) {
        this.restaurant_state = restaurant_state;
    }

    public String getRestaurant_longitude() {
        return restaurant_longitude;
    }

    public void setRestaurant_longitude(String restaurant_longitude) {
        this.restaurant_longitude = restaurant_longitude;
    }

    public String getRestaurant_gst_percentage() {
        return restaurant_gst_percentage;
    }

    public void setRestaurant_gst_percentage(String restaurant_gst_percentage) {
        this.restaurant_gst_percentage = restaurant_gst_percentage;
    }

    /**
     * The GST pin is stored as given; like every other field, it is null if the constructor
     * received null.
     */
    public String getRestaurant_gst_pin() {
        return restaurant_gst_pin;
    }

    public void setRestaurant_gst_pin(String restaurant_gst_pin) {
        this.restaurant_gst_pin = restaurant_gst_pin;
    }

    public String getRestaurant_landline() {
        return restaurant_landline;
    }

    public void setRestaurant_landline(String restaurant_landline) {
        this.restaurant_landline = restaurant_landline;
    }

    /**
     * Mobile and landline are held separately, and neither is validated or formatted.
     */
    public String getRestaurant_mobile() {
        return restaurant_mobile;
    }

    public void setRestaurant_mobile(String restaurant_mobile) {
        this.restaurant_mobile = restaurant_mobile;
    }
}
