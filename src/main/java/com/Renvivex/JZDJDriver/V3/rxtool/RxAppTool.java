package com.Renvivex.JZDJDriver.V3.rxtool;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxAppTool {

    /**
     * The versionName from the package info, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
