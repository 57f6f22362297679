/*
 * Holds chart settings through chained setters, each storing its argument and returning the same
 * instance. The fields are package-private so AAOptionsConstructor, in the same package, reads
 * them directly; a setter never called leaves its field null, and that null is copied into the
 * options as it is.
 */
package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator;

/**
 * Fluent description of a chart; AAOptionsConstructor turns it into AAOptions.
 */
public class AAChartModel {
    String chartType;
    String title;
    String subtitle;
    String subtitleAlign;
    Float subtitleFontSize;
    String subtitleFontColor;
    Float markerRadius;
    /**
     * Ends up as xAxis.gridLineWidth, not as a top-level option.
     */
    Float xAxisGridLineWidth;
    String backgroundColor;
    /**
     * Copied to AAOptions.colors under a different name.
     */
    Object[] colorsTheme;
    /**
     * One label per category; each series' data lines up with these by index.
     */
    String[] categories;
    Boolean dataLabelsEnabled;
    String yAxisTitle;
    Object[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel subtitleAlign(String prop) {
        subtitleAlign = prop;
        return this;
    }

    public AAChartModel subtitleFontSize(Float prop) {
        subtitleFontSize = prop;
        return this;
    }

    public AAChartModel subtitleFontColor(String prop) {
        subtitleFontColor = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    /**
     * Stores the caller's array itself, so later changes to it still reach the options built from
     * this model.
     */
    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel series(Object[] prop) {
        series = prop;
        return this;
    }
}
