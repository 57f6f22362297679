/*
 * Shows the honor-title page as a web page inside the screen's url_view container, with the header
 * text set in initData. WebInfo.setWebUrl builds the address from a fixed base and an empty extra
 * part, and initWebView loads it.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity;

/**
 * 荣誉称号
 */
public class DriverDanActivity extends BaseWebActivity {
    @BindView(R.id.url_view)
    LinearLayout url_view;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page takes no extra query part.
        String part = "";
        String url = WebInfo.setWebUrl("https://h5.v3.driver-app.example/#/pages/driver/getDan?", part);
        initWebView(url_view,url);
    }

    @Override
    protected void initData() {
        aty_title.setText("荣誉称号");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_dan;
    }

}
