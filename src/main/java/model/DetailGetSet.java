/*
 * Holds one order's full record: status, amounts, dates, restaurant and delivery details, driver
 * and rating data, single-item fields and the list of cart lines. The long constructor fills every
 * stored field in one call, the one-argument constructor sets only the cart list, and each field
 * also has a plain getter and setter. Nearly all values are Strings, so parsing numbers,
 * coordinates or dates is left to the caller, and no relation between the amounts is checked here.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a whole order, cart list included, can be written out in one piece; this works
 * because each field is a String or an ArrayList of the serializable cart line type.
 */
public class DetailGetSet implements Serializable{

    String order_status;
    String payer_email;
    String total_amount;
    String delivery_time;
    String delivery_date;
    String booking_id;
    String grand_total;
    String restaurant_id;
    String id;
    String restaurant_address;
    String restaurant_longitude;
    String restaurant_latitude;
    String restaurant_name;
    String user_name;
    String restaurant_display_image;
    String is_customizable;
    String item_type;
    String coupon_id;
    String extra_requirement;
    String item_price;
    String item_quantity;
    String item_name;
    String item_id;
    String items_sub_total;
    String transaction_charges;
    String delivery_house_no;
    String delivery_landmark;
    String delivery_address;
    String delivery_city;
    String vat_price;
    String packing_charges;
    String delivery_charges;
    String driver_name;
    String payment_status;
    String restaurant_rating;
    String driver_rating;
    String is_rated;
    String driver_id;
    String delivery_type;
    String payment_type;
    /**
     * The only field that is not a String; it holds the order's cart lines and is shared by
     * reference with whoever passed it in.
     */
    ArrayList<DetailCartGetSet> CartDetailarray;
    String cr_date;
    /**
     * Starts empty so the list-only constructor leaves a non-null note, but the full constructor
     * replaces it with whatever it receives, null included.
     */
    String addnote = "";
    public String getCr_date() {
        return cr_date;
    }

    public void setCr_date(String cr_date) {
        this.cr_date = cr_date;
    }

    /**
     * Returns an empty string when only the list constructor ran, but can return null after the
     * full constructor or setAddnote.
     */
    public String getAddnote() {
        return addnote;
    }

    public void setAddnote(String addnote) {
        this.addnote = addnote;
    }

