// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer.
package com.amap.api.maps.model;

import java.util.List;

/** A circle on a map: its centre, radius in metres and fill colour. */
public class Circle {
    private final List<Circle> owner;
    private LatLng center;
    private double radius;
    private int fillColor;

    /** Made by AMap.addCircle; owner is the map's circle list. */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void remove() {
        owner.remove(this);
    }
}
