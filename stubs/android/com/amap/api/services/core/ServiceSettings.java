// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.core;

import android.content.Context;

/** Records the user's privacy consent; no search here depends on it. */
public class ServiceSettings {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
