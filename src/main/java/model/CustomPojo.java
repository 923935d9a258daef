/*
 * Holds one customization group: a title, a type and a maximum count kept as text, plus the list
 * of option entries. All values are plain fields with getters and setters. Nothing checks that the
 * options list respects the maximum, and the list is stored as given rather than copied.
 */
package model;

import java.util.ArrayList;

public class CustomPojo {
    String custom_title;
    String custom_type;
    String custom_max_multiple_values;

    public String getCustom_title() {
        return custom_title;
    }

    public void setCustom_title(String custom_title) {
        this.custom_title = custom_title;
    }

    public String getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(String custom_type) {
        this.custom_type = custom_type;
    }

    public String getCustom_max_multiple_values() {
        return custom_max_multiple_values;
    }

    public void setCustom_max_multiple_values(String custom_max_multiple_values) {
        this.custom_max_multiple_values = custom_max_multiple_values;
    }

    public ArrayList<Custom_data> getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(ArrayList<Custom_data> custom_data) {
        this.custom_data = custom_data;
    }

    ArrayList<Custom_data> custom_data;
}
