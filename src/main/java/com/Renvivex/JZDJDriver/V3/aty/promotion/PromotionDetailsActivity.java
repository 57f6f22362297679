/*
 * Shows one promotion's details, fetched by the promote code passed in the launching intent, and
 * lets the driver start it. initData sets up the WebView and requests the details. OnComplete
 * fills the title, period, counts and up to four reward lines, and renders the HTML content in the
 * WebView. The start and end stamps saved by OnComplete gate the start button, which routes to the
 * next screen with the same promote code. The WebView follows the activity's resume, pause and
 * destroy.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonPromoteDetails;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;

public class PromotionDetailsActivity extends BaseNoTitleActivity {

    @BindView(R.id.monitor_point)
    TextView monitor_point;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.num)
    TextView num_txt;
    @BindView(R.id.award_count)
    TextView awardCount;
    @BindView(R.id.promote_count)
    TextView promoteCount;
    @BindView(R.id.activity_point)
    TextView activityPoint;
    @BindView(R.id.priority_point)
    TextView priorityPoint;
    @BindView(R.id.priority_coupon)
    TextView priorityCoupon;
    @BindView(R.id.urlView)
    WebView urlView;
    /**
     * Prefixed to the HTML content so the page fits the device width without zoom and images
     * shrink to the view's width.
     */
    private String metaType = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,user-scalable=no'> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
    /**
     * Read from the intent in initData and passed unchanged to the next screen.
     */
    private String promote_code;
    /**
     * Stamp strings set by OnComplete; while either is null or empty, the start button does
     * nothing.
     */
    private String end_time;
    private String start_time;

    @Override
    protected int getLayout() {
        return R.layout.activity_promotion_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        promote_code = getIntent().getStringExtra("promote_code");
        urlView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Details are fetched fresh each time, so the WebView keeps no cached copy.
        urlView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        urlView.getSettings().setAllowFileAccess(false);
        // setMixedContentMode exists only from Lollipop on; 0 is
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            urlView.getSettings().setMixedContentMode(0);
        }
        apiInfo = new ApiInfo(PromotionDetailsActivity.this, this);
        showProgressDialog("加载中...", true, PromotionDetailsActivity.this);
        apiInfo.getDriverPromoteConfDetails(promote_code);
    }

    @Override
    public void OnComplete(String tag, String data) {
        super.OnComplete(tag, data);
        JsonPromoteDetails jsonPromoteDetails = gson.fromJson(data, JsonPromoteDetails.class);
        JsonPromoteDetails.DataBean dataBean = jsonPromoteDetails.getData();
        if (dataBean == null) {
            return;
        }
        // Synchronization and each of its four reward entries may be absent; a missing entry
        // leaves its TextView with the text from the layout.
        JsonPromoteDetails.DataBean.SynchronizationBean synchronization = dataBean.getSynchronization();
        JsonPromoteDetails.DataBean.SynchronizationBean.ActivityPointBean activityPointBean = null;
        JsonPromoteDetails.DataBean.SynchronizationBean.PriorityCouponBean priorityCouponBean = null;
        JsonPromoteDetails.DataBean.SynchronizationBean.PriorityPointBean priorityPointBean = null;
        JsonPromoteDetails.DataBean.SynchronizationBean.MonitorPointBean monitorPointBean = null;
        if (synchronization != null) {
            activityPointBean = synchronization.getActivity_point();
            priorityCouponBean = synchronization.getPriority_coupon();
            priorityPointBean = synchronization.getPriority_point();
            monitorPointBean = synchronization.getMonitor_point();
        }
        // These locals shadow the start_time and end_time fields, so this.start_time and
        // this.end_time are needed to store the stamps.
        JsonPromoteDetails.DataBean.StartTimeBean start_time = dataBean.getStart_time();
        JsonPromoteDetails.DataBean.EndTimeBean end_time = dataBean.getEnd_time();

        if (start_time != null) {
            this.start_time = start_time.getStamp();
        }
        if (end_time != null) {
            this.end_time = end_time.getStamp();
        }
        String title = dataBean.getTitle();
        String content = dataBean.getContent();
        String num = dataBean.getNum();
        String award_count = dataBean.getAward_count();
        String promote_count = dataBean.getPromote_count();
        promotionTitle.setText(title);
        // Empty content leaves the WebView blank. Otherwise the meta header goes first, and a null
        // base URL renders the HTML with about:blank as its base.
        if (!RxTool.isNullString(content)) {
            if (urlView != null) {
                urlView.loadDataWithBaseURL(null, metaType + content, "text/html", "UTF-8", null);
            }
        }
        // Values are joined as they are, so a null field shows as the text null after its label.
        num_txt.setText("推广周期:" + num);
        awardCount.setText("奖励次数:" + award_count);
        promoteCount.setText("完成次数:" + promote_count);
        if (activityPointBean != null) {
            // Each reward line reads as name, colon, plus sign, amount; a name of Points with an
            // amount of 5 shows Points:+5.
            activityPoint.setText(activityPointBean.getName() + ":+" + activityPointBean.getAmount());
        }
        if (priorityCouponBean != null) {
            priorityCoupon.setText(priorityCouponBean.getName() + ":+" + priorityCouponBean.getAmount());
        }
        if (priorityPointBean != null) {
            priorityPoint.setText(priorityPointBean.getName() + ":+" + priorityPointBean.getAmount());
        }
        if (monitorPointBean != null) {
            monitor_point.setText(monitorPointBean.getName() + ":+" + monitorPointBean.getAmount());
        }
    }

    @OnClick({R.id.finish, R.id.start_promotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.start_promotion:
                if (!isFastClick()) {
                    // The current time and both stamps are parsed as long. Before the start or
                    // after the end, a toast is shown and nothing else happens. Navigation happens
                    // only inside the window.
                    if (!RxTool.isNullString(start_time) && !RxTool.isNullString(end_time)) {
                        // Both sides are compared as plain long values, so the stamps must use the
                        // same unit as RxTool.getUnixTimeMills for the window check to mean
                        // anything.
                        if (Long.parseLong(RxTool.getUnixTimeMills()) < Long.parseLong(start_time)) {
                            RxToast.error("推广时间还没有开始，请耐心等待");
                            return;
                        }

                        if (Long.parseLong(RxTool.getUnixTimeMills()) > Long.parseLong(end_time)) {
                            RxToast.error("推广时间已经到期，请积极参与其他推广");
                            return;
                        }
                        ARouter.getInstance().build("/promotion/PromotionGoAty").withString("promote_code", promote_code).navigation();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (urlView != null) {
            urlView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (urlView != null) {
            urlView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (urlView != null) {
            // After this, urlView is null, which the guards in onResume, onPause and OnComplete
            // check before touching it.
            urlView.clearCache(true);
            urlView.destroy();
            urlView = null;
        }
    }
}
