package model;

/**
 * A nearby place shown by TH_NearByLocation_Adapter.
 */
public class Nearbylocation_Get_Set {
    String placeName;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