    // unused1 and unused2 are accepted but not stored
    public DetailGetSet(String order_status, String payer_email, String total_amount, String delivery_time, String delivery_date, String booking_id, String grand_total, String restaurant_id, String id, String restaurant_address, String restaurant_longitude, String restaurant_latitude, String restaurant_name, String user_name, String restaurant_display_image, String is_customizable, String item_type, String coupon_id, String extra_requirement, String item_price, String item_quantity, String item_name, String item_id,String items_sub_total,String transaction_charges,String delivery_house_no,String delivery_landmark,String delivery_address,String delivery_city,String vat_price,String packing_charges,String delivery_charges,String driver_name,String payment_status,String restaurant_rating,String driver_rating,String is_rated,String unused1,String driver_id,String unused2,ArrayList<DetailCartGetSet> CartDetailarray,String delivery_type,String payment_type,String cr_date,String addnote) {
        // Assignments follow field order, not parameter order. In the argument list, is_rated is
        // followed by a dropped value, then driver_id, another dropped value, the cart list,
        // delivery_type, payment_type, cr_date and addnote, so callers must place values by that
        // list.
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
        this.restaurant_display_image = restaurant_display_image;
        this.is_customizable = is_customizable;
        this.item_type = item_type;
        this.coupon_id = coupon_id;
        this.extra_requirement = extra_requirement;
        this.item_price = item_price;
        this.item_quantity = item_quantity;
        this.item_name = item_name;
        this.item_id = item_id;
        this.items_sub_total = items_sub_total;
        this.transaction_charges = transaction_charges;
        this.delivery_house_no = delivery_house_no;
        this.delivery_landmark = delivery_landmark;
        this.delivery_address = delivery_address;
        this.delivery_city = delivery_city;
        this.vat_price = vat_price;
        this.packing_charges = packing_charges;
        this.delivery_charges = delivery_charges;
        this.driver_name = driver_name;
        this.payment_status = payment_status;
        this.restaurant_rating = restaurant_rating;
        this.driver_rating = driver_rating;
        this.is_rated = is_rated;
        // driver_id is the 39th argument, after is_rated at 37 and the first dropped value at 38.
        this.driver_id = driver_id;
        // delivery_type and payment_type are arguments 42 and 43, read after the cart list at 41,
        // so they sit far from the other delivery and payment values.
        this.delivery_type = delivery_type;
        this.payment_type = payment_type;
        this.CartDetailarray = CartDetailarray;
        // cr_date and addnote are the last two arguments, 44 and 45.
        this.cr_date = cr_date;
        this.addnote = addnote;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * The sub-total and the transaction, VAT, packing and delivery charges are separate text
     * fields; nothing here adds them up or checks them against grand_total.
     */
    public String getItems_sub_total() {
        return items_sub_total;
    }

    public void setItems_sub_total(String items_sub_total) {
        this.items_sub_total = items_sub_total;
    }

    public String getTransaction_charges() {
        return transaction_charges;
    }

    public void setTransaction_charges(String transaction_charges) {
        this.transaction_charges = transaction_charges;
    }

    /**
     * The delivery location is split across house number, landmark, address and city; this class
     * offers no combined form, so callers join the parts themselves.
     */
    public String getDelivery_house_no() {
        return delivery_house_no;
    }

    public void setDelivery_house_no(String delivery_house_no) {
        this.delivery_house_no = delivery_house_no;
    }

    public String getDelivery_landmark() {
        return delivery_landmark;
    }

    public void setDelivery_landmark(String delivery_landmark) {
        this.delivery_landmark = delivery_landmark;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getDelivery_city() {
        return delivery_city;
    }

    public void setDelivery_city(String delivery_city) {
        this.delivery_city = delivery_city;
    }

    public String getVat_price() {
        return vat_price;
    }

    public void setVat_price(String vat_price) {
        this.vat_price = vat_price;
    }

    public String getPacking_charges() {
        return packing_charges;
    }

    public void setPacking_charges(String packing_charges) {
        this.packing_charges = packing_charges;
    }

    public String getDelivery_charges() {
        return delivery_charges;
    }

    public void setDelivery_charges(String delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    /**
     * Driver name and driver id are kept apart; setting one does not change the other.
     */
    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    /**
     * Both ratings and the is_rated flag are text, so a missing rating is just null or whatever
     * string the source supplied.
     */
    public String getRestaurant_rating() {
        return restaurant_rating;
    }

    public void setRestaurant_rating(String restaurant_rating) {
        this.restaurant_rating = restaurant_rating;
    }

    public String getDriver_rating() {
        return driver_rating;
    }

    public void setDriver_rating(String driver_rating) {
        this.driver_rating = driver_rating;
    }

    public String getIs_rated() {
        return is_rated;
    }

    public void setIs_rated(String is_rated) {
        this.is_rated = is_rated;
    }

    /**
     * Returns the stored list itself, so adding or removing lines through it changes this order's
     * cart.
     */
    public ArrayList<DetailCartGetSet> getCartDetailarray() {
        return CartDetailarray;
    }

    /**
     * Stores the reference as given; passing null leaves the order with no cart list.
     */
    public void setCartDetailarray(ArrayList<DetailCartGetSet> cartDetailarray) {
        CartDetailarray = cartDetailarray;
    }

    /**
     * Sets only the cart list: every String field except addnote stays null and addnote stays
     * empty, so the other getters return null until their setters run.
     */
    public DetailGetSet(ArrayList<DetailCartGetSet> cartDetailarray) {
        CartDetailarray = cartDetailarray;
    }

    /**
     * Status is free text; no set of allowed values is enforced.
     */
    public String getOrder_status()
    {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * The payer email is stored as given, with no format check.
     */
    public String getPayer_email() {
        return payer_email;
    }

    public void setPayer_email(String payer_email) {
        this.payer_email = payer_email;
    }

    /**
     * total_amount and grand_total are independent fields, and neither is derived from the other.
     */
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

    /**
     * Delivery date and delivery time are separate strings, as is cr_date, and none of them is
     * parsed here, so their format is whatever the source sent.
     */
    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    /**
     * booking_id and id are separate identifiers, each stored as given.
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

    /**
     * Coordinates are strings, so any map or distance use must parse them; note that longitude
     * comes before latitude in the long constructor.
     */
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

    /**
     * Holds the image value as text; nothing here loads or checks it.
     */
    public String getRestaurant_display_image() {
        return restaurant_display_image;
    }

    public void setRestaurant_display_image(String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
    }

    /**
     * These single-item fields sit at order level beside the cart list, and nothing keeps them in
     * step with its entries.
     */
    public String getIs_customizable() {
        return is_customizable;
    }

    public void setIs_customizable(String is_customizable) {
        this.is_customizable = is_customizable;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getExtra_requirement() {
        return extra_requirement;
    }

    public void setExtra_requirement(String extra_requirement) {
        this.extra_requirement = extra_requirement;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    /**
     * Payment type and payment_status are separate fields; changing one leaves the other as it
     * was.
     */
    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
