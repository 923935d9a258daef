/*
 * Holds one line item of an order, with every value stored as a String, filled by a ten-argument
 * constructor and changed through plain setters. It is Serializable so it can be written out
 * together with the order record that holds a list of these items.
 */
package model;

import java.io.Serializable;

public class DetailCartGetSet implements Serializable {

    String is_customizable;
    String item_type;
    String coupon_id;
    String extra_requirement;
    String item_price;
    String item_quantity;
    String item_name;
    String item_id;
    String user_id;
    String bid;

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch two values passed in
     * the wrong order; callers must follow this order exactly, ending with user_id and bid.
     */
    public DetailCartGetSet(String is_customizable, String item_type, String coupon_id, String extra_requirement, String item_price, String item_quantity, String item_name, String item_id, String user_id, String bid) {
        this.is_customizable = is_customizable;
        this.item_type = item_type;
        this.coupon_id = coupon_id;
        this.extra_requirement = extra_requirement;
        // Price and quantity stay text: any line total must be parsed and computed by the caller,
        // and nothing here rejects a non-numeric value.
        this.item_price = item_price;
        this.item_quantity = item_quantity;
        this.item_name = item_name;
        this.item_id = item_id;
        this.user_id = user_id;
        this.bid = bid;
    }

    /**
     * is_customizable is a text flag rather than a boolean, so callers compare strings to test it.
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
