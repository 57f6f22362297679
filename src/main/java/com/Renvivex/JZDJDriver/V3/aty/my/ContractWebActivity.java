/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras, hosted
 * by AgentWeb inside url_view. A progress dialog is shown while each page loads. The back button
 * closes the screen with a result code chosen from the title text, which the calling activity
 * reads in onActivityResult.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

public class ContractWebActivity extends BaseNoTitleActivity {
    @BindView(R.id.url_view)
    LinearLayout url_view;
    @BindView(R.id.title)
    TextView title_txt;
    protected AgentWeb mAgentWeb;
    /**
     * Stays null when the "url" extra is absent; in that case the web view is created but no page
     * is loaded.
     */
    private String webUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the web
        // instance. The web lifecycle is ended before the base teardown runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_web;
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The result code is chosen by comparing the displayed title with a fixed string.
                // A match returns 2010 with the launching intent. Anything else, such as the
                // contract-signing title, returns 2011 with a new, non-null intent, which
                // ContractActivity takes as its signal to refresh.
                if (title_txt.getText().toString().equals("实名认证")) {
                    setResult(2010, getIntent());
                } else {
                    Intent intent = new Intent();
                    setResult(2011, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void OnComplete(String apiName, String result) {
        super.OnComplete(apiName, result);

    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        webUrl = getIntent().getStringExtra("url");
        RxLog.d("TAGH", "weburl= " + webUrl);
        String title = getIntent().getStringExtra("title");
        title_txt.setText(title);
        // The layout parameters of -1, -1 make the web view fill url_view in both directions.
        // mWebViewClient is already set here, because field initializers run before initData.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .get();
        mAgentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mAgentWeb.getWebCreator().getWebView().setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getWebCreator().getWebView().getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (webUrl != null) {
            mAgentWeb.getUrlLoader().loadUrl("" + webUrl);
        }
    }

    /**
     * Each page start opens the loading dialog and each page finish removes it, so redirects show
     * and hide it once per page.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...", true, ContractWebActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
        }
    };
}
