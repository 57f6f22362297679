/*
 * Hosts an AgentWeb browser inside url_view and, when the launching intent carries a non-empty
 * "content" extra, renders that string as HTML behind a fixed header. onCreate reads the extra
 * before building the browser, because initWebView decides from it whether anything is loaded. The
 * back key and the finish button both step back through web history first and close the screen
 * only when there is none. onResume, onPause and onDestroy forward to AgentWeb's lifecycle.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

public class IntegralSignRuleActivity extends BaseNoTitleActivity {

    @BindView(R.id.url_view)
    LinearLayout url_view;
    /**
     * Raw HTML from the intent; initWebView loads nothing when RxTool.isNullString reports it
     * empty.
     */
    private String content="";
    protected AgentWeb mAgentWeb;
    /**
     * Prepended to content so the fragment renders at device width with zoom disabled and every
     * img capped at its container's width; a 1200px-wide image on a 360px-wide page is shown 360px
     * wide, aspect ratio kept.
     */
    private String metaType="<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getIntent().getStringExtra("content");
        initWebView(url_view,WebInfo.setWebUrl("https://h5.v3.app-host.example/#/pages/driver/getDan?",""));
    }


    protected void initWebView(LinearLayout mLinWebView, String url) {
        mAgentWeb= AgentWeb.with(this)
                .setAgentWebParent(url_view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        // Both settings are applied before the HTML below is loaded.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);
        if (!RxTool.isNullString(content) && mAgentWeb != null) {
            // Null base and history URLs: the page comes from the string alone, header first, then
            // content.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, metaType+content, "text/html", "UTF-8", null);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first (back steps through web history); only keys it does not
        // consume reach the default handling.
        if ((mAgentWeb != null) && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.finish) {
            if (!isFastClick()) {
                if (mAgentWeb==null){
                    finish();
                }else {
                    // back() returns false when there is no history left, so only then does the
                    // screen close; fast repeat taps are ignored.
                    if (!mAgentWeb.back()) {
                        finish();
                    }
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Cleared so the key and click handlers above fall back to their non-web paths.
            mAgentWeb=null;
        }
    }



    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...",true,IntegralSignRuleActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
        }

    };


    @Override
    protected int getLayout() {
        // Layout inflated by the base activity; it must contain url_view and finish.
        return R.layout.activity_sign_rule;
    }

    @Override
    protected void initData() {

    }
}
