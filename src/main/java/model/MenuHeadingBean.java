/*
 * Groups menu items under one category name, with text fields for a restaurant name and display
 * image attached to the group.
 */
package model;

import java.util.ArrayList;

public class MenuHeadingBean {

    String catName;
    /**
     * Has no initializer, so getItemList returns null until setItemList is called; the setter
     * stores the list it is given.
     */
    ArrayList<MenuItemBean> itemList;

    /**
     * restName and restarentName are two independent fields with their own accessors, and both
     * start as the empty string.
     */
    String restName = "";
    String restarentName = "";
    String restaurant_display_image = "";

    public String getRestarentName() {
        return restarentName;
    }

    public void setRestarentName(String restarentName) {
        this.restarentName = restarentName;
    }

    public String getrestaurant_display_image() {
        return restaurant_display_image;
    }
    public void setrestaurant_display_image(String restaurant_display_image) {
        this.restaurant_display_image = restaurant_display_image;
    }

    public String getRestName() {
        return restName;
    }

    public void setRestName(String restName) {
        this.restName = restName;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public ArrayList<MenuItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<MenuItemBean> itemList) {
        this.itemList = itemList;
    }



}
