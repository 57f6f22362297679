/*
 * Abstract base for web-page screens. It builds a toolbar frame, inflates the subclass layout, and
 * lets the subclass open a page through initWebView, which creates an AgentWeb instance. Both the
 * toolbar navigation button and the hardware back key step back through web history first, and
 * close the screen only when there is nothing to go back to. The activity's resume, pause and
 * destroy are forwarded to AgentWeb while it exists. The page client shows a progress dialog
 * during loading and calls a page JavaScript function when loading ends.
 */
package com.Renvivex.JZDJDriver.V3.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.AndroidInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

public abstract class BaseWebActivity extends ParentActivity {
    protected Toolbar base_toolbar;
    protected TextView aty_title;
    protected TextView mShareBtn;

    protected LinearLayout base_linear;

    /**
     * Null until a subclass calls initWebView and again after onDestroy; every use below checks
     * for null.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_base);
        aty_title = (TextView) findViewById(R.id.aty_title);
        base_toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        base_linear = (LinearLayout) findViewById(R.id.base_linear);
        mShareBtn =(TextView) findViewById(R.id.share_btn);
        View contentView = LayoutInflater.from(this).inflate(getLayout(), base_linear, true);
        ButterKnife.bind(this, contentView);
        base_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb != null) {
                    // back() returns false when there is no web history to return to, and only
                    // then does the screen close.
                    if (!mAgentWeb.back()) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        base_toolbar.setNavigationIcon(R.drawable.ic_all_back);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();

        initData();
    }

    protected abstract int getLayout();

    protected abstract void initData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events that AgentWeb consumes stop here; all others go to the normal activity
        // handling.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Call after onCreate has inflated the layout. Passing -1 for both layout params means
     * MATCH_PARENT, so the web view fills linearLayout.
     */
    protected void initWebView(LinearLayout linearLayout, String url) {
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
//关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
//禁用文件访问
        webSettings.setAllowFileAccess(false);

        // Exposes an AndroidInterface to the page's JavaScript under the name android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this));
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
            // Nulled after destroy, so later toolbar or key events fall back to a plain finish.
            mAgentWeb = null;
        }
    }

    /**
     * Field initializers run at construction, so this client already exists when initWebView
     * passes it to AgentWeb.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...", true, BaseWebActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
            // Guarded against mAgentWeb being null. Once a page finishes loading, its
            // callByAndroid function is called with no arguments.
            if (mAgentWeb != null) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("callByAndroid");
            }
        }
    };

}
