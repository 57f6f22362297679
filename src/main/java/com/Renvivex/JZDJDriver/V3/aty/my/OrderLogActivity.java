/*
 * Shows a paged list of grab-order log entries, 20 per request. Requests go out from onCreate,
 * onRefresh, onLoadMore and showContent through apiInfo.orderRobLists. Every response lands in
 * OnComplete, which replaces or appends data depending on page and uses the count the server
 * reports to decide whether more pages remain. OnError undoes the page increment of a failed
 * load-more.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.OrderLogAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class OrderLogActivity extends BaseActivity {

    @BindView(R.id.back_tv)
    TextView back_tv;

    @BindView(R.id.order_log_refresh)
    SmartRefreshLayout order_log_refresh;
    @BindView(R.id.order_log_view)
    RecyclerView order_log_view;
    /**
     * 1 means the next response replaces the list; any higher value means it is appended.
     */
    private int page = 1;
    private OrderLogAdapter orderLogAdapter;
    private List<JsonOrderLog.DataBean> dataBeanList;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog("加载中...", true, this);
        // This needs apiInfo, which initData assigns, to exist already when super.onCreate
        // returns.
        apiInfo.orderRobLists("1", "20");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        orderLogAdapter = new OrderLogAdapter();
        order_log_view.setLayoutManager(manager);
        order_log_view.setAdapter(orderLogAdapter);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.orderRobLists("1", "20");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        page++;
        apiInfo.orderRobLists(String.valueOf(page), "20");
    }

    @Override
    public void showContent() {
        super.showContent();
        // Returning to content resets to page 1 and reloads, the same as a refresh.
        page = 1;
        apiInfo.orderRobLists("1", "20");
    }

    @Override
    protected void initData() {
        aty_title.setText("抢单日志");
        apiInfo = new ApiInfo(this, this);
        setRefresh(order_log_refresh);
    }

    @Override
    public void OnComplete(String apiname, String result) {
        super.OnComplete(apiname, result);
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
        JsonOrderLog jsonOrderLog = gson.fromJson(result, JsonOrderLog.class);
        if (jsonOrderLog == null) return;
        int count = jsonOrderLog.getCount();
        dataBeanList = jsonOrderLog.getData();
        if (page == 1) {
            orderLogAdapter.setNewData(dataBeanList);
            if (dataBeanList.size()>0) {
                order_log_view.smoothScrollToPosition(orderLogAdapter.getItemPosition(dataBeanList.get(0)));
            }
        } else {
            orderLogAdapter.addData(dataBeanList);
        }
        orderLogAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

        if (dataBeanList.size() == 0) orderLogAdapter.setEmptyView(R.layout.data_empty);

        // Load-more is closed once the adapter holds count items. For example, count 45 with pages
        // of 20, 20 and 5 reaches 45 and stops. A count of 0 never closes it.
        if (count != 0 && orderLogAdapter.getData().size() == count) {
            order_log_refresh.finishLoadMoreWithNoMoreData();
        } else {
            order_log_refresh.resetNoMoreData();
        }

        // With the empty layout in place, both pull directions are disabled; otherwise they are
        // enabled again.
        if (orderLogAdapter.hasEmptyView()) {
            order_log_refresh.setEnableRefresh(false);
            order_log_refresh.setEnableLoadMore(false);
        } else {
            order_log_refresh.setEnableRefresh(true);
            order_log_refresh.setEnableLoadMore(true);
        }
    }
    @Override
    public void OnErrorCode(int errorcode) {
        super.OnErrorCode(errorcode);
        // Stops both refresh indicators so the list can be pulled again.
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }
    @Override
    public void OnError(String error) {
        super.OnError(error);
        // A failed load of page 3 sets page back to 2, so the next load-more asks for page 3
        // again; page 1 is never lowered.
        if (page > 1) page--;
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }
}
