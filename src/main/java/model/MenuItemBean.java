/*
 * Carries one menu item's data as plain fields, each with a getter and setter and no logic, so
 * values come back exactly as they were set. Nearly every field is a String, including
 * numeric-looking ones such as price and quantity, so callers must parse them. is_online_offline
 * is the one int. Utils.isTimeInterval expects an item_timing split at its dash and passed end
 * first.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One dish of a restaurant menu. item_timing is "HH:mm-HH:mm"; item_type "0" is veg.
 */
public class MenuItemBean implements Serializable {
    /**
     * Fields are package-private, so other classes in model can read them directly. No
     * serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing
     * or retyping a field therefore makes earlier serialized instances unreadable.
     */
    String id;
    String restaurant_id;
    String item_category;
    String item_name;
    /**
     * Price is kept as text, so any arithmetic on it needs a parse by the caller, and nothing here
     * checks its format.
     */
    String item_price;
    String item_type;
    String item_timing;
    String item_timing_options;
    String item_order_type;
    String customisable;
    String customisable_option;
    String is_active;
    String created_at;
    /**
     * Stored separately from id; the bean itself does not link the two.
     */
    String item_id;
    String category_name;
    String description;
    String quantity;
    String opening_time;
    String closing_time;
    String current_status;
    /**
     * The String fields start as null, but this int starts at 0 when never set.
     */
    int is_online_offline;
    /**
     * Serializing the bean writes this list too, so every element must itself be serializable or
     * writeObject throws NotSerializableException. A null list is written as null.
     */
    ArrayList<CustomPojo> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_timing() {
        return item_timing;
    }

    public void setItem_timing(String item_timing) {
        this.item_timing = item_timing;
    }

    public String getItem_timing_options() {
        return item_timing_options;
    }

    public void setItem_timing_options(String item_timing_options) {
        this.item_timing_options = item_timing_options;
    }

    public String getItem_order_type() {
        return item_order_type;
    }

    public void setItem_order_type(String item_order_type) {
        this.item_order_type = item_order_type;
    }

    public String getCustomisable() {
        return customisable;
    }

    public void setCustomisable(String customisable) {
        this.customisable = customisable;
    }

    public String getCustomisable_option() {
        return customisable_option;
    }

    public void setCustomisable_option(String customisable_option) {
        this.customisable_option = customisable_option;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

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

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public int getIs_online_offline() {
        return is_online_offline;
    }

    public void setIs_online_offline(int is_online_offline) {
        this.is_online_offline = is_online_offline;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public ArrayList<CustomPojo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * here.
     */
    public void setData(ArrayList<CustomPojo> data) {
        this.data = data;
    }
}
