package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AATools;

/**
 * Named colours as CSS colour strings for the chart page.
 */
public class AAColor {

    public static String redColor() {
        return "#ff0000";
    }
}
