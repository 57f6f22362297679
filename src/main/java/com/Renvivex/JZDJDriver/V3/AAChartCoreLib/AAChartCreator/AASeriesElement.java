package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator;

/**
 * One line of the chart: its name, its values (numbers or numeric strings, one per category)
 * and its width.
 */
public class AASeriesElement {
    private String name;
    private Object[] data;
    private Float lineWidth;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }
}
