// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi.model;

/** A road piece of a step (never produced here: a straight route has no road data). */
public class AMapNaviLink {
    private int roadClass;

    public int getRoadClass() {
        return roadClass;
    }
}
