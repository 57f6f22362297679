/*
 * Shows the order-mode page in an embedded web view. The launching intent's "params" extra is
 * passed to WebInfo.setWebUrl as the part added to a fixed base URL. The screen reuses the
 * honor-title screen's layout and sets its own header in initData.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity;

/**
 * 订单模式
 */
public class DriverModeActivity extends BaseWebActivity {
    @BindView(R.id.url_view)
    LinearLayout url_view;
    private String params = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent this is null, and null is then passed on as the part.
        params = getIntent().getStringExtra("params");
        String part = params;
        String url = WebInfo.setWebUrl("https://h5.v3.driver-app.example/#/pages/modeInfo/modeInfo?", part);
        initWebView(url_view,url);
    }

    @Override
    protected void initData() {
        aty_title.setText("订单模式");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_dan;
    }

}
