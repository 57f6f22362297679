package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel;

/**
 * Series legend: whether it is shown, its vertical place ("top", "bottom"), its layout
 * ("horizontal", "vertical") and its horizontal place ("left", "center", "right").
 */
public class AALegend {
    public Boolean enabled;
    public String verticalAlign;
    public String layout;
    public String align;

    public AALegend enabled(Boolean prop) {
        enabled = prop;
        return this;
    }

    public AALegend verticalAlign(String prop) {
        verticalAlign = prop;
        return this;
    }

    public AALegend layout(String prop) {
        layout = prop;
        return this;
    }

    public AALegend align(String prop) {
        align = prop;
        return this;
    }
}
