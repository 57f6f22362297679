/*
 * Hands RouteOverlay the polyline of each step of one riding path and a single fixed colour; it
 * adds no through-point markers and has no colour switch.
 */
package com.Renvivex.JZDJDriver.V3.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/** A riding route on a map. */
public class RideRouteOverlay extends RouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#6DB74D");

    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.ridePath = path;
    }

    @Override
    protected List<List<LatLng>> getStepLines() {
        List<List<LatLng>> lines = new ArrayList<>();
        // getSteps() is read on every call, so addToMap and zoomToSpanWithCenter each rebuild this
        // list from the path.
        for (RideStep step : ridePath.getSteps()) {
            lines.add(toLatLngs(step.getPolyline()));
        }
        return lines;
    }

    @Override
    protected int getLineColor() {
        return ROUTE_COLOR;
    }
}
