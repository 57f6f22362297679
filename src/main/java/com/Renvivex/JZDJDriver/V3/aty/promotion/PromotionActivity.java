/*
 * Shows the driver's promotion list as a paged RecyclerView inside a SmartRefreshLayout, asking
 * for ten rows per request. initData builds the adapter, registers the row tap and asks for page
 * 1. Pull-to-refresh resets page to 1 and load-more raises it, and each request ends in
 * OnComplete, OnError or OnErrorCode. OnComplete replaces the rows on page 1 and appends them
 * otherwise, then compares the row count with the server's total to decide whether more pages
 * exist. Tapping a row routes to the details screen with that row's promote code.
 */
package com.Renvivex.JZDJDriver.V3.aty.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.PromotionAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonPromotion;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 司机推广列表
 */
public class PromotionActivity extends BaseActivity {
    @BindView(R.id.promotion_refresh)
    SmartRefreshLayout promotion_refresh;
    @BindView(R.id.promotion_recycle)
    RecyclerView promotion_recycle;
    private PromotionAdapter promotionAdapter;
    /**
     * Holds only the rows of the latest response, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<JsonPromotion.DataBean> jsonPromotions;
    /**
     * 1-based number of the page last requested; OnComplete reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    @BindView(R.id.back_tv)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(PromotionActivity.this, this);
        aty_title.setText("司机推广");
        setRefresh(promotion_refresh);
        // Must run before the item listener below is set, because promotionAdapter is only created
        // inside initRefresh.
        initRefresh();
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showProgressDialog("加载中...", true, PromotionActivity.this);
        // Asks for the first page of ten rows, matching the initial page value of 1.
        apiInfo.driverPromoteConfLists(String.valueOf(1), "10");

        promotionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps for which isFastClick returns true are ignored.
                if (!isFastClick()) {
                    ARouter.getInstance().build("/promotion/PromotionDetailsAty").withString("promote_code", promotionAdapter.getData().get(position).getDriver_promote_conf_code()).navigation();
                }
            }
        });
    }

    private void initRefresh() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        promotionAdapter = new PromotionAdapter();
        promotion_recycle.setLayoutManager(linearLayoutManager);
        promotion_recycle.setAdapter(promotionAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.driverPromoteConfLists(String.valueOf(1), "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Raised before the response arrives; OnError steps it back if the request fails.
        page = page + 1;
        apiInfo.driverPromoteConfLists(String.valueOf(page), "10");
    }

    @Override
    public void OnComplete(String tag, String data) {
        super.OnComplete(tag, data);
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
            JsonPromotion jsonPromotion = gson.fromJson(data, JsonPromotion.class);
            if (jsonPromotion == null) {
                return;
            }
            jsonPromotions = jsonPromotion.getData();
            // Total number of rows on the server, used below to detect the last page.
            int count = jsonPromotion.getCount();
            if (page == 1) {
                promotionAdapter.setNewData(jsonPromotions);
                // New first-page data scrolls the list back to its first row; this is skipped when
                // the page is empty.
                if (jsonPromotions.size() > 0)
                    promotion_recycle.smoothScrollToPosition(promotionAdapter.getItemPosition(jsonPromotions.get(0)));
            } else {
                promotionAdapter.addData(jsonPromotions);
            }
            promotionAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            // Runs for any page that came back with no rows.
            if (jsonPromotions.size() == 0) {
                promotionAdapter.setEmptyView(R.layout.data_empty);
            }
            // More pages stay allowed while the loaded rows differ from the total, or when the
            // total is 0. Example: with a total of 25 and ten rows per page, the adapter holds 20
            // rows after page 2, so load-more stays on. After page 3 it holds 25, so no more data
            // is shown.
            if (count == 0 || promotionAdapter.getData().size() != count) {
                promotion_refresh.resetNoMoreData();
            } else {
                promotion_refresh.finishLoadMoreWithNoMoreData();
            }
            // When the adapter reports an empty view, both gestures are turned off; otherwise both
            // are turned on.
            if (promotionAdapter.hasEmptyView()) {
                promotion_refresh.setEnableRefresh(false);
                promotion_refresh.setEnableLoadMore(false);
            } else {
                promotion_refresh.setEnableRefresh(true);
                promotion_refresh.setEnableLoadMore(true);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void OnError(String error) {
        // The error paths stop the indicators and step a failed load more back one page. Rows
        // already loaded stay as they are.
        super.OnError(error);
        if (page > 1) page = page - 1;
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void OnErrorCode(int ErrorCode) {
        // Only stops the indicators; unlike OnError, it leaves page unchanged.
        super.OnErrorCode(ErrorCode);
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
        } catch (Exception e) {

        }
    }
}
