package com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.google.gson.Gson;

/**
 * A WebView showing the chart page shipped in assets (AAChartView.html). The options go to the
 * page's drawChart function as JSON; options given before the page has loaded are drawn once it
 * has.
 */
public class AAChartView extends WebView {
    private boolean pageLoaded = false;
    private String pendingOptionsJson;

    public AAChartView(Context context) {
        super(context);
        init();
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                if (pendingOptionsJson != null) {
                    drawJson(pendingOptionsJson);
                    pendingOptionsJson = null;
                }
            }
        });
        loadUrl("file:///android_asset/AAChartView.html");
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        String json = new Gson().toJson(options);
        if (pageLoaded) {
            drawJson(json);
        } else {
            pendingOptionsJson = json;
        }
    }

    private void drawJson(String json) {
        evaluateJavascript("drawChart(" + json + ")", null);
    }
}
