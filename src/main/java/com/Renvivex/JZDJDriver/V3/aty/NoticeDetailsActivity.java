/*
 * Shows one notice as HTML. If the server reports it as unread, the user must stay on the page for
 * ten seconds before it counts as read. initData reads the notice id and builds the web view.
 * onCreate sends the details request once super.onCreate has returned with a non-empty id.
 * OnComplete parses the reply, loads the content, and either starts the countdown or marks the
 * notice read. While the countdown runs, allowBack is false and the read button is disabled. When
 * the countdown ends, hasWatch lifts both, and getNewNoticeDetails is sent with the same id.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.just.agentweb.AgentWeb;

import org.json.JSONObject;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends BaseNoTitleActivity {
    @BindView(R.id.url_view)
    LinearLayout url_view;//展示格局
    @BindView(R.id.tv_read_message)
    TextView tv_read_message;
    /**
     * 正文头部
     */
    private String metaType = "<head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    /**
     * Null until initData creates it, which is why the later uses check for null.
     */
    protected AgentWeb mAgentWeb;
    /**
     * 公告id
     */
    private String notice_code = null;
    /**
     * 倒计时时间工具类
     */
    private CountDownTimer timer = null;
    /**
     * 是否允许返回
     */
    private boolean allowBack = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        // Null when the extra is absent. In that case onCreate sends no request and the page stays
        // empty.
        notice_code = getIntent().getStringExtra("notice_code");
        // Passing -1 for both sizes means MATCH_PARENT, so the web view fills url_view.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .closeIndicator()//关闭进度条
                .createAgentWeb()
                .ready()
                .get();
        mAgentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Mixed content mode exists only from API 21, so the check keeps older devices from
        // calling it. ALWAYS_ALLOW lets http resources load inside https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            mAgentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // notice_code must already be set by initData when super.onCreate returns. With a null or
        // empty id, no dialog is shown and nothing loads.
        if (!RxTool.isNullString(notice_code)) {
            showProgressDialog("加载中...", true, NoticeDetailsActivity.this);
            apiInfo.getNoticeDetails(notice_code);
        }
    }

    @OnClick(R.id.tv_read_message)
    public void onViewClicked(View view) {
        // Only the read button is handled. startCountDown makes it unclickable and hasWatch makes
        // it clickable again.
        switch (view.getId()) {
            case R.id.tv_read_message:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the countdown runs, allowBack is false and the back press is ignored.
        if (allowBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void OnComplete(String api, String json) {
        super.OnComplete(api, json);
        // Uses contains rather than equals, so any api name that includes this text is matched.
        if (api.contains("getNoticeDetails")) {
            try {
                JSONObject dataJsonObject = new JSONObject(json);
                // data is read as a string and parsed again. A missing key throws, and the
                // exception is caught, which leaves the page unchanged and shows "加载失败".
                String data = dataJsonObject.getString("data");
                JSONObject obj = new JSONObject(data);
                String content = obj.getString("content");
                String is_see = obj.getString("is_see");
                // Only "0" starts the countdown. Any other non-empty value, such as "1", marks the
                // notice read at once.
                if (!RxTool.isNullString(is_see)){
                    if (is_see.equals("0")){
                        /**
                         * 未阅读
                         */
                        startCountDown();
                    }else {
                        /**
                         * 已查阅
                         */
                        hasWatch();
                    }
                }
                if (!RxTool.isNullString(content)) {
                    if (mAgentWeb != null) {
                        // The viewport head is put in front of the body so images are capped at
                        // the screen width. With a null base URL, relative links in the content
                        // resolve against about:blank.
                        mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, metaType + content, "text/html", "UTF-8", null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                RxToast.error("加载失败");
            }
        }
        // This check is outside the try block. A reply for announcementNotice only unlocks back
        // and does not change the button.
        if (api.contains("announcementNotice")) {
            allowBack = true;
        }
    }

    /**
     * 已阅读
     */
    private void hasWatch() {
        // Restores the enabled look and unlocks back. It runs both for an already-read notice and
        // at the end of the countdown.
        tv_read_message.setTextColor(getResources().getColor(R.color.white));
        tv_read_message.setText("已阅读");
        tv_read_message.setClickable(true);
        allowBack = true;
        tv_read_message.setBackground(ContextCompat.getDrawable(this, R.drawable.main_btn_bg_year));
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // The guard stops a second details reply from starting a second timer. The disabled
        // styling below is still applied again.
        if (timer == null) {
            // Counts down ten seconds, with a tick every second.
            timer = new CountDownTimer(10 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1000 before dividing rounds the display up. With 9,400 ms left it
                    // shows (9400+1000)/1000 = 10s instead of 9s.
                    tv_read_message.setText("阅读"+String.format("%ds", (millisUntilFinished + 1000) / 1000));
                }
                @Override
                public void onFinish() {
                    hasWatch();
                    if (!RxTool.isNullString(notice_code)) {
                        showProgressDialog("加载中...", true, NoticeDetailsActivity.this);
                        apiInfo.getNewNoticeDetails(notice_code);
                    }
                    // timerCancel sets timer to null, so a later startCountDown builds a fresh
                    // timer.
                    timerCancel();
                }
            };
            timer.start();
        }
        tv_read_message.setTextColor(getResources().getColor(R.color.color_6060));
        tv_read_message.setClickable(false);
        tv_read_message.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_shape_20));
        // Set after the timer check, so back stays locked even when a timer was already running.
        allowBack = false;
    }

    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onTick from touching views after destruction. The web view is
        // then torn down before the base class runs.
        timerCancel();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
