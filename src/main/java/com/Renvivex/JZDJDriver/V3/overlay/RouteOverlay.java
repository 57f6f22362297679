/*
 * Subclasses supply the step lines and the line colour. addToMap reads both, draws start and end
 * markers, then one polyline per step, and records every marker and polyline it creates.
 * removeFromMap removes each recorded item from the map and clears the records, so a later
 * addToMap starts fresh. addMarker lets subclasses put their own markers into the same records.
 * zoomToSpanWithCenter rebuilds the step lines and moves only the camera, leaving what is drawn
 * unchanged.
 */
package com.Renvivex.JZDJDriver.V3.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned route drawn on a map: start and end markers, one line per step of the route and, when
 * node icons are visible, a marker where each step begins. Everything it adds it can take off the
 * map again.
 */
public abstract class RouteOverlay {
    private static final float ROUTE_WIDTH = 18;
    private static final int SPAN_PADDING = 200;

    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /**
     * Read only while addToMap runs, so it must be set through setNodeIconVisibility before that
     * call to have any effect.
     */
    protected boolean nodeIconVisible = true;
    /**
     * Every marker and polyline the map returns is kept here; anything added directly to mAMap
     * instead would survive removeFromMap.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        // Converted once at construction; start and end must not be null, because toLatLng reads
        // them directly.
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    /** The lines of the route's steps, in order. */
    protected abstract List<List<LatLng>> getStepLines();

    protected abstract int getLineColor();

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        // Calling addToMap twice without removeFromMap in between draws everything a second time
        // and records both sets.
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.start)))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.end)))));
        for (List<LatLng> line : getStepLines()) {
            // An empty line gets no node marker, since get(0) would fail on it, but it still
            // produces a polyline.
            if (nodeIconVisible && !line.isEmpty()) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(line.get(0))));
            }
            Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(line).color(getLineColor()));
            polyline.setWidth(ROUTE_WIDTH);
            polylines.add(polyline);
        }
    }

    protected void addMarker(MarkerOptions options) {
        markers.add(mAMap.addMarker(options));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /**
     * Moves the camera so the whole route shows with the start in the middle: every point is
     * taken together with its mirror image through the start.
     */
    public void zoomToSpanWithCenter() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        List<LatLng> points = new ArrayList<>();
        points.add(endPoint);
        for (List<LatLng> line : getStepLines()) {
            points.addAll(line);
        }
        builder.include(startPoint);
        for (LatLng p : points) {
            builder.include(p);
            // The mirror point keeps the start centred. With the start at (30, 120) and a point at
            // (31, 121), the mirror (29, 119) is also included, so the bounds reach one degree
            // each way around the start.
            builder.include(new LatLng(startPoint.latitude * 2 - p.latitude, startPoint.longitude * 2 - p.longitude));
        }
        // SPAN_PADDING is passed to newLatLngBounds as the space kept clear around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    protected static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> list = new ArrayList<>();
        for (LatLonPoint point : points) {
            list.add(toLatLng(point));
        }
        return list;
    }
}
