// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the corners and colours that AMap.addPolygon copies into a Polygon.
 */
public class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int strokeColor = 0xFF000000;
    int fillColor = 0xFF000000;
    float strokeWidth = 10;

    public PolygonOptions() {
    }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
