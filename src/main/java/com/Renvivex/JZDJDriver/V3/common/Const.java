/*
 * Drawing constants: stroke width 4 and two colours, each at alpha 150 of 255, so both are partly
 * transparent.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.graphics.Color;

public class Const {

    public static final float STROKE_WIDTH = 4.0f;
    public static final int COLOR_RED = Color.argb(150, 255, 51, 255);
    public static final int COLOR_BULE = Color.argb(150, 0, 128, 0);

}
