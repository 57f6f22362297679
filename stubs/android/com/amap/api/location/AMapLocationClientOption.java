// Stand-in for the AMap location SDK (com.amap.api.location): fixes come from the device's
// LocationManager.
package com.amap.api.location;

/** The settings of a location client; the client reads needAddress. */
public class AMapLocationClientOption {
    private AMapLocationPurpose locationPurpose;
    private boolean locationCacheEnable = true;
    private boolean sensorEnable;
    boolean needAddress = true;

    public AMapLocationClientOption() {
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        this.sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public enum AMapLocationPurpose {
        Transport
    }
}
