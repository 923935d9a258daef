/*
 * Pairs a restaurant id and name with a list of menu items and can be serialized; serializing it
 * also writes the list, so every MenuItemBean stored in the list must itself be serializable.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class GlobalSearchModel implements Serializable {
    String resta_id;
    String restName = "";
    /**
     * Starts as an empty list, so the getter returns a list rather than null unless
     * setMenuItemBeans has been passed null.
     */
    ArrayList<MenuItemBean> menuItemBeans = new ArrayList<>();

    public String getResta_id() {
        return resta_id;
    }

    public void setResta_id(String resta_id) {
        this.resta_id = resta_id;
    }

    public ArrayList<MenuItemBean> getMenuItemBeans() {
        return menuItemBeans;
    }

    public void setMenuItemBeans(ArrayList<MenuItemBean> menuItemBeans) {
        this.menuItemBeans = menuItemBeans;
    }

    public String getRestName() {
        return restName;
    }

    public void setRestName(String restName) {
        this.restName = restName;
    }
}
