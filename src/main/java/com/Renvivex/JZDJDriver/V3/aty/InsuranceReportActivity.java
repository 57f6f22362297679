/*
 * Shows the driver's insurance reports as a paged list, ten per request, with pull-to-refresh and
 * load-more. Each request goes through apiInfo.insuranceList with the current page. The answer
 * arrives in OnComplete, which reads that same page field to decide between replacing and
 * appending the adapter data, and then sets the empty placeholder and the no-more-data state.
 * Resume and refresh reset page to 1 and load-more advances it, so page has to change just before
 * its request is sent. Tapping an item or the top button routes to other screens through ARouter.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.InsuranceAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonInsuranceData;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class InsuranceReportActivity extends BaseNoNetNoTitleActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.insurance_rv)
    RecyclerView insurance_rv;
    @BindView(R.id.insurance_refresh)
    SmartRefreshLayout insurance_refresh;
    @BindView(R.id.cl_no_value)
    ConstraintLayout cl_no_value;
    /**
     * 1-based number of the last requested page; OnComplete treats 1 as "replace the list" and
     * anything higher as "append".
     */
    private int page = 1;
    private InsuranceAdapter mAdapter;
    /**
     * Holds only the items of the most recent answer; the adapter keeps the accumulated list.
     */
    private List<JsonInsuranceData.DataBean> dataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_insurance_report;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)     //不写默认状态栏和导航栏都是黑色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
                .keyboardEnable(false) //false 解决当布局中有EditText时，弹出输入法可能会导致底部导航栏上移的问题(默认为false)
                .init();
        // onResume, onRefresh and onLoadMore all send requests through apiInfo, so it must be
        // assigned here.
        apiInfo = new ApiInfo(this, this);
        setRefresh(insurance_refresh);
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests page 1 on every resume, including returning from a detail screen, so the
        // list is replaced rather than appended.
        page = 1;
        apiInfo.insuranceList(page, "10");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.insuranceList(page, "10");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Because page is now above 1, OnComplete adds this answer to the list instead of
        // replacing it.
        page = page + 1;
        apiInfo.insuranceList(page, "10");
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        insurance_rv.setLayoutManager(layoutManager);
        mAdapter = new InsuranceAdapter();
        insurance_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "1" opens the insurance screen with done "able" and just the record
                // number; any other status opens the results screen with done "disable" plus
                // status, desc and feedback for display.
                if (mAdapter.getItem(position).getStatus().equals("1")) {
                    ARouter.getInstance()
                            .build("/driver/insuranceAty")
                            .withString("done", "able")
                            .withString("out_insure_no", mAdapter.getItem(position).getOut_insure_no())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/driver/processingResultsAty")
                            .withString("done", "disable")
                            .withString("out_insure_no", mAdapter.getItem(position).getOut_insure_no())
                            .withString("status", mAdapter.getItem(position).getStatus())
                            .withString("desc", mAdapter.getItem(position).getDesc())
                            .withString("feedback", mAdapter.getItem(position).getFeedback())
                            .navigation();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.btn_insurance})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id picks the action; the lint suppression
        // covers switching on R.id values, which are not compile-time constants in every build
        // setup.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_insurance:
                // Opens the same route as a status-1 item, but without an out_insure_no extra.
                ARouter.getInstance()
                        .build("/driver/insuranceAty")
                        .withString("done", "")
                        .navigation();
                break;
        }
    }

    @Override
    public void OnComplete(String apiName, String jsonStr) {
        super.OnComplete(apiName, jsonStr);
        // Only answers whose API name contains insuranceList are handled here; other names fall
        // through untouched.
        if (apiName.contains("insuranceList")) {
            // Both spinners stop before parsing, so a null parse result still leaves the layout
            // idle.
            insurance_refresh.finishLoadMore();
            insurance_refresh.finishRefresh();
            JsonInsuranceData jsonSOS = gson.fromJson(jsonStr, JsonInsuranceData.class);
            if (jsonSOS == null) {
                return;
            }
            int count = jsonSOS.getCount();
            dataBean = jsonSOS.getData();
            // Example: after a refresh page is 1 and a 10-item answer replaces the list; a
            // following page-2 answer of 4 items is added, giving 14.
            if (page == 1) {
                mAdapter.setNewData(dataBean);
            } else {
                mAdapter.addData(dataBean);
            }
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            //处理暂无数据
            if (mAdapter.getData().size() == 0) {
                cl_no_value.setVisibility(View.VISIBLE);
                insurance_refresh.setVisibility(View.GONE);
            } else {
                cl_no_value.setVisibility(View.GONE);
                insurance_refresh.setVisibility(View.VISIBLE);
            }

            // count is the total from the server: with count 14 and 14 items shown, load-more is
            // marked finished, while 10 of 14 keeps it available.
            if (count == 0 || mAdapter.getData().size() != count) {
                insurance_refresh.resetNoMoreData();
            } else {
                insurance_refresh.finishLoadMoreWithNoMoreData();
            }
            // Refresh and load-more are both turned off while the adapter has an empty view, and
            // back on otherwise.
            if (mAdapter.hasEmptyView()) {
                insurance_refresh.setEnableRefresh(false);
                insurance_refresh.setEnableLoadMore(false);
            } else {
                insurance_refresh.setEnableRefresh(true);
                insurance_refresh.setEnableLoadMore(true);
            }
        }
    }


}
