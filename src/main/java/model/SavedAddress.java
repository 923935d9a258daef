/*
 * Holds one address record as String fields with plain accessors and no checks. Unlike
 * MenuItemBean, it is not Serializable.
 */
package model;

/**
 * A saved or recent delivery address. Tag "0" is Home, "1" Work, anything else Other.
 */
public class SavedAddress {
    String Address;
    /**
     * Both coordinates are text, so callers must parse them before using them as numbers.
     */
    String Latitude;
    String Longitude;
    String Type;
    /**
     * Kept as text, so the tag codes are compared as the strings "0" and "1", not as numbers.
     */
    String Tag;
    String HouseNumber;
    String LandMark;
    String Address_id;

    public String getAddress() {
        return Address;
    }

    /**
     * Each parameter has the same name as its capitalised field, which is why every setter needs
     * this.
     */
    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public void setHouseNumber(String HouseNumber) {
        this.HouseNumber = HouseNumber;
    }

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String LandMark) {
        this.LandMark = LandMark;
    }

    public String getAddress_id() {
        return Address_id;
    }

    public void setAddress_id(String Address_id) {
        this.Address_id = Address_id;
    }
}
