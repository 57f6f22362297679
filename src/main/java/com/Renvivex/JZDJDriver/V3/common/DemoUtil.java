package com.Renvivex.JZDJDriver.V3.common;

import android.util.Log;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for loading and showing GDT ads.
 */
public class DemoUtil {

    /**
     * Request parameters that tag the request with the ad scene, e.g. "reward_video".
     */
    public static LoadAdParams getLoadAdParams(String value) {
        Map<String, String> info = new HashMap<>();
        info.put("custom_key", value);
        LoadAdParams params = new LoadAdParams();
        params.setPassThroughInfo(info);
        return params;
    }

    /**
     * An ad can be shown only when it has loaded and is still valid (not shown yet, not expired).
     */
    public static boolean isAdValid(boolean loadSuccess, boolean isValid, boolean showAd) {
        if (!loadSuccess) {
            Log.d("DemoUtil", "ad not loaded" + (showAd ? ", not shown" : ""));
            return false;
        }
        if (!isValid) {
            Log.d("DemoUtil", "ad already shown or expired" + (showAd ? ", not shown" : ""));
            return false;
        }
        return true;
    }

    /**
     * The app bids no price of its own for GDT ads.
     */
    public static boolean isNeedSetBidECPM() {
        return false;
    }
}
