/*
 * Mutable holder for a type string, a destination latitude and longitude as doubles, and a city
 * name. The single constructor sets every field, and each setter can replace one afterward.
 */
package com.Renvivex.JZDJDriver.V3.event;

public class EventNavigationChange {
    private String type;
    private double end_lat;
    private double end_lng;
    private String city;

    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * Arguments run type, latitude, longitude, city; both coordinates are plain doubles, so
     * swapping them at a call site compiles and stores each under the wrong getter.
     */
    public EventNavigationChange(String type, double end_lat, double end_lng, String city) {
        this.type = type;
        this.city = city;
        this.end_lat = end_lat;
        this.end_lng = end_lng;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }
}
