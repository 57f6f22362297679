/*
 * Supplies RouteOverlay with the steps of one driving path and a line colour. After the base class
 * draws the start, end and step lines, addToMap adds one marker per through point via addMarker,
 * so removeFromMap takes those markers off as well.
 */
package com.Renvivex.JZDJDriver.V3.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on a map, with a marker at each point passed through. The colourful line shows
 * traffic; the route carries no traffic state, so it takes the colour of unknown traffic.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    private static final int TRAFFIC_UNKNOWN_COLOR = Color.parseColor("#3D7CFF");

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPointList;
    /**
     * Starts as true, so the unknown-traffic colour is used unless setIsColorfulline(false) is
     * called before addToMap; lines already drawn keep the colour they had.
     */
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        this.drivePath = path;
        this.throughPointList = throughPointList;
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    @Override
    public void addToMap() {
        super.addToMap();
        // A null list and an empty list both add no through-point markers.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点"));
            }
        }
    }

    @Override
    protected List<List<LatLng>> getStepLines() {
        List<List<LatLng>> lines = new ArrayList<>();
        // Each step becomes one line, in path order, and the base class also puts a node marker on
        // the first point of each line.
        for (DriveStep step : drivePath.getSteps()) {
            lines.add(toLatLngs(step.getPolyline()));
        }
        return lines;
    }

    @Override
    protected int getLineColor() {
        return isColorfulline ? TRAFFIC_UNKNOWN_COLOR : ROUTE_COLOR;
    }
}
