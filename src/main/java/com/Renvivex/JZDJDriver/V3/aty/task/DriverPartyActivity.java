/*
 * Lists the driver's party tasks in pages of ten with pull-to-refresh and load-more. A tapped task
 * opens a detail screen, and money_get_tv opens the rewards screen. onResume clears the list and
 * reloads page 1 each time the screen comes back, so returning from either screen shows fresh
 * data. Every reply goes through OnComplete, which reads the shared page field to choose between
 * replacing and appending rows, then sets the no-more-data state and the enabled gestures.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.PartyListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DriverPartyActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.party_refresh)
    SmartRefreshLayout party_refresh;
    @BindView(R.id.money_get_tv)
    TextView money_get_tv;//领取奖励
    private PartyListAdapter mAdapter;
    /**
     * Page number of the latest request. It is 1 after onResume or refresh and goes up by one on
     * each load-more.
     */
    private int page = 1;
    @BindView(R.id.party_rv)
    RecyclerView party_rv;
    @BindView(R.id.back)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_party;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        // onResume uses both apiInfo and mAdapter, so both are set up here.
        apiInfo = new ApiInfo(this, DriverPartyActivity.this);
        initList();
        back_tv.setOnClickListener((view) -> {
            finish();
        });
        //领取奖励
        money_get_tv.setOnClickListener((view) -> {
            ARouter.getInstance().build("/driver/DriverPartyGetMoneyAty").navigation(this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are cleared before the request, so the old list is gone even if no reply comes
        // back.
        mAdapter.setNewData(null);
        page = 1;
        apiInfo.driverPartyLists(page, "10");
    }

    @Override
    public void OnComplete(String method, String result) {
        // Every reply stops both indicators and removes the progress dialog that refresh and
        // load-more show, before the result is parsed.
        super.OnComplete(method, result);
        party_refresh.finishLoadMore();
        party_refresh.finishRefresh();
        removeProgressDialog();
        JsonPartyList jsonPartyList = gson.fromJson(result, JsonPartyList.class);
        // A null parse ends here with the indicators already stopped and the list unchanged.
        if (jsonPartyList == null) return;
        int total = jsonPartyList.getCount();
        // Page 1 replaces the rows and scrolls to the first new item. Any later page is appended.
        if (page == 1) {
            mAdapter.setNewData(jsonPartyList.getData());
            if(jsonPartyList.getData().size() > 0) party_rv.smoothScrollToPosition(mAdapter.getItemPosition(jsonPartyList.getData().get(0)));
        } else {
            mAdapter.addData(jsonPartyList.getData());
        }
        // An empty page installs the empty layout, which turns off both gestures in the check
        // below.
        if (jsonPartyList.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.data_empty);
        }
        // No-more-data is set once the rows loaded so far reach count. For example, count 25 stops
        // paging after the third page of 10, 10 and 5 items.
        if (total != 0 && mAdapter.getData().size() >= total) {
            party_refresh.finishLoadMoreWithNoMoreData();
        } else {
            party_refresh.resetNoMoreData();
        }

        // Pull-to-refresh and load-more are either both enabled or both disabled, depending on
        // whether the adapter reports an empty view.
        if (mAdapter.hasEmptyView()) {
            party_refresh.setEnableRefresh(false);
            party_refresh.setEnableLoadMore(false);
        } else {
            party_refresh.setEnableRefresh(true);
            party_refresh.setEnableLoadMore(true);
        }
    }

    private void initList() {
        party_refresh.setEnableLoadMore(true);
        party_refresh.setEnableRefresh(true);
        setRefresh(party_refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        party_rv.setLayoutManager(linearLayoutManager);
        mAdapter = new PartyListAdapter(this);
        party_rv.setAdapter(mAdapter);
        // The row is read from the adapter at tap time by position, both for its status name and
        // for its task code.
        mAdapter.setPartyListListener(new PartyListAdapter.PartyListListener() {
            @Override
            public void onItemClick(int position, JsonPartyList.DataBean bean) {
                // Quick repeated taps are dropped, so one tap opens the detail screen only once.
                if (RxTool.isFastClick()) return;
                RxLog.d("DRIVER_PARTY_DETAILS", position + "");
                ARouter.getInstance()
                        .build("/driver/DriverPartyDetailsAty")
                        .withString("status_name", mAdapter.getData().get(position).getStatus_name())
                        .withString("driver_task_code", mAdapter.getItem(position).getDriver_task_code())
                        .navigation();

            }
        });
    }

    /**
     * Reloads page 1 and shows a progress dialog that OnComplete removes when the reply arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.driverPartyLists(page, "10");
        showProgressDialog(true, DriverPartyActivity.this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page goes up before the request, and OnComplete reads it to append rather than replace.
        super.onLoadMore(refreshLayout);
        page = page + 1;
        apiInfo.driverPartyLists(page, "10");
        showProgressDialog(true, DriverPartyActivity.this);
    }

}
