/*
 * Lists orders page by page with pull-to-refresh and load-more. Each request asks for ten orders
 * with the "paid" filter and the current time_key. onCreate requests the first page, and
 * onActivityCreated sets up the list, the adapter and the refresh listener. OnComplete replaces
 * the data on page 1 or appends it on later pages, then compares the shown total with the server
 * count to decide whether more pages remain. An EventBus event with index 0 restarts from page 1
 * with a new time_key, and tapping a row opens the detail screen through ARouter.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.MyOrderAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseFragment;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventOrderPayOrNoPay;
import com.Renvivex.JZDJDriver.V3.https.HttpListener;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderList;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderNoPayFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener {
    @BindView(R.id.order_view)
    RecyclerView orderView;
    @BindView(R.id.order_refresh)
    SmartRefreshLayout orderRefresh;
    private LinearLayoutManager linearLayoutManager;
    private ApiInfo apiInfo;
    private MyOrderAdapter myOrderAdapter;
    private List<JsonOrderList.DataBean> dataBeans;
    /**
     * page is the 1-based page last requested. onLoadMore raises it before its request, and
     * OnError lowers it again after a failed load.
     */
    private int page = 1;
    /**
     * Time filter sent with every request. It stays empty until an event with index 0 supplies a
     * key.
     */
    private String time_key="";
    public static OrderNoPayFragment newInstance() {
        OrderNoPayFragment orderNoPayFragment = new OrderNoPayFragment();
        return orderNoPayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInfo = new ApiInfo(getActivity(),this);
        if (!DeviceUtils.isDestroy(getActivity())){
            WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        }
        // This request goes out before onActivityCreated creates myOrderAdapter, so OnComplete
        // expects that setup to be done by the time the answer arrives.
        requestOrder("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        orderView.setLayoutManager(linearLayoutManager);
        orderRefresh.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the rows do not fill the screen.
        orderRefresh.setEnableLoadMoreWhenContentNotFull(false);
        myOrderAdapter = new MyOrderAdapter();
        orderView.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's order_code is read from the adapter's current data and passed
                // to the detail screen under "order_code".
                ARouter.getInstance().build("/myorder/MyOrderDetailsAty")
                        .withString("order_code",myOrderAdapter.getData().get(position).getOrder_code())
                        .navigation();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_no_pay;
    }
    @Override
    public void OnComplete(String type, String data) {
        try{
            // Both finish calls run whichever gesture started the request, so the refresh and
            // load-more indicators both stop.
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            WaitDialog.dismiss();
            JsonOrderList json = gson.fromJson(data, JsonOrderList.class);
            if (json == null){
                return;
            }
            int count = json.getCount();
            dataBeans = json.getData();
            // Page 1 replaces the list and scrolls back to its first row; later pages are appended
            // below the existing rows.
            if (page ==1){
                myOrderAdapter.setNewData(dataBeans);
                if (dataBeans.size() > 0) {
                    orderView.smoothScrollToPosition(myOrderAdapter.getItemPosition(dataBeans.get(0)));
                }
            }else{
                myOrderAdapter.addData(dataBeans);
            }
            myOrderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            if (dataBeans.size() ==0 ){
                myOrderAdapter.setEmptyView(R.layout.data_empty);
            }
            // Worked example: with count 25, three pages give 10+10+5=25 rows, which matches, so
            // load-more is marked finished. After two pages, 20 does not match 25, so load-more
            // stays available. A count of 0 just clears the no-more flag.
            if (count == 0) {
                orderRefresh.resetNoMoreData();
            }else {
                if (myOrderAdapter.getData().size() == count) {
                    orderRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    orderRefresh.resetNoMoreData();
                }
            }
            // While the adapter reports an empty view, pull and load-more are both turned off, so
            // a new request then comes only from the EventBus event.
            if (myOrderAdapter.hasEmptyView()){
                orderRefresh.setEnableRefresh(false);
                orderRefresh.setEnableLoadMore(false);
            }else {
                orderRefresh.setEnableRefresh(true);
                orderRefresh.setEnableLoadMore(true);
            }
        }catch (Exception e){
            // Any parse or UI failure closes the dialog and logs the error; page is left unchanged
            // here.
            WaitDialog.dismiss();
            Log.e("OrderNoPayFragment", "OnComplete failed", e);
        }
    }

    @Override
    public void OnError(String error) {
        // Undoing the increment from onLoadMore makes the next load-more ask for the same page
        // again; at page 1 it stays 1.
        if (page > 1) page--;
        try{
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            WaitDialog.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void OnErrorCode(int code) {
        // Only stops the indicators and the dialog; page is left as it is.
        try{
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            WaitDialog.dismiss();
        }catch (Exception e){

        }
    }
    @Subscribe
    public void setOrderPay(EventOrderPayOrNoPay eventOrderLogin){
        // Only index 0 is handled. A new key resets page to 1 and fetches the first page filtered
        // by that key.
        if (eventOrderLogin.getIndex() ==0){
            page =1;
            time_key =eventOrderLogin.getKey();
            if (!DeviceUtils.isDestroy(getActivity())){
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
            }
            requestOrder("1");
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if a subscriber registers twice, so the check prevents a second
        // registration when the view is created again. Unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 页面、每页条数
     * @param pagenum
     */
    private void requestOrder(String pagenum){
        // Every page asks for 10 orders with the current time_key and the "paid" filter.
        apiInfo.oderList(pagenum,"10",time_key,"paid");
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so the request and the later OnComplete use the
        // new number.
        ++page;
        requestOrder(String.valueOf(page));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 but keeps the current time_key.
        page =1;
        requestOrder("1");
    }
}
