/*
 * Sends debug lines to Logcat; a null message is logged as the text "null".
 */
package com.Renvivex.JZDJDriver.V3.rxtool;

import android.util.Log;

public class RxLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
