/*
 * Shows one message or notice: its title goes into a TextView, and its HTML body goes into an
 * AgentWeb web view hosted inside url_view. initData reads the title, content, notice_code and
 * noticeType from the launching intent and builds the web view. onCreate then either renders the
 * intent's title and content directly or, when those are absent and a notice_code is present,
 * requests the notice from the API. OnComplete handles that reply by pulling the title and content
 * out of its JSON and rendering them the same way.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.just.agentweb.AgentWeb;

import org.json.JSONObject;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseWebActivity {
    @BindView(R.id.title)
    TextView title_txt;
    @BindView(R.id.url_view)
    LinearLayout url_view;
    /**
     * A value of "1" titles the screen as a message; any other value, including an absent extra,
     * titles it as a notice.
     */
    private String noticeType;
    private String noticeTitle = null;
    private String noticeContent = null;
    private String notice_code = null;
    /**
     * Prepended to every body before loading, this head sets the viewport to the device width with
     * zoom disabled and caps images at the container width, so wide images scale down instead of
     * overflowing.
     */
    private String metaType = "<head><meta name='viewport' content='width=device-width, " +
            "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent content wins only when both title and content are non-empty and the web view
        // exists. Otherwise the notice is fetched by its code, and with no code nothing is loaded.
        if (!RxTool.isNullString(noticeTitle) && !RxTool.isNullString(noticeContent) && mAgentWeb != null) {
            title_txt.setText(noticeTitle);
            // With a null base URL the string is rendered as a standalone UTF-8 HTML page.
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, metaType + noticeContent, "text/html", "UTF-8", null);
        } else {
            if (!RxTool.isNullString(notice_code)) {
                showProgressDialog("加载中...", true, this);
                apiInfo.getNoticeDetails(notice_code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnComplete(String requestTag, String body) {
        super.OnComplete(requestTag, body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            String bodyData = jsonObject.getString("data");
            JSONObject object = new JSONObject(bodyData);
            String title = object.getString("title");
            String content = object.getString("content");
            // The title is shown even when content is empty; only the body load is skipped in that
            // case.
            title_txt.setText(title);
            if (!RxTool.isNullString(content) && mAgentWeb != null) {
                mAgentWeb.getUrlLoader().loadDataWithBaseURL(null, metaType + content, "text/html", "UTF-8", null);
            }

        } catch (Exception e) {
            // Any parse error or missing "data", "title" or "content" key lands here and shows a
            // load-failed toast.
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        noticeType = getIntent().getStringExtra("noticeType");
        noticeTitle = getIntent().getStringExtra("title");
        noticeContent = getIntent().getStringExtra("content");
        notice_code = getIntent().getStringExtra("notice_code");
        // -1 is MATCH_PARENT for both width and height, and closeIndicator turns off AgentWeb's
        // loading progress bar.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(url_view, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        // software layer
        mAgentWeb.getWebCreator().getWebView().setLayerType(1, null);
        // setMixedContentMode exists only from API 21 (Lollipop); ALWAYS_ALLOW lets http resources
        // load inside the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if ("1".equals(noticeType)) {
            aty_title.setText("消息详情");
        } else {
            aty_title.setText("公告详情");
        }
    }
}
