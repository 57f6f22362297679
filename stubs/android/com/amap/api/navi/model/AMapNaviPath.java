// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi.model;

import java.util.List;

/** A calculated route. */
public class AMapNaviPath {
    private final List<AMapNaviStep> steps;

    /** Made by AMapNavi. */
    public AMapNaviPath(List<AMapNaviStep> steps) {
        this.steps = steps;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }
}
