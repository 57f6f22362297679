package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel;

/**
 * Vertical line drawn through the touched category: colour, width in px and dash style
 * ("Solid", "ShortDash", "Dash", "Dot").
 */
public class AACrosshair {
    public String color;
    public Float width;
    public String dashStyle;

    public AACrosshair color(String prop) {
        color = prop;
        return this;
    }

    public AACrosshair width(Float prop) {
        width = prop;
        return this;
    }

    public AACrosshair dashStyle(String prop) {
        dashStyle = prop;
        return this;
    }
}
