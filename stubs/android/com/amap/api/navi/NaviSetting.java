// Stand-in for the AMap navigation SDK (com.amap.api.navi): no engine; see AMapNavi.
package com.amap.api.navi;

import android.content.Context;

/** Records the user's privacy consent; nothing here depends on it. */
public class NaviSetting {
    private static boolean privacyShown, privacyContained, privacyAgreed;
    private boolean destroyed;

    NaviSetting() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void destroy() {
        destroyed = true;
    }
}
