/*
 * Shows the driver's unpaid orders in a paged pull-to-refresh list, and when a row is tapped,
 * opens the screen that matches the order's status alias. Every server call goes through ApiInfo
 * with this fragment as listener, and every reply arrives in OnComplete, OnError or OnErrorCode. A
 * list reply replaces or extends the adapter's rows. A "getDriverOrderDetails" reply is unpacked
 * into fee strings and forwarded to the account screen. The tap handler, the EventBus subscriber
 * and the reply handlers share the fields page, time_key, remarks and order_mode_code. Before each
 * navigation, the code writes heartbeat and return flags into the GetInstanceInfo singleton.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.Renvivex.JZDJDriver.V3.json.JsonPayInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh/load-more listener and as the HTTP callback, so the list requests and
 * the details request both report back through the same OnComplete.
 */
public class OrderPayFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener {

    /**
     * Its refresh and load-more gestures are routed to this fragment in onActivityCreated. Every
     * reply and error handler stops its spinners.
     */
    @BindView(R.id.order_chose_refresh)
    SmartRefreshLayout orderRefresh;

    /**
     * Uses a vertical LinearLayoutManager and the order adapter, both attached in
     * onActivityCreated.
     */
    @BindView(R.id.order_chose_view)
    RecyclerView orderView;
    /**
     * Holds every row loaded so far. A page-1 reply replaces its data and later pages append to
     * it, so its size is compared with the server's total count.
     */
    private MyOrderAdapter myOrderAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the rows of the most recent reply, not the whole list.
     */
    private List<JsonOrderList.DataBean> dataBeans;
    /**
     * One-based number of the page last requested. onLoadMore pre-increments it, onRefresh and the
     * event subscriber reset it to 1, and the error handlers step it back after a failed
     * load-more.
     */
    private int page = 1;
    private ApiInfo apiInfo;
    /**
     * Rewritten on every tap before any branch runs. OnComplete reads it later, so it forwards the
     * remarks of the most recently tapped row, or "暂无备注" when that row had none.
     */
    private String remarks;
    /**
     * Filter passed with every list request. It stays empty until an EventOrderPayOrNoPay with
     * index 1 supplies a key, and that key is then kept for later refreshes and load-mores.
     */
    private String time_key = "";
    /**
     * Saved when a "选择付款" row is tapped, because it is needed only later, when the asynchronous
     * details reply reaches OnComplete.
     */
    private String order_mode_code = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_pay;
    }

    public static OrderPayFragment newInstance() {
        return new OrderPayFragment();
    }

    /**
     * Starts loading page 1 when the fragment is created, before its view exists. The API client
     * is created here first, because requestOrder uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiInfo = new ApiInfo(getActivity(), this);
        // The wait dialog is shown only when DeviceUtils.isDestroy reports false for the host. The
        // cast means the host must be an AppCompatActivity.
        if (!DeviceUtils.isDestroy(getActivity())) WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        // Requests page "1", which matches the initial value of page, so a later onLoadMore
        // correctly asks for page 2.
        requestOrder("1");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, and onViewCreated runs again whenever the view is recreated while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than when the view goes away, so filter events are still
        // received while the view is being recreated. The check skips the call when registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All list wiring is done here; the click handler below reads rows straight from the
        // adapter by position.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        orderView.setLayoutManager(linearLayoutManager);
        orderRefresh.setOnRefreshLoadMoreListener(this);
        // With this off, a first page too short to fill the screen does not trigger an automatic
        // load-more.
        orderRefresh.setEnableLoadMoreWhenContentNotFull(false);
        myOrderAdapter = new MyOrderAdapter();
        orderView.setAdapter(myOrderAdapter);
        // Dispatches on the tapped row's status alias. The checks are separate ifs, but they
        // compare one alias against distinct strings, so at most one branch acts on a given tap.
        myOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Runs before any branch, because every branch that leaves this screen forwards
                // remarks.
                if (myOrderAdapter.getData() != null) {
                    if (!RxTool.isNullString(myOrderAdapter.getData().get(position).getRemarks())) {
                        remarks = myOrderAdapter.getData().get(position).getRemarks();
                    } else {
                        remarks = "暂无备注";
                    }
                }
                // The three pickup-stage aliases all go to AlreadyOrderAty; the switch below only
                // picks the step name and heartbeat mode.
                if (myOrderAdapter.getData() != null && myOrderAdapter.getData().get(position).getStatus() != null &&
                        ("刚刚接单".equals(myOrderAdapter.getData().get(position).getStatus().getAlias()) ||
                                "前往接驾".equals(myOrderAdapter.getData().get(position).getStatus().getAlias()) ||
                                "等待乘客".equals(myOrderAdapter.getData().get(position).getStatus().getAlias()))) {
                    // Cleared before navigating away, in every branch that changes screens here
                    // except the plain details view.
                    GetInstanceInfo.getInstance().isMainActivity = false;
                    Bundle bundle = new Bundle();
                    // Maps the alias to a step and heartbeat mode. For example, "等待乘客" gives step
                    // "driverWait" and mode "wait_driver".
                    switch (myOrderAdapter.getData().get(position).getStatus().getAlias()) {
                        case "刚刚接单":
                            bundle.putString("step", "driverLink");
                            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                            break;
                        case "等待乘客":
                            bundle.putString("step", "driverWait");
                            GetInstanceInfo.getInstance().heat_beat_mode = "wait_driver";
                            break;
                        case "前往接驾":
                            bundle.putString("step", "driverGoWay");
                            GetInstanceInfo.getInstance().heat_beat_mode = "go_way_driver";
                            break;
                        default:
                            break;
                    }

                    // Marks the target screen as being re-entered for an existing order rather
                    // than a newly accepted one.
                    bundle.putBoolean("isRelink", true);
                    String changeName;
                    double latitude, longitude;
                    // A start name stored in preferences under "ride_change_name" takes priority
                    // over the order's own start name.
                    if (!RxTool.isNullString(RxSPTool.getString(getActivity(), "ride_change_name"))) {
                        changeName = RxSPTool.getString(getActivity(), "ride_change_name");
                    } else {
                        changeName = myOrderAdapter.getData().get(position).getStart_name();
                    }
                    // Stored coordinates are used only when both ride_lat and ride_lng are
                    // non-empty. If either is empty, both values come from the order's start
                    // coordinate, so a stored latitude is never paired with the order's longitude.
                    if (!RxTool.isNullString(RxSPTool.getString(getActivity(), "ride_lat"))
                            && !RxTool.isNullString(RxSPTool.getString(getActivity(), "ride_lng"))) {
                        latitude = Double.parseDouble(RxSPTool.getString(getActivity(), "ride_lat"));
                        longitude = Double.parseDouble(RxSPTool.getString(getActivity(), "ride_lng"));
                    } else {
                        latitude = Double.parseDouble(myOrderAdapter.getData().get(position).getStart_coordinate().getLat());
                        longitude = Double.parseDouble(myOrderAdapter.getData().get(position).getStart_coordinate().getLng());
                    }
                    // Stays 0.0/0.0 when the order has no end coordinate, so the target screen
                    // always receives both end values.
                    double end_latitude = 0.0, end_longitude = 0.0;
                    if (myOrderAdapter.getData().get(position).getEnd_coordinate() != null) {
                        end_latitude = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLat());
                        end_longitude = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLng());
                    }

                    bundle.putString("start_name", changeName);
                    bundle.putDouble("start_lat", latitude);
                    bundle.putDouble("start_lng", longitude);
                    bundle.putDouble("end_lat", end_latitude);
                    bundle.putDouble("end_lng", end_longitude);
                    bundle.putString("consumer_phone", myOrderAdapter.getData().get(position).getConsumer_phone());
                    bundle.putString("order_count", myOrderAdapter.getData().get(position).getOrder_count());
                    bundle.putString("consumer_name", myOrderAdapter.getData().get(position).getConsumer_name());
                    // When the order has no end name, it is replaced by the placeholder text, so
                    // end_name is always present.
                    if (!RxTool.isNullString(myOrderAdapter.getData().get(position).getEnd_name()))
                        bundle.putString("end_name", myOrderAdapter.getData().get(position).getEnd_name());
                    else
                        bundle.putString("end_name", "暂未设置目的地");
                    bundle.putString("mode_name", myOrderAdapter.getData().get(position).getOrder_mode().getName());
                    bundle.putString("open_name", myOrderAdapter.getData().get(position).getOpen_name());
                    bundle.putString("plate", myOrderAdapter.getData().get(position).getPlate());
                    bundle.putString("vin_no", myOrderAdapter.getData().get(position).getVin_no());
                    bundle.putString("order_source", myOrderAdapter.getData().get(position).getOrder_source());
                    bundle.putString("remarks", remarks);
                    // An arrive-time stamp equal to "未设置" is sent as "0"; any other stamp is
                    // passed through unchanged.
                    if ("未设置".equals(myOrderAdapter.getData().get(position).getArrive_time().getStamp()))
                        bundle.putString("arriveTimeBean", "0");
                    else
                        bundle.putString("arriveTimeBean", myOrderAdapter.getData().get(position).getArrive_time().getStamp());
                    // consumerVip is put only when the order carries VIP data; otherwise the key
                    // is absent rather than null.
                    if (myOrderAdapter.getData().get(position).getConsumer_vip() != null) {
                        bundle.putString("consumerVip", myOrderAdapter.getData().get(position).getConsumer_vip().getAlias());
                    }
                    bundle.putString("order_mode_code", myOrderAdapter.getData().get(position).getOrder_mode().getOrder_mode_code());
                    // Everything travels inside a single Bundle under the key "already_order", so
                    // the receiver must unpack it from there rather than read top-level extras.
                    ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withBundle("already_order", bundle).navigation();
                }
                // For "服务途中", the cruise screen is opened with heartbeat mode "on_way_order" and
                // fd_return set to 1.
                if (myOrderAdapter.getData() != null && myOrderAdapter.getData().get(position).getStatus() != null &&
                        "服务途中".equals(myOrderAdapter.getData().get(position).getStatus().getAlias())) {
                    GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order";
                    GetInstanceInfo.getInstance().isMainActivity = false;
                    GetInstanceInfo.getInstance().fd_return = 1;
                    double ri_fd_lat = 0.0;
                    double ri_fd_lng = 0.0;
                    if (myOrderAdapter.getData().get(position).getEnd_coordinate() != null) {
                        ri_fd_lat = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLat());
                        ri_fd_lng = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLng());
                    }
                    // Extras are passed individually here, not in a bundle. The order count uses
                    // the key "orderCount", not the "order_count" used for AlreadyOrderAty.
                    ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            .withDouble("end_lat", ri_fd_lat)
                            .withString("mode_name", myOrderAdapter.getData().get(position).getOrder_mode().getName())
                            .withString("remarks", remarks)
                            .withString("order_mode_code", myOrderAdapter.getData().get(position).getOrder_mode().getOrder_mode_code())
                            .withDouble("end_lng", ri_fd_lng)
                            .withString("plate", myOrderAdapter.getData().get(position).getPlate())
                            .withString("order_source", myOrderAdapter.getData().get(position).getOrder_source())
                            .withString("consumerVip", myOrderAdapter.getData().get(position).getConsumer_vip() != null ? myOrderAdapter.getData().get(position).getConsumer_vip().getAlias() : null)
                            .withString("open_name", myOrderAdapter.getData().get(position).getOpen_name())
                            .withString("consumer_name", myOrderAdapter.getData().get(position).getConsumer_name())
                            .withString("orderCount", myOrderAdapter.getData().get(position).getOrder_count())
                            .navigation();
                }
                // For "途中等待", the handling matches the previous branch except that the heartbeat
                // mode is "wait_order".
                if (myOrderAdapter.getData() != null && myOrderAdapter.getData().get(position).getStatus() != null &&
                        "途中等待".equals(myOrderAdapter.getData().get(position).getStatus().getAlias())) {
                    GetInstanceInfo.getInstance().heat_beat_mode = "wait_order";
                    GetInstanceInfo.getInstance().isMainActivity = false;
                    GetInstanceInfo.getInstance().fd_return = 1;
                    double ri_fd_lat = 0.0;
                    double ri_fd_lng = 0.0;
                    if (myOrderAdapter.getData().get(position).getEnd_coordinate() != null) {
                        ri_fd_lat = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLat());
                        ri_fd_lng = Double.parseDouble(myOrderAdapter.getData().get(position).getEnd_coordinate().getLng());
                    }
                    // The only extra beyond the previous branch is "relink_wait", which the cruise
                    // screen can use to tell this resume case apart.
                    ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            .withDouble("end_lat", ri_fd_lat).withString("relink_wait", "relink_wait")
                            .withString("mode_name", myOrderAdapter.getData().get(position).getOrder_mode().getName())
                            .withString("remarks", remarks)
                            .withString("order_mode_code", myOrderAdapter.getData().get(position).getOrder_mode().getOrder_mode_code())
                            .withDouble("end_lng", ri_fd_lng)
                            .withString("plate", myOrderAdapter.getData().get(position).getPlate())
                            .withString("order_source", myOrderAdapter.getData().get(position).getOrder_source())
                            .withString("consumerVip", myOrderAdapter.getData().get(position).getConsumer_vip() != null ? myOrderAdapter.getData().get(position).getConsumer_vip().getAlias() : null)
                            .withString("open_name", myOrderAdapter.getData().get(position).getOpen_name())
                            .withString("consumer_name", myOrderAdapter.getData().get(position).getConsumer_name())
                            .withString("orderCount", myOrderAdapter.getData().get(position).getOrder_count())
                            .navigation();
                }
                // Paying does not navigate directly. It requests the order details, and the move
                // to the account screen happens in OnComplete once that reply arrives.
                if (myOrderAdapter.getData() != null && myOrderAdapter.getData().get(position).getStatus() != null &&
                        "选择付款".equals(myOrderAdapter.getData().get(position).getStatus().getAlias())) {
                    // The dialog stays up until OnComplete or an error handler dismisses it.
                    if (!DeviceUtils.isDestroy(getActivity()))
                        WaitDialog.show((AppCompatActivity) getActivity(), "获取付款信息...");
                    order_mode_code = myOrderAdapter.getData().get(position).getOrder_mode().getOrder_mode_code();
                    apiInfo.getDriverOrderDetails(myOrderAdapter.getData().get(position).getOrder_code(), "0", "1", "0");
                }
                // For "等待结账", only the details screen opens, with the order code, and no singleton
                // flags change.
                if (myOrderAdapter.getData() != null && myOrderAdapter.getData().get(position).getStatus() != null &&
                        "等待结账".equals(myOrderAdapter.getData().get(position).getStatus().getAlias())) {
                    ARouter.getInstance().build("/myorder/MyOrderDetailsAty").withString("order_code", myOrderAdapter.getData().get(position).getOrder_code()).navigation();
                }
            }
        });
    }

    /**
     * Always asks for 10 unpaid orders per page with the current time_key. The caller must keep
     * the page field in step with the argument, because the reply handler reads page, not this
     * argument.
     */
    private void requestOrder(String page) {
        apiInfo.oderList(page, "10", time_key, "unpaid");
    }

    /**
     * Only events with index 1 are handled; any other index is ignored. Handling one resets
     * paging, stores the event's key as the new filter and reloads page 1.
     */
    @Subscribe
    public void setOrderPay(EventOrderPayOrNoPay eventOrderPayOrNoPay) {
        if (1 == eventOrderPayOrNoPay.getIndex()) {
            page = 1;
            time_key = eventOrderPayOrNoPay.getKey();
            if (!DeviceUtils.isDestroy(getActivity())) WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
            requestOrder("1");
        }

    }

    /**
     * Replies are told apart only by the request URL. Any URL without "getDriverOrderDetails" is
     * treated as an order-list reply.
     */
    @Override
    public void OnComplete(String url, String json) {
        if (url.contains("getDriverOrderDetails")) {
            try {
                // The dialog is dismissed before parsing, so the early returns below still clear
                // it.
                WaitDialog.dismiss();
                JsonPayInfo jsonPayInfo = gson.fromJson(json, JsonPayInfo.class);
                JsonPayInfo.DataBean dataBean = jsonPayInfo.getData();
                // A reply without data or without order_synchronization ends here silently, with
                // no navigation.
                if (dataBean == null) return;
                JsonPayInfo.DataBean.OrderSynchronizationBean orderSynchronizationBean = dataBean.getOrder_synchronization();
                if (orderSynchronizationBean == null) return;
                // Each fee value starts as null and stays null when its part is missing from the
                // reply, so the account screen receives null for that extra.
                String amount = null;
                String far_area_amount = null;
                String starting_amount = null;
                String wait_amount = null;
                String wait_duration = null;
                String distance_amount = null;
                String duration_amount = null;
                String free_area_distance = null;
                String free_area_duration = null;
                String on_way_distance = null;
                String on_way_duration = null;
                String un_free_area_distance = null;
                String order_equity = null;
                String out_time_free_area_distance = null;
                String billno = null;
                String finish_amount = null;
                String consumer_bear = null, consumer_offer = null, reduction_fee = null, dynamic_markup_amount = null, return_trip_fee = null, sleet_fee = null, delay_reduction_fee = null;
                String delay_fee = null;
                // Each remaining block follows the same pattern: read the nested value's string
                // only when that part is present.
                if (orderSynchronizationBean.getAmount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.AmountBean amountBean = orderSynchronizationBean.getAmount();
                    amount = amountBean.getVal();
                }
                if (orderSynchronizationBean.getFar_area_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FarAreaAmountBean farAreaAmountBean = orderSynchronizationBean.getFar_area_amount();
                    far_area_amount = farAreaAmountBean.getVal();
                }
                if (orderSynchronizationBean.getStarting_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.StartingAmountBean startingAmountBean = orderSynchronizationBean.getStarting_amount();
                    starting_amount = startingAmountBean.getVal();
                }
                if (orderSynchronizationBean.getWait_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.WaitAmountBean waitAmountBean = orderSynchronizationBean.getWait_amount();
                    wait_amount = waitAmountBean.getVal();
                }
                if (orderSynchronizationBean.getWait_duration() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.WaitDurationBean waitDurationBean = orderSynchronizationBean.getWait_duration();
                    wait_duration = waitDurationBean.getVal();
                }
                if (orderSynchronizationBean.getDistance_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.DistanceAmountBean distanceAmountBean = orderSynchronizationBean.getDistance_amount();
                    distance_amount = distanceAmountBean.getVal();
                }
                if (orderSynchronizationBean.getDuration_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.DurationAmountBean durationAmountBean = orderSynchronizationBean.getDuration_amount();
                    duration_amount = durationAmountBean.getVal();
                }
                if (orderSynchronizationBean.getFree_area_distance() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FreeAreaDistanceBean freeAreaDistanceBean = orderSynchronizationBean.getFree_area_distance();
                    free_area_distance = freeAreaDistanceBean.getVal();
                }
                if (orderSynchronizationBean.getFree_area_duration() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FreeAreaDurationBean freeAreaDurationBean = orderSynchronizationBean.getFree_area_duration();
                    free_area_duration = freeAreaDurationBean.getVal();
                }
                if (orderSynchronizationBean.getOn_way_distance() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.OnWayDistanceBean onWayDistanceBean = orderSynchronizationBean.getOn_way_distance();
                    on_way_distance = onWayDistanceBean.getVal();
                }
                if (orderSynchronizationBean.getOn_way_duration() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.OnWayDurationBean onWayDurationBean = orderSynchronizationBean.getOn_way_duration();
                    on_way_duration = onWayDurationBean.getVal();
                }
                if (orderSynchronizationBean.getUn_free_area_distance() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.UnFreeAreaDistanceBean unFreeAreaDistanceBean = orderSynchronizationBean.getUn_free_area_distance();
                    un_free_area_distance = unFreeAreaDistanceBean.getVal();
                }
                if (orderSynchronizationBean.getOrder_equity() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.OrderEquityBean orderEquityBean = orderSynchronizationBean.getOrder_equity();
                    order_equity = orderEquityBean.getVal();
                }
                if (orderSynchronizationBean.getOut_time_free_area_distance() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.OutTimeFreeAreaDistanceBean
                            outTimeFreeAreaDistanceBean = orderSynchronizationBean.getOut_time_free_area_distance();
                    out_time_free_area_distance = outTimeFreeAreaDistanceBean.getVal();
                }
                // billno is a plain string in the reply, not a wrapper object, so it is copied
                // directly.
                if (orderSynchronizationBean.getBillno() != null) {
                    billno = orderSynchronizationBean.getBillno();
                }
                if (orderSynchronizationBean.getFinish_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getFinish_amount();
                    finish_amount = finishAmountBean.getVal();
                }
                // These later fee parts all use the FinishAmountBean type, and each is read the
                // same way through getVal.
                if (orderSynchronizationBean.getConsumer_bear() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getConsumer_bear();
                    consumer_bear = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getConsumer_offer() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getConsumer_offer();
                    consumer_offer = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getReduction_fee() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getReduction_fee();
                    reduction_fee = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getDynamic_markup_amount() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getDynamic_markup_amount();
                    dynamic_markup_amount = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getReturn_trip_fee() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getReturn_trip_fee();
                    return_trip_fee = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getSleet_fee() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getSleet_fee();
                    sleet_fee = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getDelay_reduction_fee() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getDelay_reduction_fee();
                    delay_reduction_fee = finishAmountBean.getVal();
                }
                if (orderSynchronizationBean.getDelay_fee() != null) {
                    JsonPayInfo.DataBean.OrderSynchronizationBean.FinishAmountBean finishAmountBean = orderSynchronizationBean.getDelay_fee();
                    delay_fee = finishAmountBean.getVal();
                }

                // Resets the heartbeat to "normal" and sets fd_return to 0, unlike the en-route
                // branches, which set it to 1.
                GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                GetInstanceInfo.getInstance().isMainActivity = false;
                GetInstanceInfo.getInstance().fd_return = 0;

                // order_source comes from the GetInstanceInfo singleton, not from the tapped row.
                // remarks and order_mode_code come from the fields set at tap time.
                ARouter.getInstance().build("/account/AccountAty")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        .withString("starting_amount", starting_amount)
                        .withString("remarks", remarks)
                        .withString("order_equity", order_equity)
                        .withString("duration_amount", duration_amount)
                        .withString("order_mode_code", order_mode_code)
                        .withString("distance_amount", distance_amount)
                        .withString("wait_amount", wait_amount)
                        .withString("far_area_amount", far_area_amount)
                        .withString("amount", amount)
                        .withString("on_way_distance", on_way_distance)
                        .withString("free_area_distance", free_area_distance)
                        .withString("un_free_area_distance", un_free_area_distance)
                        .withString("out_time_free_area_distance", out_time_free_area_distance)
                        .withString("on_way_duration", on_way_duration)
                        .withString("free_area_duration", free_area_duration)
                        .withString("wait_duration", wait_duration)
                        .withString("order_source", GetInstanceInfo.getInstance().order_source)
                        .withString("billno", billno)
                        .withString("finish_amount", finish_amount)
                        .withString("consumer_bear", consumer_bear)
                        .withString("consumer_offer", consumer_offer)
                        .withString("reduction_fee", reduction_fee)
                        .withString("dynamic_markup_amount", dynamic_markup_amount)
                        .withString("return_trip_fee", return_trip_fee)
                        .withString("sleet_fee", sleet_fee)
                        .withString("delay_reduction_fee", delay_reduction_fee)
                        .withString("delay_fee", delay_fee)
                        .navigation();
            } catch (Exception e) {
                // Any failure while unpacking is only printed; the user stays on this list with
                // the dialog already dismissed.
                e.printStackTrace();
            }
        } else {
            try {
                // Spinners and the dialog are stopped first, so a parse failure caught below never
                // leaves them running.
                orderRefresh.finishLoadMore();
                orderRefresh.finishRefresh();
                WaitDialog.dismiss();
                JsonOrderList jsonOrderList = gson.fromJson(json, JsonOrderList.class);
                // A null parse result ends the handler here, with the adapter left as it was.
                if (jsonOrderList == null) return;
                int count = jsonOrderList.getCount();
                dataBeans = jsonOrderList.getData();
                // Page 1 replaces the rows and then scrolls to the position of the first new row,
                // which brings the list back to its top.
                if (page == 1) {
                    myOrderAdapter.setNewData(dataBeans);
                    if (dataBeans.size() > 0) {
                        int bottomPosition = myOrderAdapter.getItemPosition(dataBeans.get(0));
                        orderView.smoothScrollToPosition(bottomPosition);
                    }
                } else {
                    // Later pages are appended, so the adapter ends up holding every page loaded
                    // so far.
                    myOrderAdapter.addData(dataBeans);
                }
                myOrderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
                // An empty reply page sets the data_empty layout as the adapter's empty view.
                if (dataBeans.size() == 0) {
                    myOrderAdapter.setEmptyView(R.layout.data_empty);
                }
                // Loading stops once the adapter holds the server's full count. For example, with
                // a count of 23 and 10 rows per page, pages of 10, 10 and 3 make 23, so no further
                // load-more is offered. A count of 0 never triggers this.
                if ((count != 0) && (myOrderAdapter.getData().size() == count)) {
                    orderRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    orderRefresh.resetNoMoreData();
                }
                // While an empty view is set, both gestures are turned off; otherwise both are
                // turned back on.
                if (myOrderAdapter.hasEmptyView()) {
                    orderRefresh.setEnableRefresh(false);
                    orderRefresh.setEnableLoadMore(false);
                } else {
                    orderRefresh.setEnableRefresh(true);
                    orderRefresh.setEnableLoadMore(true);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A failed request clears the dialog and the spinners. A failed load-more steps the page
     * counter back; the list stays as it was.
     */
    @Override
    public void OnError(String error) {
        try {
            WaitDialog.dismiss();
            // For example, if loading page 3 fails, page drops back to 2, so the next load-more
            // asks for page 3 again. A failed refresh keeps page at 1.
            if (orderRefresh.getState() == RefreshState.Loading && page > 1) page--;
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
        } catch (Exception ignored) {
        }
    }

    /**
     * Error codes get the same treatment as a failed request: the dialog and spinners are cleared
     * and a failed load-more steps the page counter back.
     */
    @Override
    public void OnErrorCode(int code) {
        try {
            WaitDialog.dismiss();
            if (orderRefresh.getState() == RefreshState.Loading && page > 1) page--;
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increments, so after page 1 this requests page 2; the reply handler then appends
        // because page is no longer 1.
        requestOrder(String.valueOf(++page));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh resets paging but keeps the current time_key filter.
        page = 1;
        requestOrder("1");
    }
}
