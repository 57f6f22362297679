package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel;

/**
 * Everything the chart page draws. AAChartView hands it to the page as JSON (Gson field names).
 */
public class AAOptions {
    /** "line" or "spline" (smoothed line). */
    public String chartType;
    public String backgroundColor;
    public String title;
    public String subtitle;
    public String subtitleAlign;
    public Float subtitleFontSize;
    public String subtitleFontColor;
    public Float markerRadius;
    public Boolean dataLabelsEnabled;
    public String yAxisTitle;
    /** Series colours, used in turn. */
    public Object[] colors;
    /** AASeriesElement items. */
    public Object[] series;
    public AALegend legend;
    public AAXAxis xAxis;
}
