// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

/** An enlarged crossing picture (never produced here: no road data). */
public class AMapNaviCross {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
