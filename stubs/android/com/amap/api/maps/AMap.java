// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer. The map keeps what
// the code puts on it (markers, lines, areas, layers, camera, settings, listeners) so it can be
// read back; nothing is drawn.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is added to it in plain lists so the code can read it back, whereas the real AMap
 * draws it; gestures, map type, traffic and location style are only stored.
 */
public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /**
     * Listeners for marker clicks, info window clicks and own-position changes are only stored and
     * never called here, unlike AMap, which calls them on taps and location updates.
     */
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final List<OnInfoWindowClickListener> infoWindowClickListeners = new ArrayList<>();
    private final List<OnMyLocationChangeListener> myLocationChangeListeners = new ArrayList<>();
    private OnMapTouchListener mapTouchListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private int mapType = 1;
    private float maxZoomLevel = 20;
    private LatLng cameraTarget = new LatLng(39.908722, 116.397499);
    private float cameraZoom = 10;

    public AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes everything added to the map; the own-position dot is not an added item. */
    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        tileOverlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        // A box only moves the centre to its midpoint; the padding is ignored and the zoom stays
        // as it was, whereas AMap picks a zoom that fits the box.
        if (update.bounds != null && update.bounds.southwest != null) {
            cameraTarget = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        } else if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.min(update.zoom, maxZoomLevel);
        }
    }

    /** Without a renderer there is nothing to animate: the camera goes straight to the end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMaxZoomLevel(float zoomLevel) {
        maxZoomLevel = zoomLevel;
        cameraZoom = Math.min(cameraZoom, maxZoomLevel);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void addOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListeners.add(listener);
    }

    public void removeOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListeners.remove(listener);
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListeners.add(listener);
    }

    public void removeOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListeners.remove(listener);
    }

    /** A touch on the map view is handed to the touch listener. */
    void dispatchTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
