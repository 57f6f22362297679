/*
 * Shows a paged list of bonus records in a pull-to-refresh list. initData sets up the list and
 * requests page 1. onRefresh and showContent reset page to 1, and onLoadMore increments it; each
 * then calls driverOrderConnectRecordLists(page, "10"). Every response arrives in OnComplete,
 * which parses it and either replaces the adapter data (page 1) or appends to it (any later page).
 * It then uses the reported total to decide whether more pages remain. The shared page field is
 * the only thing that tells OnComplete whether to replace or append, so it must be set before each
 * request.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.BonusAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonBonusAtyInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 活动奖励金
 */
public class ActivityBonusActivity extends BaseActivity {


    @BindView(R.id.bonus_recy)
    RecyclerView bonus_recy;
    @BindView(R.id.bonus_refresh)
    SmartRefreshLayout bonus_refresh;
    /**
     * Page number of the latest request; 1 means the next response replaces the list instead of
     * extending it.
     */
    private int page = 1;
    private BonusAdapter bonusAdapter;
    @BindView(R.id.back_tv)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_bonus;
    }

    @Override
    protected void initData() {
        aty_title.setText("活动奖励金");
        apiInfo = new ApiInfo(this, this);
        setRefresh(bonus_refresh);
        showProgressDialog("加载中", true, this);
        apiInfo.driverOrderConnectRecordLists(page, "10");

        bonus_recy.setLayoutManager(new LinearLayoutManager(this));
        bonusAdapter = new BonusAdapter();
        bonus_recy.setAdapter(bonusAdapter);

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void OnComplete(String className, String t) {
        super.OnComplete(className, t);

        // Both spinners are stopped on every response, because this method is reached the same way
        // whether a refresh or a load-more started the request.
        bonus_refresh.finishLoadMore();
        bonus_refresh.finishRefresh();

        JsonBonusAtyInfo jsonBonusAtyInfo = gson.fromJson(t, JsonBonusAtyInfo.class);
        if (null == jsonBonusAtyInfo) {
            return;
        }
        int count = jsonBonusAtyInfo.getCount();
        if (page == 1) {
            bonusAdapter.setNewData(jsonBonusAtyInfo.getData());
            if (jsonBonusAtyInfo.getData().size() > 0) {
                // After a fresh first page, scrolls to its first item, so a pull-to-refresh made
                // deep in the list lands back at the top.
                int itemPosition = bonusAdapter.getItemPosition(jsonBonusAtyInfo.getData().get(0));
                bonus_recy.smoothScrollToPosition(itemPosition);
            }
        } else {
            bonusAdapter.addData(jsonBonusAtyInfo.getData());
        }

        bonusAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

        if (jsonBonusAtyInfo.getData().size() == 0) {
            bonusAdapter.setEmptyView(R.layout.data_empty);
        }

        // With count 0 the list is never marked finished. Otherwise, for example with count 23,
        // load-more is switched off once the adapter holds 23 items, and any other size turns it
        // back on.
        if (count != 0 && bonusAdapter.getData().size() == count) {
            bonus_refresh.finishLoadMoreWithNoMoreData();
        } else {
            bonus_refresh.resetNoMoreData();
        }

        // While the adapter reports an empty view, pull-to-refresh and load-more are both
        // disabled; they come back as soon as a response leaves it holding data.
        if (bonusAdapter.hasEmptyView()) {
            bonus_refresh.setEnableRefresh(false);
            bonus_refresh.setEnableLoadMore(false);
        } else {
            bonus_refresh.setEnableRefresh(true);
            bonus_refresh.setEnableLoadMore(true);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.driverOrderConnectRecordLists(page, "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The page is advanced before the request, so the next OnComplete sees a page above 1 and
        // appends.
        page++;
        apiInfo.driverOrderConnectRecordLists(page, "10");
    }

    @Override
    public void showContent() {
        page = 1;
        apiInfo.driverOrderConnectRecordLists(page, "10");
    }
}
