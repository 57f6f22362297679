/*
 * Shows reward records split by category. initData asks for the category list, and OnComplete
 * builds a three-column grid of categories from that reply and loads the first page of the first
 * category. Tapping a category reloads page 1 for that category. Records arrive in pages of ten
 * into a pull-to-refresh list, and the fields page and type hold the paging state shared by the
 * refresh, load-more and reply handlers. OnComplete treats a reply as the category list when its
 * method name contains "getTaskRewardTag", and as a record page otherwise.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.PartyGetMoneyAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.PartyTypeAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyGetMoney;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyGetMoneyType;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DriverGetMoneyActivity extends BaseNoTitleActivity {

    @BindView(R.id.party_get_money_refresh)
    SmartRefreshLayout party_get_money_refresh;
    @BindView(R.id.type_rv)
    RecyclerView type_rv;
    private PartyGetMoneyAdapter mAdapter;
    private PartyTypeAdapter mPartyTypeAdapter;
    /**
     * Page number of the latest record request, starting at 1. It goes back to 1 on refresh or a
     * category change and goes up by one on load-more.
     */
    private int page = 1;
    /**
     * Category sent with every record request. It stays empty until the category reply sets it, so
     * a refresh before then sends an empty category.
     */
    private String type = "";
    @BindView(R.id.party_get_money_rv)
    RecyclerView party_get_money_rv;
    @BindView(R.id.back)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_get_money;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#FFF4EE")
                .init();
        // initList runs before the category request, so mAdapter exists by the time the first
        // record reply reaches OnComplete.
        apiInfo = new ApiInfo(this, DriverGetMoneyActivity.this);
        initList();
        apiInfo.getTaskRewardTag();
        back_tv.setOnClickListener((view) -> {
            finish();
        });
    }


    @Override
    public void OnComplete(String method, String result) {
        super.OnComplete(method, result);
        if (method.contains("getTaskRewardTag")) {
            JsonPartyGetMoneyType jsonPartyType = gson.fromJson(result, JsonPartyGetMoneyType.class);
            // The adapter and grid are built anew each time a category reply arrives, and the tap
            // listener is set again on the new adapter.
            mPartyTypeAdapter = new PartyTypeAdapter(DriverGetMoneyActivity.this, jsonPartyType.getData());
            GridLayoutManager linearLayoutManager = new GridLayoutManager(DriverGetMoneyActivity.this, 3);
            type_rv.setLayoutManager(linearLayoutManager);
            type_rv.setAdapter(mPartyTypeAdapter);
            // With no categories, no records are requested and type keeps its old value.
            if (!jsonPartyType.getData().isEmpty()) {
                // Stores the first category as current so later refresh and load-more calls use
                // it. page is not reset here, so the request uses whatever page holds, which is 1
                // on the first load.
                type = String.valueOf(jsonPartyType.getData().get(0).getType());
                apiInfo.driverPartyGetMoneyLists(String.valueOf(jsonPartyType.getData().get(0).getType()), page, "10");
            }
            // A tap resets page to 1 before the request, so the reply replaces the list instead of
            // appending to it.
            mPartyTypeAdapter.setPartyListListener((position, bean) -> {
                type = String.valueOf(bean.getType());
                page = 1;
                apiInfo.driverPartyGetMoneyLists(String.valueOf(bean.getType()), 1, "10");
            });
        } else {
            // Both indicators are stopped for every record reply, whichever one is showing.
            party_get_money_refresh.finishLoadMore();
            party_get_money_refresh.finishRefresh();
            JsonPartyGetMoney jsonPartyGetMoney = gson.fromJson(result, JsonPartyGetMoney.class);
            // A null parse ends here with the indicators already stopped and the list unchanged.
            if (jsonPartyGetMoney == null) return;
            int total = jsonPartyGetMoney.getCount();
            // Page 1 replaces the rows and scrolls to the first new item. Any later page is
            // appended.
            if (page == 1) {
                mAdapter.setNewData(jsonPartyGetMoney.getData());
                if(jsonPartyGetMoney.getData().size() > 0) party_get_money_rv.smoothScrollToPosition(mAdapter.getItemPosition(jsonPartyGetMoney.getData().get(0)));
            } else {
                mAdapter.addData(jsonPartyGetMoney.getData());
            }
            // An empty page installs the empty layout; the hasEmptyView check below then turns
            // both gestures off.
            if (jsonPartyGetMoney.getData().size() == 0) {
                mAdapter.setEmptyView(R.layout.data_empty);
            }
            // No-more-data is set only when the count is nonzero and the pages loaded so far hold
            // that many items. For example, count 25 stops paging once page 3 has arrived.
            if (total != 0 && (page - 1) * 10 + jsonPartyGetMoney.getData().size() >= total) {
                party_get_money_refresh.finishLoadMoreWithNoMoreData();
            } else {
                party_get_money_refresh.resetNoMoreData();
            }

            // Pull-to-refresh and load-more are either both enabled or both disabled, depending on
            // whether the adapter reports an empty view.
            if (mAdapter.hasEmptyView()) {
                party_get_money_refresh.setEnableRefresh(false);
                party_get_money_refresh.setEnableLoadMore(false);
            } else {
                party_get_money_refresh.setEnableRefresh(true);
                party_get_money_refresh.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Sets up the record list and enables both gestures before setRefresh is called with the
     * layout.
     */
    private void initList() {
        party_get_money_refresh.setEnableLoadMore(true);
        party_get_money_refresh.setEnableRefresh(true);
        setRefresh(party_get_money_refresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        party_get_money_rv.setLayoutManager(linearLayoutManager);
        mAdapter = new PartyGetMoneyAdapter(this);
        party_get_money_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isFastClick()) {
                return;
            }
        });
    }

    /**
     * Reloads page 1 of the current category; the reply replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.driverPartyGetMoneyLists(type, page, "10");
    }

    /**
     * page goes up before the request, and OnComplete reads it to choose append over replace. For
     * example, after page 2 has loaded, the next pull asks for page 3.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        page = page + 1;
        apiInfo.driverPartyGetMoneyLists(type, page, "10");
    }
}
