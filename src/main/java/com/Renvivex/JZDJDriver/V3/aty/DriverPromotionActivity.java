/*
 * Shows a paged list of driver promotion tasks inside a pull-to-refresh layout and opens a task's
 * detail screen when a row is tapped. Each resume triggers an automatic refresh. onRefresh resets
 * the shared page counter to 1, onLoadMore advances it, and both request 10 items. OnComplete then
 * uses that same counter to decide whether to replace the adapter's data or append to it. It also
 * compares the adapter's total size with the server-reported count to decide whether more pages
 * remain.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.DriverPromotionAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPromotion;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 司机推广任务列表页面
 */
public class DriverPromotionActivity extends BaseNoNetNoTitleActivity {

    /**
     * These view fields are assigned by DriverPromotionActivity_ViewBinding from the layout
     * returned by getLayout.
     */
    @BindView(R.id.rv_promotion)
    RecyclerView rv_promotion;
    @BindView(R.id.refresh_promotion)
    SmartRefreshLayout refresh_promotion;

    private DriverPromotionAdapter mAdapter;

    /**
     * Holds only the most recently received page; the adapter owns the accumulated list.
     */
    private List<JsonDriverPromotion.DataBean> dataBean;
    /**
     * One-based page counter shared by the request methods and OnComplete, where page == 1 means
     * replace rather than append.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_promotion;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        // apiInfo is inherited; its responses are handled in OnComplete by matching the flag text.
        apiInfo = new ApiInfo(this, this);

        setRefresh(refresh_promotion);
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads page 1, for example after returning from the
        // add-promotion screen.
        refresh_promotion.autoRefresh();
        rv_promotion.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to 1 before the request makes OnComplete replace the list instead of appending
        // to it.
        page = 1;
        apiInfo.promotionList(page, "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The counter advances before the request is sent: after a refresh, the first load-more
        // asks for page 2 with 10 rows.
        page++;
        apiInfo.promotionList(page, "10");
    }

    private void initList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_promotion.setLayoutManager(linearLayoutManager);

        mAdapter = new DriverPromotionAdapter();
        rv_promotion.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows whose task code is empty are ignored; otherwise the code is passed to the
                // target route under the key task_code.
                if (!RxTool.isNullString(mAdapter.getItem(position).getTask_code()))
                    ARouter.getInstance().build("/driver/addPromotionAty").withString("task_code", mAdapter.getItem(position).getTask_code()).navigation();
            }
        });
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back: // 返回
                finish();
                break;
        }
    }

    @Override
    public void OnComplete(String flag, String jsonResult) {
        super.OnComplete(flag, jsonResult);

        if (flag.contains("promotionList")) {
            // Both indicators are stopped because the same handler serves refresh and load-more
            // responses.
            refresh_promotion.finishLoadMore();
            refresh_promotion.finishRefresh();

            JsonDriverPromotion jsonDriverPromotion = gson.fromJson(jsonResult, JsonDriverPromotion.class);
            // A null parse result leaves the list unchanged, though both indicators have already
            // been stopped.
            if (jsonDriverPromotion == null) return;

            int count = jsonDriverPromotion.getCount();
            dataBean = jsonDriverPromotion.getData();
            // Page 1 replaces the list even when the data is null; later pages append only
            // non-null data.
            if (page == 1) {
                mAdapter.setNewData(dataBean);
            } else if (dataBean != null) {
                mAdapter.addData(dataBean);
            }
            mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

            // The empty view is set whenever the latest page is empty, even if it is not the first
            // page.
            if (dataBean == null || dataBean.size() == 0) { // 没有数据
                mAdapter.setEmptyView(R.layout.data_empty);
            }

            // With count 25 and 10 rows per page, the adapter holds 10 and then 20 rows, so more
            // pages are allowed; at 25 rows, load-more is marked finished. A count of 0 always
            // keeps load-more open.
            if (count == 0 || mAdapter.getData().size() != count) { //未够条数时继续加载
                refresh_promotion.resetNoMoreData();
            } else {
                refresh_promotion.finishLoadMoreWithNoMoreData();
            }

            // While the adapter reports an empty view, load more is switched off; pull to refresh
            // stays on so the list can still be reloaded.
            if (mAdapter.hasEmptyView()) { // 没有数据
                refresh_promotion.setEnableRefresh(true);
                refresh_promotion.setEnableLoadMore(false);
            } else {
                refresh_promotion.setEnableRefresh(true);
                refresh_promotion.setEnableLoadMore(true);
            }
        }
    }
}
