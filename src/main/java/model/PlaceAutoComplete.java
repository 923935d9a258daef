/*
 * Stores a place's description and place id in private fields, exposed through accessors named
 * PlaceDesc and PlaceID rather than after the fields themselves.
 */
package model;

public class PlaceAutoComplete {
    private String description;
    private String place_id;

    public String getPlaceDesc() {
        return description;
    }

    public void setPlaceDesc(String Desc) {
        description = Desc;
    }

    public String getPlaceID() {
        return place_id;
    }

    public void setPlaceID(String ID) {
        place_id = ID;
    }
}
