// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine and no road data. A listener
// is told the engine is ready right after it is added. A route is the straight line from the start
// (for driving the device's newest last known position) to the end, at a plain speed (driving
// 40 km/h, riding 15 km/h). Guidance reads the device's positions from the host's LocationManager
// and reports each one with the distance and time left, and arrival within 50 m of the end.
// Callbacks run on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Imitates the navigator with one shared instance whose route is a single step with no links, so
 * getNaviPath gives no geometry; calculate stores the end and speed, startNavi turns on position
 * updates, and guide reports each fix until arrival, whereas the real engine follows roads.
 */
public class AMapNavi {
    private static final float DRIVE_SPEED = 40 / 3.6f;
    private static final float RIDE_SPEED = 15 / 3.6f;
    private static final float ARRIVAL_RADIUS = 50;
    private static final int ROUTE_ID = 12;
    /** Error code of a route request without a start or an end. */
    private static final int INVALID_POINTS = 3;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private static AMapNavi instance;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private boolean useInnerVoice, speaking, cameraInfoUpdateEnabled, gpsStarted, navigating;
    private AMapNaviPath naviPath;
    private NaviLatLng destination;
    private float routeSpeed;
    private final LocationListener positions = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            guide(location);
        }
    };

    private AMapNavi(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Never throws here.
     */
    public static AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            releaseLocManager();
            instance.listeners.clear();
            instance = null;
        }
    }

    public static void releaseLocManager() {
        if (instance != null && instance.gpsStarted) {
            instance.locationManager.removeUpdates(instance.positions);
            instance.gpsStarted = false;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (instance == AMapNavi.this && listeners.contains(listener)) {
                        listener.onInitNaviSuccess();
                    }
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only stored: nothing is spoken or sent as text here, unlike the real SDK's voice guidance.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean startGPS() {
        if (!gpsStarted) {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, 1000, 0, positions, Looper.getMainLooper());
                }
            }
            gpsStarted = true;
        }
        return true;
    }

    /**
     * The wayPoints, the strategy and any destination after the first are ignored, and the start
     * is the newest last known fix, so with no fix yet the route fails.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        Location here = lastKnownLocation();
        NaviLatLng start = here == null ? null : new NaviLatLng(here.getLatitude(), here.getLongitude());
        return calculate(start, to == null || to.isEmpty() ? null : to.get(0), DRIVE_SPEED);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, RIDE_SPEED);
    }

    private Location lastKnownLocation() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location last = locationManager.getAllProviders().contains(provider) ? locationManager.getLastKnownLocation(provider) : null;
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        return newest;
    }

    private boolean calculate(NaviLatLng from, NaviLatLng to, float speed) {
        navigating = false;
        if (from == null || to == null) {
            naviPath = null;
            post(new Event() {
                @Override
                public void send(AMapNaviListener listener) {
                    listener.onCalculateRouteFailure(INVALID_POINTS);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            });
            return false;
        }
        destination = to;
        routeSpeed = speed;
        naviPath = new AMapNaviPath(Collections.singletonList(new AMapNaviStep(new ArrayList<AMapNaviLink>())));
        post(new Event() {
            @Override
            public void send(AMapNaviListener listener) {
                listener.onCalculateRouteSuccess(new int[]{ROUTE_ID});
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
            }
        });
        return true;
    }

    /** Starts guidance along the calculated route (type 1: by the device's position). */
    public boolean startNavi(final int type) {
        if (naviPath == null) {
            return false;
        }
        // The type is only passed on to onStartNavi; every type is guided by real device
        // positions.
        if (!navigating) {
            navigating = true;
            startGPS();
            post(new Event() {
                @Override
                public void send(AMapNaviListener listener) {
                    listener.onStartNavi(type);
                }
            });
            final Location here = lastKnownLocation();
            if (here != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        guide(here);
                    }
                });
            }
        }
        return true;
    }

    private void guide(Location location) {
        if (!navigating) {
            return;
        }
        final int left = Math.round(AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                new LatLng(destination.getLatitude(), destination.getLongitude())));
        final AMapNaviLocation naviLocation = new AMapNaviLocation(new NaviLatLng(location.getLatitude(), location.getLongitude()),
                location.getSpeed() * 3.6f, location.getAccuracy(),
                LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 5, 0, 0);
        // Distance left is the straight line to the end, and time divides it by the fixed route
        // speed, e.g. 1000 m at 40 km/h (about 11.1 m/s) gives 90 s.
        final NaviInfo info = new NaviInfo(left, left, Math.round(left / routeSpeed), "目的地");
        final boolean arrived = left <= ARRIVAL_RADIUS;
        if (arrived) {
            navigating = false;
        }
        send(new Event() {
            @Override
            public void send(AMapNaviListener listener) {
                listener.onLocationChange(naviLocation);
                listener.onNaviInfoUpdate(info);
                if (arrived) {
                    listener.onArriveDestination();
                }
            }
        });
    }

    private interface Event {
        void send(AMapNaviListener listener);
    }

    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(event);
            }
        });
    }

    /** Sends the event to each listener that this (still living) navigator still has. */
    private void send(Event event) {
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            if (instance == this && listeners.contains(listener)) {
                event.send(listener);
            }
        }
    }
}
