/*
 * Recruitment screen that combines three server calls. The first is a reward-configuration list
 * shown in a horizontal row. The second is a monthly reward summary for a chosen year and month.
 * The third is a paged list of recruited drivers under pull-to-refresh. initData sends all three
 * requests, and OnComplete routes each response by the text of its flag; a single progress dialog
 * is removed on whichever response arrives. A bottom month picker writes currentYear and
 * currentMonth, and confirming it re-requests the summary for that month. The invite button shares
 * a recruitment link through WeChat when WeChat sharing is supported.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.DriverInviteAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.DriverInviteRegisterAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DateUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverInvite;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverRecruitConf;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selnevo.wechatpay.wxpay.WeChatShareUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机招募页面
 */
public class DriverRecruitActivity extends BaseNoNetNoTitleActivity implements OnRefreshLoadMoreListener {

    /**
     * These view fields, including the click target tv_month, are assigned by
     * DriverRecruitActivity_ViewBinding.
     */
    @BindView(R.id.rv_invite)
    RecyclerView rv_invite;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_invite_num) // 邀请成功数量
            TextView tv_invite_num;
    @BindView(R.id.tv_amount) // 奖励金额
            TextView tv_amount;
    @BindView(R.id.tv_reward_priority) // 奖励抢单优先权
            TextView tv_reward_priority;
    @BindView(R.id.tv_reward_points) // 奖励积分
            TextView tv_reward_points;
    @BindView(R.id.rv_invite_list)
    RecyclerView rv_invite_list;
    @BindView(R.id.refresh_invite)
    SmartRefreshLayout refresh_invite;

    /**
     * The first adapter feeds the horizontal configuration row; the second feeds the paged driver
     * list.
     */
    private DriverInviteAdapter mDriverInviteAdapter;
    private DriverInviteRegisterAdapter mDriverInviteRegisterAdapter;

    /**
     * Kept so showTimeDialog can dismiss the previous picker before building a new one.
     */
    private CustomDialog timeDialog; // 时间选择器

    /**
     * currentYear and currentMonth are written by the picker wheels while they scroll; currentTime
     * is the year-month string last used for the reward request.
     */
    private String currentYear = ""; // 当前年份
    private String currentMonth = ""; // 当前月份
    private String currentTime = ""; // 当前时间

    private List<JsonDriverInvite.DataBean> dataBean;
    /**
     * One-based page counter shared by the request methods and OnComplete, where page == 1 means
     * replace rather than append.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_recruit;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
        apiInfo = new ApiInfo(this, this);

        // The configuration and list responses write into adapters created by initView and
        // initList, so both methods must have run before those responses are handled.
        apiInfo.getRecruitConf();
        initView();
        // getCurrentTime also sets the month label, so the first summary request and the label
        // match.
        apiInfo.getMyRewardResult(getCurrentTime());
        apiInfo.getRecruitDriverList(page, "10");

        setRefresh(refresh_invite);
        initList();
        // One dialog covers all three requests, and OnComplete removes it on the first response of
        // any kind.
        showProgressDialog(true, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to 1 makes OnComplete replace the list instead of appending to it.
        page = 1;
        apiInfo.getRecruitDriverList(page, "10");
        showProgressDialog(true, this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // After a refresh, the first load-more requests page 2 with 10 rows.
        page++;
        apiInfo.getRecruitDriverList(page, "10");
        showProgressDialog(true, this);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_invite_list.setLayoutManager(linearLayoutManager);

        mDriverInviteRegisterAdapter = new DriverInviteRegisterAdapter();
        rv_invite_list.setAdapter(mDriverInviteRegisterAdapter);
    }

    /**
     * 获取当前时间，并设置
     *
     * @return 当前年月（yyyy-MM）
     */
    private String getCurrentTime() {
        // The two patterns differ in padding: the request string carries a two-digit month such as
        // "03", while the label shows "3月".
        String currentTime = new SimpleDateFormat("yyyy-MM").format(new Date());
        String currentMonth = new SimpleDateFormat("M").format(new Date());
        tv_month.setText(currentMonth + "月");
        this.currentTime = currentTime;
        return currentTime;
    }

    @OnClick({R.id.tv_month, R.id.iv_title_back, R.id.tv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back: // 返回
                // Each action runs only when isFastClick reports that the tap is not a rapid
                // repeat.
                if (!isFastClick())
                    finish();
                break;
            case R.id.tv_month: // 选择月份
                if (!isFastClick())
                    showTimeDialog();
                break;
            case R.id.tv_invite: // 邀请
                if (!isFastClick()) {

                    WeChatShareUtils weChatShareUtils = WeChatShareUtils.getInstance(this);
                    if (weChatShareUtils.isSupportWX()) {
                        // The share text is built by WebInfo.setHiringShare from this base
                        // address; WeChat support is checked first.
                        String desc = WebInfo.setHiringShare("https://h5.driver-app.example/#/pages/Hiringdriver/Hiringdriver?");
                        weChatShareUtils.shareUrl(desc, "新司机招募",
                                BitmapFactory.decodeResource(getResources(), R.mipmap.icon),
                                "邀请信司机奖励多多", 0);
                    } else {
                        ToastUtils.s(getApplicationContext(), "不支持分享功能");
                    }
                }
                break;
        }
    }

    private void showTimeDialog() {
        // The picker is rebuilt on every open, so its wheels start again at the current year and
        // month, not the last choice.
        if (timeDialog != null) {
            timeDialog.doDismiss();
            timeDialog = null;
        }

        timeDialog = CustomDialog.build(this, R.layout.dialog_driver_recruit_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                WheelView wheelViewY = (WheelView) v.findViewById(R.id.year);
                WheelView wheelViewM = (WheelView) v.findViewById(R.id.month);

                wheelViewY.setCyclic(false);
                wheelViewM.setCyclic(false);

                List<String> yearOptions = new ArrayList<>();
                List<String> monthOptions = new ArrayList<>();

                // The wheel is positioned on the entry equal to DateUtils.getYear(); if no entry
                // matches, currentYear keeps its previous value.
                yearOptions.addAll(DateUtils.getYearBetweenDate());
                for (int i = 0; i < yearOptions.size(); i++) {
                    String year = yearOptions.get(i);
                    if (year.equals(DateUtils.getYear())) {
                        wheelViewY.setCurrentItem(i); // 初始化时显示的数据 默认显示当前年
                        currentYear = yearOptions.get(i);
                    }
                }
                wheelViewY.setAdapter(new ArrayWheelAdapter<>(yearOptions));
                // Months follow the same rule, matched against DateUtils.getMonth().
                monthOptions.addAll(DateUtils.getMonthBetweenDate());
                for (int i = 0; i < monthOptions.size(); i++) {
                    String month = monthOptions.get(i);
                    if (month.equals(DateUtils.getMonth())) {
                        wheelViewM.setCurrentItem(i); // 初始化时显示的数据 默认显示当前月
                        currentMonth = monthOptions.get(i);
                    }
                }
                wheelViewM.setAdapter(new ArrayWheelAdapter<>(monthOptions));

                wheelViewY.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) { // 滚动时实时获取
                        // These fields change as the wheel scrolls, even if the dialog is later
                        // cancelled; tv_month and currentTime change only on confirm.
                        currentYear = yearOptions.get(index);
                    }
                });

                wheelViewM.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) { // 滚动时实时获取
                        currentMonth = monthOptions.get(index);
                    }

                });

                TextView tv_sub_time = (TextView) v.findViewById(R.id.sub_btn);
                LinearLayout layout_cancel_time = (LinearLayout) v.findViewById(R.id.cancel);

                layout_cancel_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 取消
                        dialog.doDismiss();
                    }
                });

                tv_sub_time.setOnClickListener(new View.OnClickListener() { // 提交
                    @Override
                    public void onClick(View v) {
                        tv_month.setText(currentMonth + "月");
                        // The request string joins the picker's year and month strings with "-".
                        currentTime = currentYear + "-" + currentMonth; // 更新当前时间
                        apiInfo.getMyRewardResult(currentTime); // 获取所选月份的奖励信息
                        dialog.doDismiss();
                        // The dialog shown here is removed in OnComplete when the summary response
                        // arrives.
                        showProgressDialog(true, DriverRecruitActivity.this);
                    }
                });
            }
        });

        //设置自定义弹窗高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The picker spans the full width, sizes to its content and sits at the bottom of the
        // screen.
        timeDialog.setCustomLayoutParams(layoutParams);
        timeDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        timeDialog.show();
    }

    private void initView() {
        mDriverInviteAdapter = new DriverInviteAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The configuration cards scroll horizontally in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_invite.setLayoutManager(linearLayoutManager);
        rv_invite.setAdapter(mDriverInviteAdapter);
    }

    @Override
    public void OnComplete(String flag, String jsonResult) {
        super.OnComplete(flag, jsonResult);
        // Runs before flag matching, so any response, including an unrelated one, hides the
        // progress dialog.
        removeProgressDialog();

        // The flag checks are separate ifs rather than else-ifs; a return in one branch skips all
        // later checks.
        if (flag.contains("getRecruitConf")) {
            JsonDriverRecruitConf jsonDriverRecruitConf = gson.fromJson(jsonResult, JsonDriverRecruitConf.class);
            List<JsonDriverRecruitConf.DataBean> dataBean = jsonDriverRecruitConf.getData();

            // An empty or missing list leaves the row's previous contents unchanged.
            if (dataBean == null) return;
            if (dataBean.size() > 0)
                mDriverInviteAdapter.setNewData(dataBean);
        }

        if (flag.contains("getMyRewardResult")) { // 司机的推介奖励信息
            // Each label is updated only when its value is non-empty, so a label keeps its old
            // text otherwise. A missing key throws JSONException, which stops the remaining
            // updates.
            JSONObject json = null;
            try {
                json = new JSONObject(jsonResult);
                if (!RxTool.isNullString(json.getJSONObject("data").getString("invoite_success_num")))
                    tv_invite_num.setText(json.getJSONObject("data").getString("invoite_success_num"));  // 邀请成功数量
                if (!RxTool.isNullString(json.getJSONObject("data").getString("reward_amount")))
                    tv_amount.setText(json.getJSONObject("data").getString("reward_amount")); // 奖励金额
                if (!RxTool.isNullString(json.getJSONObject("data").getString("reward_priority_num")))
                    tv_reward_priority.setText(json.getJSONObject("data").getString("reward_priority_num")); // 奖励抢单优先权
                if (!RxTool.isNullString(json.getJSONObject("data").getString("reward_points_num")))
                    tv_reward_points.setText(json.getJSONObject("data").getString("reward_points_num")); // 奖励积分
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (flag.contains("getRecruitDriverList")) { // 司机推荐列表
            refresh_invite.finishLoadMore();
            refresh_invite.finishRefresh();

            JsonDriverInvite jsonDriverInvite = gson.fromJson(jsonResult, JsonDriverInvite.class);
            // A null parse result leaves the list unchanged, though both indicators have already
            // been stopped.
            if (jsonDriverInvite == null) return;

            int count = jsonDriverInvite.getCount();
            dataBean = jsonDriverInvite.getData();
            // Page 1 replaces the list; later pages are appended.
            if (page == 1) {
                mDriverInviteRegisterAdapter.setNewData(dataBean);
            } else {
                mDriverInviteRegisterAdapter.addData(dataBean);
            }
            mDriverInviteRegisterAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

            // The empty view is set whenever the latest page is empty, even if it is not the first
            // page.
            if (dataBean == null || dataBean.size() == 0) { // 没有数据
                mDriverInviteRegisterAdapter.setEmptyView(R.layout.empty_view);
            }

            // With count 25 and 10 rows per page, more pages are allowed at 10 and 20 rows; at 25
            // rows, load-more is marked finished. A count of 0 keeps it open.
            if (count == 0 || mDriverInviteRegisterAdapter.getData().size() != count) { //未够条数时继续加载
                refresh_invite.resetNoMoreData();
            } else {
                refresh_invite.finishLoadMoreWithNoMoreData();
            }

            // Once the empty view is present, both pull-to-refresh and load-more are switched off
            // for this list.
            if (mDriverInviteRegisterAdapter.hasEmptyView()) { // 没有数据
                refresh_invite.setEnableRefresh(false);
                refresh_invite.setEnableLoadMore(false);
            } else {
                refresh_invite.setEnableRefresh(true);
                refresh_invite.setEnableLoadMore(true);
            }
        }

    }
}
