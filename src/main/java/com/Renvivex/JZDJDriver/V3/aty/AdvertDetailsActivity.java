/*
 * Shows an advert inside an embedded AgentWeb view, filling it from whichever intent extras were
 * passed. initData reads the extras and either asks the API for the advert content (adver_val "0")
 * or loads a page URL. The API response comes back through OnComplete, which renders the returned
 * HTML with a viewport header added. The back key and the close button both go through checkHome
 * before finishing, so the user can be sent to the login or main screen. The activity lifecycle
 * callbacks are forwarded to AgentWeb, and mAgentWeb is nulled on destroy so the later null checks
 * skip it.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonAdverDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;

public class AdvertDetailsActivity extends BaseNoTitleActivity {

    @BindView(R.id.urlView)
    LinearLayout urlView;

    private AgentWeb mAgentWeb;
    private String banner_url;
    private String adver_val;
    private String adver_code;
    private String adver_link_url;

    /**
     * Head prepended to fetched HTML so the page fits the device width, zooming is disabled and
     * images shrink to the container width instead of overflowing.
     */
    private String metaType = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> " +
            "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_advert_details;
    }

    @Override
    protected void initData() {

        adver_val = getIntent().getStringExtra("adver_val");
        adver_code = getIntent().getStringExtra("adver_code");
        adver_link_url = getIntent().getStringExtra("adver_link_url");

        String bannerExtra = getIntent().getStringExtra("banner_url");
        // Only built when the extra exists; a missing extra stays null, so the isNullString checks
        // in initData and checkHome treat the activity as not opened from a banner.
        banner_url = bannerExtra == null ? null : WebInfo.setWebUrl(bannerExtra + "?", "");

        RxLog.d("TAGH", "banner_url= " + banner_url);

        // Created before the branch below, because the adver_val "0" path calls getAdvertDetails
        // on it straight away.
        apiInfo = new ApiInfo(AdvertDetailsActivity.this, AdvertDetailsActivity.this);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(urlView, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .get();
        // LOAD_NO_CACHE makes every load come from the network, so an updated advert is never
        // served from a stale cache.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 禁止webview访问文件
        mAgentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);

        // A null or empty adver_val loads nothing. "0" fetches HTML by adver_code and shows a
        // progress dialog. Any other value loads banner_url when present, otherwise
        // adver_link_url.
        if (!RxTool.isNullString(adver_val)) {
            if ("0".equals(adver_val)) {
                showProgressDialog("加载中...", true, AdvertDetailsActivity.this);
                apiInfo.getAdvertDetails(adver_code);
            } else {
                if (!RxTool.isNullString(banner_url)) {
                    mAgentWeb.getWebCreator().getWebView().loadUrl(banner_url);
                } else {
                    mAgentWeb.getWebCreator().getWebView().loadUrl(adver_link_url);
                }
            }
        }

    }

    /**
     * When a banner_url was supplied it returns at once, so finishing just goes back to the
     * previous screen. Otherwise an empty stored "token" routes to login and a non-empty one to
     * the main screen. Callers call finish() right after this.
     */
    private void checkHome() {
        if (!RxTool.isNullString(banner_url)) {
            return;
        }
        if (RxTool.isNullString(RxSPTool.getString(AdvertDetailsActivity.this, "token"))) {
            ARouter.getInstance().build("/login/LoginAty").navigation();

        } else {
            ARouter.getInstance().build("/app/MainAty").navigation();
        }
    }

    @Override
    public void OnComplete(String key, String json) {
        super.OnComplete(key, json);
        // The key is not checked, so every completed request is parsed as advert details.
        JsonAdverDetails jsonAdverDetails = gson.fromJson(json, JsonAdverDetails.class);
        JsonAdverDetails.DataBean dataBean = jsonAdverDetails.getData();
        // No data means nothing is rendered and the view stays blank.
        if (dataBean == null) {
            return;
        }
        String url = dataBean.getContent();
        if (!RxTool.isNullString(url)) {
            // Guards against a response arriving after onDestroy has nulled mAgentWeb.
            if (mAgentWeb != null) {
                // The content is treated as an HTML body fragment. It is loaded with a null base
                // URL, so it is not tied to any origin.
                mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, metaType + url, "text/html", "UTF-8", null);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key while the page has history to go back to. Otherwise the
        // activity routes via checkHome and finishes, and the event still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb != null) {
                if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                } else {
                    checkHome();
                    finish();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        checkHome();
        finish();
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
