package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel;

/**
 * The category axis: its labels, the width of its vertical grid lines and the optional crosshair.
 */
public class AAXAxis {
    public String[] categories;
    public Float gridLineWidth;
    public AACrosshair crosshair;

    public AAXAxis crosshair(AACrosshair prop) {
        crosshair = prop;
        return this;
    }
}
