// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi.model;

/** A position during guidance; speed in km/h. */
public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed;
    private final float accuracy;
    private final int locationType;
    private final int curStepIndex;
    private final int curLinkIndex;

    /** Made by AMapNavi. */
    public AMapNaviLocation(NaviLatLng coord, float speed, float accuracy, int locationType, int curStepIndex, int curLinkIndex) {
        this.coord = coord;
        this.speed = speed;
        this.accuracy = accuracy;
        this.locationType = locationType;
        this.curStepIndex = curStepIndex;
        this.curLinkIndex = curLinkIndex;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getSpeed() {
        return speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getCurStepIndex() {
        return curStepIndex;
    }

    public int getCurLinkIndex() {
        return curLinkIndex;
    }
}
