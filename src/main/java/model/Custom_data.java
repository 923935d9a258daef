/*
 * Holds one selectable option: a label, a price kept as text, and a boxed checked flag that stays
 * null until set, so unboxing it before a set call throws.
 */
package model;

public class Custom_data {
    String custom_lable;
    String custom_price;
    Boolean checked;

    public String getCustom_lable() {
        return custom_lable;
    }

    public void setCustom_lable(String custom_lable) {
        this.custom_lable = custom_lable;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getCustom_price() {
        return custom_price;
    }

    public void setCustom_price(String custom_price) {
        this.custom_price = custom_price;
    }
}
