// Stand-in for the AMap location SDK (com.amap.api.location): fixes come from the device's
// LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
