// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi;

/** How the navigation view looks; kept by the view. */
public class AMapNaviViewOptions {
    /**
     * Options are only stored: nothing here reads them, unlike the SDK, whose navigation view
     * applies them.
     */
    private boolean screenAlwaysBright = true;
    private boolean layoutVisible = true;
    private boolean afterRouteAutoGray;
    private boolean autoNaviViewNightMode;
    private boolean autoLockCar = true;
    private boolean laneInfoShow = true;
    private int tilt = 35;

    public AMapNaviViewOptions() {
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setAfterRouteAutoGray(boolean gray) {
        afterRouteAutoGray = gray;
    }

    public void setAutoNaviViewNightMode(boolean auto) {
        autoNaviViewNightMode = auto;
    }

    public void setAutoLockCar(boolean lock) {
        autoLockCar = lock;
    }

    public void setLaneInfoShow(boolean show) {
        laneInfoShow = show;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
