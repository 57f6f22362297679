// Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain view, no renderer. It keeps
// its map, listener, options, mode and turn view, and whether the camera follows the car.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.navi.view.NextTurnTipView;

public class AMapNaviView extends FrameLayout {
    private final AMap map = new AMap();
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private NextTurnTipView nextTurnTipView;
    private int naviMode;
    private boolean carLocked = true;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
        this.nextTurnTipView = view;
    }

    public void setNaviMode(int mode) {
        this.naviMode = mode;
    }

    /** Shows the whole route: the camera stops following the car. */
    public void displayOverview() {
        carLocked = false;
    }

    /** The camera follows the car again. */
    public void recoverLockMode() {
        carLocked = true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear(false);
    }
}
