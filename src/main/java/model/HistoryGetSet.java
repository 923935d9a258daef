/*
 * Holds one past order: its status, amounts, delivery timing, identifiers and restaurant details,
 * all as strings. One constructor takes fourteen values, and the other takes the same fourteen
 * with the restaurant display image appended. Getters and setters then read or replace single
 * fields. No field has an initializer, so any value that is not passed in stays null.
 */
package model;

public class HistoryGetSet {
    /**
     * Amounts are kept as text, so any sum or comparison needs the caller to parse them first;
     * this class accepts any text here.
     */
    String order_status, payer_email, total_amount;
    String delivery_time;
    String delivery_date;
    String booking_id;
    String grand_total;
    String restaurant_id;
    String id;
    String restaurant_address;
    /**
     * Longitude and latitude are text as well. Both constructors take longitude before latitude,
     * and because both are typed String, swapping them still compiles.
     */
    String restaurant_longitude;
    String restaurant_latitude;
    String restaurant_name;
    String user_name;
    /**
     * Set only by the fifteen-argument constructor or its setter; a record from the
     * fourteen-argument constructor returns null from getRestaurant_display_image.
     */
    String restaurant_display_image;

    /**
     * Fourteen-argument form: fills every field except restaurant_display_image, which stays null.
     */
    public HistoryGetSet(String order_status, String payer_email, String total_amount, String delivery_time, String delivery_date, String booking_id, String grand_total, String restaurant_id, String id, String restaurant_address, String restaurant_longitude, String restaurant_latitude, String restaurant_name, String user_name) {
        this.order_status = order_status;
        this.payer_email = payer_email;
        this.total_amount = total_amount;
        this.delivery_time = delivery_time;
        this.delivery_date = delivery_date;
        this.booking_id = booking_id;
        this.grand_total = grand_total;
        this.restaurant_id = restaurant_id;
        this.id = id;
        this.restaurant_address = restaurant_address;
        this.restaurant_longitude = restaurant_longitude;
        this.restaurant_latitude = restaurant_latitude;
        this.restaurant_name = restaurant_name;
        this.user_name = user_name;
    }

    /**
     * Returns the status text as stored; the class defines no set of allowed values.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPayer_email() {
        return payer_email;
    }

    public void setPayer_email(String payer_email) {
        this.payer_email = payer_email;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    /**
     * booking_id is passed sixth in both constructors, between delivery_date and grand_total.
     */
    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    /**
     * id is a separate field from booking_id and restaurant_id; both constructors take it ninth,
     * right after restaurant_id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestaurant_address() {
        return restaurant_address;
    }

    public void setRestaurant_address(String restaurant_address) {
        this.restaurant_address = restaurant_address;
    }

    public String getRestaurant_longitude() {
        return restaurant_longitude;
    }

    public void setRestaurant_longitude(String restaurant_longitude) {
        this.restaurant_longitude = restaurant_longitude;
    }

    public String getRestaurant_latitude() {
        return restaurant_latitude;
    }

    public void setRestaurant_latitude(String restaurant_latitude) {
        this.restaurant_latitude = restaurant_latitude;
    }

    /**
     * Takes the same order as the fourteen-argument constructor with the image appended last. It
     * assigns the image first, but each assignment is a plain field store, so the order of the
     * lines has no effect on the result.
     */
    public HistoryGetSet(String order_status, String payer_email, String total_amount, String delivery_time, String delivery_date, String booking_id, String grand_total, String restaurant_id, String id, String restaurant_address, String restaurant_longitude, String restaurant_latitude, String restaurant_name, String user_name, String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
        this.order_status = order_status;
        this.payer_email = payer_email;
        this.total_amount = total_amount;
        this.delivery_time = delivery_time;
        this.delivery_date = delivery_date;
        this.booking_id = booking_id;
        this.grand_total = grand_total;
        this.restaurant_id = restaurant_id;
        this.id = id;
        this.restaurant_address = restaurant_address;
        this.restaurant_longitude = restaurant_longitude;
        this.restaurant_latitude = restaurant_latitude;
        this.restaurant_name = restaurant_name;
        this.user_name = user_name;
    }

    public String getRestaurant_display_image() {
        return restaurant_display_image;
    }

    public void setRestaurant_display_image(String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
