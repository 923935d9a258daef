/*
 * Holds one cuisine entry: its name, id, status and creation time, all as Strings, set by a
 * four-argument constructor and changeable through setters.
 */
package model;

public class Filter_GetSet {
    String cuisines_name;
    String id;
    String cuisine_status;
    String created_at;

    /**
     * The name comes before the id, and all four arguments are Strings, so passing them in another
     * order still compiles.
     */
    public Filter_GetSet(String cuisines_name, String id, String cuisine_status, String created_at) {
        this.cuisines_name = cuisines_name;
        this.id = id;
        this.cuisine_status = cuisine_status;
        this.created_at = created_at;
    }

    public String getCuisines_name() {
        return cuisines_name;
    }

    public void setCuisines_name(String cuisines_name) {
        this.cuisines_name = cuisines_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCuisine_status() {
        return cuisine_status;
    }

    public void setCuisine_status(String cuisine_status) {
        this.cuisine_status = cuisine_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
