// Stand-in for the AMap location SDK (com.amap.api.location): a fix read from the device's
// LocationManager, with the address fields of the nearest known place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    int locationType;
    int gpsAccuracyStatus = -1;
    String province = "";
    String city = "";
    String street = "";
    String adCode = "";
    String aoiName = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix; 12 when the app lacks the location permission. */
    public int getErrorCode() {
        return errorCode;
    }

    /** 1 for a satellite fix, 5 for a network fix. */
    public int getLocationType() {
        return locationType;
    }

    /** 1 for a satellite fix, -1 (unknown) otherwise. */
    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
