package com.Renvivex.JZDJDriver.V3.rxtool;

import android.widget.Toast;

import com.Renvivex.JZDJDriver.V3.base.BaseApplication;

/**
 * Toasts shown with the application context, so callers pass only the text.
 */
public class RxToast {

    public static void error(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void info(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
