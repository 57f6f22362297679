/*
 * Stores app settings as key-value pairs in one private SharedPreferences file, opened from the
 * given Context on each call. Each write uses apply(), so reads see the value at once while it is
 * saved to disk in the background. The JSON-cache and driver-verify methods store plain strings
 * under the same keys as putString, so all of them share one key space.
 */
package com.Renvivex.JZDJDriver.V3.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All settings live in one SharedPreferences file. A missing key reads as "" for strings, -1 for
 * ints and false for booleans; the two JSON caches read as null when nothing was stored.
 */
public class RxSPTool {
    /**
     * Renaming this file makes every getter return its default, since old values stay in the old
     * file.
     */
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 reads the same as a missing key.
        return sp(context).getInt(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void putJSONCache(Context context, String key, String content) {
        sp(context).edit().putString(key, content).apply();
    }

    public static String readJSONCache(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putDriverVerifyDetails(Context context, String key, String content) {
        sp(context).edit().putString(key, content).apply();
    }

    public static String readDriverVerifyDetails(Context context, String key) {
        return sp(context).getString(key, null);
    }
}
