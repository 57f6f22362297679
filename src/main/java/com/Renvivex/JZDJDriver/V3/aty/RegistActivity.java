/*
 * Hosts the registration web page in an AgentWeb view inside regist_web and listens on the event
 * bus for EventHtml results. initData builds the URL with WebInfo, loads it and exposes an
 * AndroidInterface bridge to the page. The web client shows a progress dialog while a page loads
 * and calls the page function callByAndroid when loading ends. An EventHtml with code "1" and an
 * 11-character message shows a success dialog with the initial password, whose button closes the
 * screen. Resume, pause and destroy are forwarded to AgentWeb while it exists.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.AndroidInterface;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.event.EventHtml;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册界面
 */
public class RegistActivity extends BaseNoTitleActivity {

    @BindView(R.id.register_linear)
    LinearLayout regist_web;

    @Override
    protected int getLayout() {
        return R.layout.activity_regist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so onMessageEvent gets EventHtml only while
        // the activity lives.
        registEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAgentWeb is set only in initWebView; nulling it here makes later lifecycle calls skip
        // the destroyed instance.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
        unRegistEvent(this);
    }

    /**
     * EventBus  主线程更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHtml event) {
        if ("1".equals(event.getCode())) {  //注册成功
            // The message must be exactly 11 characters, and the password shown is its last six
            // (indices 5 to 10). Example: "abcde123456" shows "123456". Any other length shows no
            // dialog.
            if (event.getMsg() != null && event.getMsg().length() == 11) {
                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View view) {
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        tv_content.setText("您的初始密码为:" + event.getMsg().substring(5, 11));
                        TextView dialog_title = view.findViewById(R.id.title);
                        dialog_title.setText("注册成功");

                        view.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        TextView dialog_ok = view.findViewById(R.id.submit_tv);
                        dialog_ok.setText("知道了");
                        view.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is not cancelable, so this button is the only way
                                // out, and it finishes the activity.
                                finish();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void initData() {
        immersion();
        String url = WebInfo.setWebUrl("https://h5.app.example/#/pages/register/register?", "");
        // The URL built by WebInfo.setWebUrl is loaded into an AgentWeb view placed in the
        // regist_web container.
        initWebView(regist_web, url);
    }


    private void immersion() {
        ImmersionBar.with(this)
                .titleBar(t_view)
                .statusBarColor(R.color.colorWhite)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Null before initData runs and after onDestroy; the lifecycle and page-finished uses check
     * for null.
     */
    private AgentWeb mAgentWeb;

    private void initWebView(LinearLayout webview, String url) {
        // mWebViewClient is a field initialized when the activity is constructed, so it is already
        // set when passed here.
        mAgentWeb =   AgentWeb.with(this)
                .setAgentWebParent(webview, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // With LOAD_NO_CACHE the page is fetched fresh on each load, and file access is turned off
        // for page content.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false); //禁止访问文件

        //本地客户端与h5交互相关的类
        AndroidInterface androidInterface = new AndroidInterface(mAgentWeb,this);
        // The bridge is exposed to page JavaScript under the name "android". callByAndroid is
        // invoked on the page once it has loaded.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
    }

    /**
     * Each page start shows a progress dialog and each finish removes it, then calls the page's
     * callByAndroid.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog("加载中...",true,RegistActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            removeProgressDialog();
            if (mAgentWeb != null) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("callByAndroid");
            }
        }
    };


    @Override
    protected void onResume() {
        // AgentWeb's lifecycle is resumed and paused together with the activity so the web view
        // follows it.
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

}
