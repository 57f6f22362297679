// Stand-in for the AMap location SDK (com.amap.api.location): the device here is the host's
// android.location.LocationManager. startLocation delivers the newest last known fix of the
// satellite and network providers, then every update they report, to the listener as an
// AMapLocation on the main looper; the address fields come from the nearest place of the place
// list (see com.amap.api.services.core.PlaceList). Without a location permission the listener
// gets error 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    /**
     * Fixed at 2 s whatever the option says; the AMap client takes its update interval from
     * AMapLocationClientOption.
     */
    private static final long INTERVAL = 2000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** Within this distance of a place its city fields apply; within NEAR also its names. */
    private static final float CITY_RANGE = 50000;
    private static final float NEAR = 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            final AMapLocation denied = new AMapLocation("lbs");
            denied.errorCode = 12;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLocationChanged(denied);
                    }
                }
            });
            return;
        }
        started = true;
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, INTERVAL, 0, updates, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            final Location first = newest;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation(fix.getProvider());
        location.set(fix);
        boolean satellite = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        location.locationType = satellite ? 1 : 5;
        location.gpsAccuracyStatus = satellite ? 1 : -1;
        // Address fields come from the nearest place-list entry here, province, city and adcode
        // within 50 km and names within 1 km; the AMap SDK fetches them from its own address
        // service.
        if (option.needAddress) {
            PlaceList.Place place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
            if (place != null) {
                float distance = place.distanceTo(fix.getLatitude(), fix.getLongitude());
                if (distance <= CITY_RANGE) {
                    location.province = place.province;
                    location.city = place.city;
                    location.adCode = place.adcode;
                }
                if (distance <= NEAR) {
                    location.street = place.address;
                    location.aoiName = place.name;
                    location.poiName = place.name;
                }
            }
        }
        listener.onLocationChanged(location);
    }
}
