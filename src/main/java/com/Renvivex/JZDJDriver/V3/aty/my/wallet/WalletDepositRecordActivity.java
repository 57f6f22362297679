/*
 * Shows the driver's cash records as a pull-to-refresh, load-more list of ten items per page.
 * initData wires the RecyclerView to a RecordAdapter and requests page 1 through ApiInfo, and
 * every response comes back through OnComplete, whatever triggered it. The page field is shared
 * state: the refresh paths reset it to 1, load-more bumps it before requesting, and OnComplete
 * reads it to choose between replacing and appending the adapter data.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.RecordAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverCashList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class WalletDepositRecordActivity extends BaseActivity {

    @BindView(R.id.record_view)
    RecyclerView recordView;
    @BindView(R.id.record_refresh)
    SmartRefreshLayout recordRefresh;
    private RecordAdapter recordAdapter;
    /**
     * Holds only the most recently received page, not the accumulated list; the adapter owns the
     * full data.
     */
    private List<JsonDriverCashList.DataBean.ResultBean> list;
    /**
     * Last page requested; OnComplete treats 1 as a fresh list and anything greater as a page to
     * append.
     */
    private int page = 1;
    @BindView(R.id.back_tv)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_deposit_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        aty_title.setText("提现记录");
        apiInfo = new ApiInfo(this, this);
        setRefresh(recordRefresh);
        recordAdapter = new RecordAdapter(WalletDepositRecordActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordView.setLayoutManager(linearLayoutManager);
        apiInfo.driverCashLists("1", "10", "");
        recordView.setAdapter(recordAdapter);

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showContent() {
        super.showContent();
        // Reset before the request so that its response replaces the list instead of being
        // appended.
        page = 1;
        apiInfo.driverCashLists("1", "10", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.driverCashLists("1", "10", "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Incremented before the request, so after two load-mores the call asks for page "3".
        page += 1;
        apiInfo.driverCashLists(String.valueOf(page), "10", "");
    }

    @Override
    public void OnComplete(String apiName, String jsonStr) {
        super.OnComplete(apiName, jsonStr);
        // Both are finished on every response because the callback does not know which gesture
        // started the request.
        recordRefresh.finishRefresh();
        recordRefresh.finishLoadMore();

        JsonDriverCashList jsonDriverCashList = gson.fromJson(jsonStr, JsonDriverCashList.class);
        JsonDriverCashList.DataBean dataBean = jsonDriverCashList.getData();

        if (dataBean == null)
            return;

        list = dataBean.getResult();
        int count = dataBean.getCount();
        // Page 1 replaces the data and scrolls back to its first item; later pages are appended.
        if (page == 1) {
            recordAdapter.setNewData(list);
            if (list.size() > 0) {
                recordView.smoothScrollToPosition(recordAdapter.getItemPosition(list.get(0)));
            }
        } else {
            recordAdapter.addData(list);
        }
        recordAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (list.size() == 0)
            recordAdapter.setEmptyView(R.layout.data_empty);

        // Stops load-more once the adapter holds the server's total; for example, a count of 23 is
        // reached after pages of 10, 10 and 3. A count of 0 never triggers this.
        if (count != 0 && recordAdapter.getData().size() == count)
            recordRefresh.finishLoadMoreWithNoMoreData();

        // While the empty layout is showing, both gestures are switched off; otherwise they are
        // switched on again.
        if (recordAdapter.hasEmptyView()) {
            recordRefresh.setEnableRefresh(false);
            recordRefresh.setEnableLoadMore(false);
        } else {
            recordRefresh.setEnableRefresh(true);
            recordRefresh.setEnableLoadMore(true);
        }
    }
}
