/*
 * Turns an AAChartModel into a fresh AAOptions in one static call. Each model field is copied to
 * its matching option, and a fixed legend and a new x axis are added.
 */
package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator;

import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AALegend;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AAXAxis;

public class AAOptionsConstructor {

    /**
     * Copies the model into options. The legend starts enabled at the bottom centre and the x axis
     * without a crosshair; callers may change both before drawing.
     */
    public static AAOptions configureChartOptions(AAChartModel model) {
        AAOptions options = new AAOptions();
        options.chartType = model.chartType;
        options.backgroundColor = model.backgroundColor;
        options.title = model.title;
        options.subtitle = model.subtitle;
        options.subtitleAlign = model.subtitleAlign;
        options.subtitleFontSize = model.subtitleFontSize;
        options.subtitleFontColor = model.subtitleFontColor;
        options.markerRadius = model.markerRadius;
        options.dataLabelsEnabled = model.dataLabelsEnabled;
        options.yAxisTitle = model.yAxisTitle;
        // The model's colorsTheme is renamed here.
        options.colors = model.colorsTheme;
        // The arrays are assigned, not cloned, so the options and the model share them.
        options.series = model.series;
        options.legend = new AALegend().enabled(true).verticalAlign("bottom").layout("horizontal").align("center");
        // Categories and grid line width sit under xAxis rather than at the top level. The
        // crosshair stays null until a caller sets one.
        options.xAxis = new AAXAxis();
        options.xAxis.categories = model.categories;
        options.xAxis.gridLineWidth = model.xAxisGridLineWidth;
        return options;
    }
}
