/*
 * Holds banner values and restaurant values side by side, as plain strings plus one int flag, and
 * does no parsing or checking of its own. It is built either from an id alone, which leaves
 * everything else at its declared default, or from all seventeen values at once. After that, the
 * getters and setters read or replace single fields. The fields have package access, so other code
 * in package model can read or write them directly without going through the accessors.
 */
package model;

public class FoodBanner_GteSet {


    /**
     * These six have no initializer, so they start as null; a record made with the one-argument
     * constructor keeps stateid and the four banner fields null until a setter fills them.
     */
    String stateid,banner_title,banner_caption,banner_image,banner_start_date_time,rid;



    /**
     * Unlike the banner fields, these default to the empty string, so a record made from an id
     * alone returns "" rather than null from getNo_of_resta and getIdes.
     */
    String  no_of_resta="", ides = "";

    String  resta_image = "";
    String  resta_name = "";
    String  resta_rating = "";
    /**
     * resta_address has no initializer, so it stays null in an id-only record while the restaurant
     * fields around it read as "".
     */
    String  resta_address;
    String  resta_cooking_time = "";
    String  cost_for_two = "";
  /**
   * A primitive int, so it is 0 until a value is given; the class attaches no meaning to
   * particular numbers.
   */
  int isonline_offline;

    String deltime = "";
    String restastatus = "";

    /**
     * Sets only rid; every other field keeps the default from its declaration.
     */
    public FoodBanner_GteSet(String rid) {
        this.rid=rid;
    }


    /**
     * Arguments follow the declaration order except that isonline_offline comes after deltime and
     * just before restastatus. Because fifteen of the other parameters are all String, swapping
     * two of them still compiles, so callers must match positions carefully.
     */
    public FoodBanner_GteSet(String rid, String stateid, String banner_title, String banner_caption, String banner_image, String banner_start_date_time, String no_of_resta, String ides, String resta_image, String resta_name, String resta_rating, String resta_address, String resta_cooking_time, String cost_for_two, String deltime, int isonline_offline, String restastatus) {
        this.rid = rid;
        this.stateid = stateid;
        this.banner_title = banner_title;
        this.banner_caption = banner_caption;
        this.banner_image = banner_image;
        this.banner_start_date_time = banner_start_date_time;
        this.no_of_resta = no_of_resta;
        this.ides = ides;
        this.resta_image = resta_image;
        this.resta_name = resta_name;
        this.resta_rating = resta_rating;
        this.resta_address = resta_address;
        this.resta_cooking_time = resta_cooking_time;
        this.cost_for_two = cost_for_two;
        this.deltime = deltime;
        this.isonline_offline = isonline_offline;
        this.restastatus = restastatus;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIsonline_offline() {
        return isonline_offline;
    }

    public void setIsonline_offline(int isonline_offline) {
        this.isonline_offline = isonline_offline;
    }

    public String getRestastatus() {
        return restastatus;
    }

    public void setRestastatus(String restastatus) {
        this.restastatus = restastatus;
    }

    public String getResta_image() {
        return resta_image;
    }

    public void setResta_image(String resta_image) {
        this.resta_image = resta_image;
    }

    public String getResta_name() {
        return resta_name;
    }

    public void setResta_name(String resta_name) {
        this.resta_name = resta_name;
    }

    public String getResta_rating() {
        return resta_rating;
    }

    public void setResta_rating(String resta_rating) {
        this.resta_rating = resta_rating;
    }

    public String getResta_address() {
        return resta_address;
    }

    public void setResta_address(String resta_address) {
        this.resta_address = resta_address;
    }

    public String getResta_cooking_time() {
        return resta_cooking_time;
    }

    public void setResta_cooking_time(String resta_cooking_time) {
        this.resta_cooking_time = resta_cooking_time;
    }

    public String getCost_for_two() {
        return cost_for_two;
    }

    public void setCost_for_two(String cost_for_two) {
        this.cost_for_two = cost_for_two;
    }

    public String getDeltime() {
        return deltime;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public String getNo_of_resta() {
        return no_of_resta;
    }

    public void setNo_of_resta(String no_of_resta) {
        this.no_of_resta = no_of_resta;
    }

    public String getIdes() {
        return ides;
    }

    public void setIdes(String ides) {
        this.ides = ides;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getBanner_caption() {
        return banner_caption;
    }

    public void setBanner_caption(String banner_caption) {
        this.banner_caption = banner_caption;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getBanner_start_date_time() {
        return banner_start_date_time;
    }

    public void setBanner_start_date_time(String banner_start_date_time) {
        this.banner_start_date_time = banner_start_date_time;
    }
}
