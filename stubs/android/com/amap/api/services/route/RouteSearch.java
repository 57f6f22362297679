// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Route planning without the route servers: a route is the straight line from the start through
 * the waypoints to the end, one step per piece; its length is the sum of the great-circle
 * distances and its duration that length at a plain speed (driving 40 km/h, riding 15 km/h). A
 * query without both ends is invalid. Answers reach the listener on the main looper.
 */
public class RouteSearch {
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's mode, avoid polygons, avoid road and extensions never change the result here,
     * while AMap uses them to choose the routing strategy, keep clear of the given areas and road,
     * and set how much detail comes back.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final List<LatLonPoint> points = line(query.fromAndTo, query.passedByPoints);
        final DriveRouteResult result = points == null ? null : new DriveRouteResult();
        if (result != null) {
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 0; i + 1 < points.size(); i++) {
                steps.add(new DriveStep(Arrays.asList(points.get(i), points.get(i + 1))));
            }
            float distance = length(points);
            result.startPos = query.fromAndTo.from;
            result.targetPos = query.fromAndTo.to;
            result.paths = Collections.singletonList(new DrivePath(distance, Math.round(distance / DRIVE_SPEED), steps));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, result == null ? PlaceList.INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * The whole line forms a single RideStep, unlike the drive route, which has one step per
     * piece; AMap splits a ride path into many steps along the roads.
     */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final List<LatLonPoint> points = line(query.fromAndTo, null);
        final RideRouteResult result = points == null ? null : new RideRouteResult();
        if (result != null) {
            float distance = length(points);
            result.startPos = query.fromAndTo.from;
            result.targetPos = query.fromAndTo.to;
            result.paths = Collections.singletonList(new RidePath(distance, Math.round(distance / RIDE_SPEED),
                    Collections.singletonList(new RideStep(points))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRideRouteSearched(result, result == null ? PlaceList.INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Start, waypoints and end; null when an end is missing. */
    private static List<LatLonPoint> line(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            return null;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.from);
        if (passedBy != null) {
            points.addAll(passedBy);
        }
        points.add(fromAndTo.to);
        return points;
    }

    private static float length(List<LatLonPoint> points) {
        float length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i), b = points.get(i + 1);
            length += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
        }
        return length;
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;
        final List<List<LatLonPoint>> avoidpolygons;
        final String avoidRoad;
        String extensions;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);

        /** Walking routes are never asked for, so listeners need not answer them. */
        default void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }
    }
}
