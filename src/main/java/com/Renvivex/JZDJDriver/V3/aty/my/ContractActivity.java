/*
 * Shows the driver's electronic contracts as a paged list with pull-to-refresh and load-more,
 * requesting 20 items per page. Each page reply goes through OnComplete, which replaces or appends
 * data depending on page and then updates the no-more-data and empty states. Tapping a contract
 * that is not yet signed asks the server for a signing URL and opens a web screen for result;
 * returning from it with a result intent refreshes the list. Error callbacks undo the page
 * increment of a failed load-more.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.ContractAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonContractBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractActivity extends BaseActivity {
    @BindView(R.id.order_log_view)
    RecyclerView order_log_view;
    @BindView(R.id.order_log_refresh)
    SmartRefreshLayout order_log_refresh;
    @BindView(R.id.back)
    TextView back_tv;

    /**
     * 1-based index of the last page requested. It is reset to 1 by refresh and showContent,
     * incremented by onLoadMore and decremented only when a load-more fails.
     */
    private int page = 1;
    private ContractAdapter contractAdapter;
    private List<JsonContractBean.DataBean.ListBean> dataBeanList;

    @Override
    protected void initData() {
        aty_title.setText("电子合同");
        apiInfo = new ApiInfo(this, this);
        setRefresh(order_log_refresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiInfo and the bound views are used right after super.onCreate, so both must be ready
        // by then. In this class apiInfo is assigned only in initData.
        showProgressDialog("加载中...", true, this);
        apiInfo.contractList("1", "20");
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        contractAdapter=new ContractAdapter();
        order_log_view.setLayoutManager(layoutManager);
        order_log_view.setAdapter(contractAdapter);

        // The back view's click is set by hand because the binding class does not attach one. It
        // returns result code 2012 with an empty intent.
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                setResult(2012,i);
                finish();
            }
        });
        contractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // contract_status 0 triggers a launch request whose reply carries the signing URL.
                // Any other status opens the detail route with the contract's code.
                if(contractAdapter.getData().get(position).getContract_status()==0){
                    apiInfo.contractLaunch();
                }else {
                    String driver_contract_code=contractAdapter.getData().get(position).getDriver_contract_code();
                      ARouter.getInstance().build("/order/ContractDETAty")
                            .withString("driver_contract_code",""+driver_contract_code)
                            .navigation();
                }

            }
        });
    }

    @Override
    public void OnComplete(String apiName, String result) {
        super.OnComplete(apiName, result);
        if (apiName.contains("contractList")) {
            order_log_refresh.finishLoadMore();
            order_log_refresh.finishRefresh();
            // Both refresh indicators are stopped before parsing, so they end even if the reply is
            // empty and this method returns early.
            JsonContractBean myOrderBeanData = gson.fromJson(result, JsonContractBean.class);
            if (myOrderBeanData == null) {
                return;
            }
            int count = myOrderBeanData.getCount();
            dataBeanList = myOrderBeanData.getData().getList();
            // Page 1 replaces the whole list and scrolls to its first item. Later pages are
            // appended after the items already shown.
            if (page == 1) {
                contractAdapter.setNewData(dataBeanList);
                if (dataBeanList.size() > 0) {
                    order_log_view.smoothScrollToPosition(contractAdapter.getItemPosition(dataBeanList.get(0)));
                }

            } else {
                contractAdapter.addData(dataBeanList);
            }
            contractAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

            // An empty page, including an empty later page, installs the empty-data layout on the
            // adapter.
            if (dataBeanList.size() == 0) {
                contractAdapter.setEmptyView(R.layout.data_empty);
            }

            // The total count decides when load-more stops. With count 45 and pages of 20, the
            // adapter holds 20, then 40, then 45 items, and only after page 3 is no-more-data set.
            // A count of 0 always re-enables loading.
            if (count != 0) {
                if (contractAdapter.getData().size() == count) {
                    order_log_refresh.finishLoadMoreWithNoMoreData();
                } else {
                    order_log_refresh.resetNoMoreData();
                }
            } else {
                order_log_refresh.resetNoMoreData();
            }

            // While the adapter reports an empty view, both gestures are turned off. When data
            // appears they are turned back on.
            if (contractAdapter.hasEmptyView()) {
                order_log_refresh.setEnableRefresh(false);
                order_log_refresh.setEnableLoadMore(false);
            } else {
                order_log_refresh.setEnableRefresh(true);
                order_log_refresh.setEnableLoadMore(true);

            }

        }

        // This is the reply to contractLaunch from the item click. data.contract_url is opened in
        // the web screen with request code 2011.
        if (apiName.contains("contractLaunch")){
            String url=null;
            try {
                JSONObject jsonObject =new JSONObject(result);
                // If data or contract_url is missing, a JSONException is thrown and only printed,
                // so no screen opens.
                url=jsonObject.getJSONObject("data").getString("contract_url");
                ARouter.getInstance().build("/order/ContractWEBAty")
                        .withString("title","合同签署")
                        .withString("url",""+url)
                        .navigation(this,2011);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips the refresh. ContractWebActivity's back handler always
        // supplies an intent, so leaving through it does trigger the refresh.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // This switches on the request code, 2011, that was used when the signing page was
            // opened. autoRefresh then goes through onRefresh and reloads page 1.
            case 2011:
                order_log_refresh.autoRefresh();
                break;
            default:
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_layout;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Resetting page to 1 keeps OnComplete in replace mode rather than append mode.
        page=1;
        apiInfo.contractList("1","20");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        page=1;
        apiInfo.contractList("1","20");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The increment happens before the request. If the request fails, the error callbacks
        // below take it back.
        page++;
        apiInfo.contractList(String.valueOf(page),"20");
    }

    @Override
    public void OnErrorCode(int code) {
        super.OnErrorCode(code);
        // Only a failed load-more changes page. For example, if loading page 3 fails, page returns
        // to 2, so the next pull asks for page 3 again. A failed refresh leaves page at 1.
        if (order_log_refresh.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }

    @Override
    public void OnError(String err) {
        super.OnError(err);
        if (order_log_refresh.getState() == RefreshState.Loading && page > 1) {
            page--;
        }
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }
}
