/*
 * Holder for a city name, a separate city_item string and a LatLonPoint from the AMap services
 * library. It can be built empty and filled through setters, or built in one step.
 */
package com.Renvivex.JZDJDriver.V3.event;

import com.amap.api.services.core.LatLonPoint;

public class SearchCity {
    private String city_item;
    private String city;
    private LatLonPoint latLonPoint;  //经纬度

    public SearchCity() {
    }
    /**
     * The parameter order is point, then city, then city_item, which differs from the field order,
     * so callers must follow this signature rather than the field list.
     */
    public SearchCity(LatLonPoint latLonPoint, String city, String city_item) {
        this.latLonPoint = latLonPoint;
        this.city_item = city_item;
        this.city = city;
    }

    public String getCity_item() {
        return city_item;
    }

    public void setCity_item(String city_item) {
        this.city_item = city_item;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
