/*
 * Shows a web report page in AgentWeb, with session values appended to its URL. The page can call
 * back into the activity through a JavaScript object named "android", which offers shareWeChart
 * and closeWebView. shareWeChart builds a mini-program message with a scaled thumbnail and sends
 * it to a chat session through the WeChat SDK. bmpToByteArray turns the thumbnail into bytes for
 * that message. Lifecycle callbacks are forwarded to AgentWeb.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleLogin;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class AdvertReportActivity extends BaseNoTitleLogin {


    @BindView(R.id.urlView)
    LinearLayout urlView;

    private AgentWeb mAgentWeb;
    /**
     * Sent as the from_ide query value so the page knows the request came from this Android app.
     */
    private static final String IDE_FLAG = "driver_android";
    private String banner_url, origin_id;
    /**
     * The app id passed to WXAPIFactory when creating the API client used to send the share
     * request.
     */
    private String app_id = "WECHAT_APP_ID_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_advert_report;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).init();

        banner_url = getIntent().getStringExtra("banner_url");

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(urlView, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();

        // Nothing is loaded when the extra is null or empty. Otherwise setWebUrl appends the
        // session query string.
        if (!RxTool.isNullString(banner_url))
            mAgentWeb.getWebCreator().getWebView().loadUrl(setWebUrl(banner_url));

        // 不使用缓存
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 禁止webview访问文件
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);

        //支持交互
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", this);//添加java对象映射
        //调用js方法
        mAgentWeb.getJsAccessEntrace().quickCallJs("closeWebView");
        // Calls JavaScript functions with these names in the page, through AgentWeb's JS access
        // entry.
        mAgentWeb.getJsAccessEntrace().quickCallJs("shareWeChart");
    }

    /**
     * Called from page JavaScript, so it runs on the WebView's script thread rather than the UI
     * thread.
     */
    @JavascriptInterface
    public void shareWeChart() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "https://h5.example/";
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;  //正式版
        miniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";     // 小程序原始id
        miniProgramObject.path = "pages/index/index";            //小程序的页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "示例出行|2024年度 使用报告";                    // 小程序消息title
        msg.description = "示例出行|2024年度 使用报告";               // 小程序消息desc
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.year_img);
        // The scaled 210x168 copy becomes the message cover. The full-size bitmap is recycled
        // straight after, since only the copy is used.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 210, 168, true);
        bmp.recycle();
        // Passing true makes bmpToByteArray recycle thumbBmp once it has been compressed.
        msg.thumbData = bmpToByteArray(thumbBmp, true);// 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each share request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation rather than a timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;  //会话
        //通过微信Api接口发送数据到微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, app_id);   //微信appid
        api.sendReq(req);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value of 100 has no effect. The bitmap
     * is recycled only when needRecycle is true. A failure to close the stream is only logged, and
     * the bytes are still returned.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @JavascriptInterface
    public void closeWebView() {
        AdvertReportActivity.this.finish();
    }


    private String setWebUrl(String url) {
        String token = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "token");
        url = url + "?" + "city_tag=" + RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "city_tag")
                + "&service_tag=" + RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "service_tag")
                + "&token=" + token
                + "&from_ide=" + IDE_FLAG;
        return url;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb uses the key to go back in page history when it can. Otherwise the default
        // handling applies.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
            mAgentWeb = null;
        }
    }
}
