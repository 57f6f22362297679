package com.Renvivex.JZDJDriver.V3.aty;

import android.widget.LinearLayout;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity;

/**
 * In-app web page (route "/share/ShareUrl"): loads the "url" extra with the "title" extra as the
 * heading. With no url nothing is loaded.
 */
public class ShareUrlActivity extends BaseWebActivity {

    @Override
    protected int getLayout() {
        // Same layout as DriverDanActivity: only url_view is needed.
        return R.layout.activity_driver_dan;
    }

    @Override
    protected void initData() {
        aty_title.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            initWebView((LinearLayout) findViewById(R.id.url_view), url);
        }
    }
}
