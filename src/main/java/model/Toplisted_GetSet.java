/*
 * Pairs a cuisine name with a distance, both as text, set together by the constructor and
 * replaceable afterwards through setters.
 */
package model;

public class Toplisted_GetSet {

String cuisines_name,distance;

    /**
     * With no no-argument constructor, both values must be supplied when the object is created.
     */
    public Toplisted_GetSet(String cuisines_name, String distance) {
        this.cuisines_name = cuisines_name;
        this.distance = distance;
    }

    public String getCuisines_name() {
        return cuisines_name;
    }

    public void setCuisines_name(String cuisines_name) {
        this.cuisines_name = cuisines_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
