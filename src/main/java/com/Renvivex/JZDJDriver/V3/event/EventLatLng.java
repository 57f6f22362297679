/*
 * Plain holder for a type string with optional pois and aois strings. The one-argument constructor
 * leaves pois and aois null, the three-argument one sets all three, and setters can replace any
 * field later.
 */
package com.Renvivex.JZDJDriver.V3.event;

public class EventLatLng {
    private String type;
    private String pois;
    private String aois;

    public EventLatLng(String type) {
        this.type = type;
    }

    public EventLatLng(String type, String pois, String aois) {
        this.type = type;
        this.pois = pois;
        this.aois = aois;
    }

    public String getPois() {
        return pois;
    }

    public void setPois(String pois) {
        this.pois = pois;
    }

    public String getAois() {
        return aois;
    }

    public void setAois(String aois) {
        this.aois = aois;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
