/*
 * Lists orders in three tabs (driving, reservation and inspection), each with an unfinished and a
 * finished filter, and pages through them with pull-to-refresh and load-more on one shared refresh
 * layout. Tab selection, the two filter buttons, onRefresh, onLoadMore and onResume all read
 * tabIndex, clickIndex and page to send the same list requests through apiInfo. OnComplete then
 * routes each reply by its url to the adapter of the tab that is current when the reply arrives.
 * Tapping an unfinished row writes the order into the GetInstanceInfo singleton, routes to a
 * screen chosen by its status alias and usually finishes this list. For the "选择付款" status,
 * navigation waits for a fee-details reply, and the tap leaves remarks and order_mode_code in
 * fields for that reply to use.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.newversion

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.MyOrderAdapter
import com.Renvivex.JZDJDriver.V3.adapter.MyReservationOrderAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.aty.FinishQrcodeActivity
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.inspect.adapter.InspectOrderListAdapter
import com.Renvivex.JZDJDriver.V3.inspect.aty.InspectActivity
import com.Renvivex.JZDJDriver.V3.inspect.aty.InspectOrderDetailsActivity
import com.Renvivex.JZDJDriver.V3.json.JsonOrderList
import com.Renvivex.JZDJDriver.V3.json.JsonPayInfo
import com.Renvivex.JZDJDriver.V3.json.inspect.DataInspectOrderList
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.kongzue.dialog.v3.WaitDialog
import com.luck.picture.lib.tools.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.selnevo.easypay.GetInstanceInfo
import kotlinx.android.synthetic.main.activity_all_order_list.*

class AllOrderListActivity : BaseActivity(), OnRefreshLoadMoreListener {
    // Adapter for tab 0. It is created the first time that tab is selected and kept, so going back
    // to the tab reuses it. OnComplete dereferences it with !! whenever tabIndex is 0.
    private var myOrderAdapter: MyOrderAdapter? = null
    // Adapter for tab 2, created the first time that tab is selected. The inspection branch of
    // OnComplete only reaches it through ?.let, so an inspection reply that arrives while it is
    // still null updates no rows.
    private var inspectOrderListAdapter: InspectOrderListAdapter? = null
    // Adapter for tab 1. The order-list branch of OnComplete writes to it for any tabIndex other
    // than 0, not only for 1.
    private var myReservationOrderAdapter: MyReservationOrderAdapter? = null
    // Position of the selected tab. Every load path switches on it to choose the request, and
    // OnComplete uses it to choose the target adapter. It stays 0 until a tab is actually
    // selected, because the tabs are added without selecting one.
    private var tabIndex: Int = 0
    // 0 is the unfinished filter and 1 the finished one. It picks the request parameters and also
    // what a row tap does: resume the order, or just open its details. Selecting a tab resets it
    // to 0.
    private var clickIndex = 0//点击 默认未完成
    // 1-based page of the list on screen. Tab selection, the filter buttons, onRefresh and
    // onResume set it to 1, and onLoadMore raises it before requesting. OnComplete replaces the
    // rows when it is 1 and appends them otherwise.
    private var page: Int = 1
    // Note text of the last tapped order, or the placeholder "暂无备注" when the order has none. It is
    // captured at tap time and read again when the details reply builds the /account/AccountAty
    // extras, so the tap must set it before getDriverOrderDetails is sent.
    private var remarks: String? = null
    // Order mode of the row tapped in the "选择付款" state. It is kept in a field because navigation
    // happens later in OnComplete, where the tapped row is no longer at hand.
    private var order_mode_code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Wires the title, back button, tab listener, filter buttons and refresh listener, then picks
    // a starting tab from stored counters. Selecting that tab is what sends the first list
    // request; nothing here calls the list API directly.
    override fun initData() {
        aty_title.text = "我的订单"
        // Every list and details request in this class goes through this instance. The replies are
        // handled in the OnComplete, OnError and OnErrorCode overrides below, and OnComplete tells
        // them apart by url substring.
        apiInfo = ApiInfo(this, this)
        back_tv.setOnClickListener { finish() }

        // Adapters are attached to the RecyclerView only in this listener. Tapping the tab that is
        // already selected does nothing, because onTabReselected is empty.
        all_order_tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Switching tabs always starts from the unfinished filter on page 1 with remarks
            // cleared. The filter buttons are restyled to match, the tab's adapter gets fresh
            // click listeners, and page 1 is requested.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Opening a tab clears the red badge that the startup counters may have put on
                    // it.
                    tab.removeBadge()
                    tabIndex = tab.position
                    clickIndex = 0
                    page = 1
                    remarks = null
                    // Same styling as the order_not_finish click handler, so the buttons agree
                    // with clickIndex = 0.
                    order_not_finish.setBackgroundResource(R.drawable.shape_main_btn_check)
                    order_not_finish.setTextColor(ContextCompat.getColor(this@AllOrderListActivity, R.color.colorBase))
                    order_finish.setBackgroundResource(R.color.transparent)
                    order_finish.setTextColor(ContextCompat.getColor(this@AllOrderListActivity, R.color.color999))
                    when (tabIndex) {
                        0 -> {
                            // Created once and reused. Its rows persist until the next page-1
                            // reply for this tab replaces them.
                            if (myOrderAdapter == null)
                                myOrderAdapter = MyOrderAdapter()
                            //代驾单
                            myOrderAdapter?.let {
                                all_order_recycle.adapter = it
                                // Registered again on every selection of tab 0. The lambda reads
                                // clickIndex and remarks when the row is tapped, so it follows
                                // later filter changes without being registered again.
                                it.setOnItemClickListener { adapter, view, position ->
                                    if (!RxTool.isFastClick()) {
                                        when (clickIndex) {
                                            0 -> {
                                                // Unfinished filter. A null data list ignores the
                                                // tap. Otherwise the status alias picks the route;
                                                // it can equal only one of the strings tested below,
                                                // so at most one branch runs, and other statuses do
                                                // nothing beyond setting remarks.
                                                if (it.data != null) {
                                                    // Computed before any status check so the
                                                    // /already_order/AlreadyOrderAty,
                                                    // /navigation/cruiseAty and payment paths all pass
                                                    // the same value. A null or empty note becomes
                                                    // "暂无备注", so remarks is never null after this line.
                                                    remarks = if (!RxTool.isNullString(it.data[position].remarks)) {
                                                        it.data[position].remarks
                                                    } else {
                                                        "暂无备注"
                                                    }
                                                    // The three statuses "刚刚接单", "前往接驾" and "等待乘客" all
                                                    // go to the /already_order/AlreadyOrderAty route
                                                    // with one bundle under "already_order" and isRelink
                                                    // set to true.
                                                    if (it.data[position].status != null && ("刚刚接单" == it.data[position].status.alias || "前往接驾" == it.data[position].status.alias || "等待乘客" == it.data[position].status.alias)) {
                                                        // The GetInstanceInfo singleton carries the active
                                                        // order code and flags to the next screen, so it is
                                                        // written before navigation, and isMainActivity is
                                                        // cleared on this path.
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        val bundle = Bundle()
                                                        // Each of the three statuses sets a bundle step and
                                                        // a heat_beat_mode on the singleton. For example,
                                                        // "前往接驾" gives step driverGoWay and mode
                                                        // go_way_driver, and "等待乘客" gives driverWait and
                                                        // wait_driver.
                                                        when (it.data[position].status.alias) {
                                                            "刚刚接单" -> {
                                                                bundle.putString("step", "driverLink")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "normal"
                                                            }
                                                            "前往接驾" -> {
                                                                bundle.putString("step", "driverGoWay")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "go_way_driver"
                                                            }
                                                            "等待乘客" -> {
                                                                bundle.putString("step", "driverWait")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "wait_driver"
                                                            }
                                                        }
                                                        bundle.putBoolean("isRelink", true)
                                                        // A start name stored under "ride_change_name"
                                                        // through RxSPTool takes precedence over the order's
                                                        // own start_name whenever it is non-empty.
                                                        val start_name: String = if (!RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_change_name"))) {
                                                            RxSPTool.getString(this@AllOrderListActivity, "ride_change_name")
                                                        } else {
                                                            it.data[position].start_name
                                                        }
                                                        // start_lat and start_lng are vals assigned in
                                                        // exactly one branch below. end_lat and end_lng
                                                        // start at 0.0 and stay at 0.0 when the order has no
                                                        // end coordinate.
                                                        val start_lat: Double
                                                        val start_lng: Double
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (!RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_lat")) && !RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_lng"))) {
                                                            start_lat = RxSPTool.getString(this@AllOrderListActivity, "ride_lat")!!.toDouble()
                                                            start_lng = RxSPTool.getString(this@AllOrderListActivity, "ride_lng")!!.toDouble()
                                                        } else {
                                                            start_lat = it.data[position].start_coordinate.lat.toDouble()
                                                            start_lng = it.data[position].start_coordinate.lng.toDouble()
                                                        }
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        bundle.putString("start_name", start_name)
                                                        bundle.putDouble("start_lat", start_lat)
                                                        bundle.putDouble("start_lng", start_lng)
                                                        bundle.putDouble("end_lat", end_lat)
                                                        bundle.putDouble("end_lng", end_lng)
                                                        bundle.putString("consumer_phone", it.data[position].consumer_phone)
                                                        bundle.putString("order_type", it.data[position].order_type.`val`)
                                                        bundle.putString("reservation_order", it.data[position].reservation_order.mdHi)
                                                        bundle.putString("order_time", it.data[position].order_time.mdHi)
                                                        bundle.putString("order_count", it.data[position].order_count)
                                                        bundle.putString("consumer_name", it.data[position].consumer_name)
                                                        // An empty or null end_name is replaced by
                                                        // "暂未设置目的地", so the next screen always receives text
                                                        // for this key.
                                                        if (RxTool.isNullString(it.data[position].end_name)) {
                                                            bundle.putString("end_name", "暂未设置目的地")
                                                        } else {
                                                            bundle.putString("end_name", it.data[position].end_name)
                                                        }
                                                        bundle.putString("mode_name", it.data[position].order_mode.name)
                                                        bundle.putString("open_name", it.data[position].open_name)
                                                        bundle.putString("plate", it.data[position].plate)
                                                        bundle.putString("vin_no", it.data[position].vin_no)
                                                        bundle.putString("order_source", it.data[position].order_source)
                                                        // The value captured at the top of this tap, never
                                                        // null here.
                                                        bundle.putString("remarks", remarks)
                                                        bundle.putString("order_mode_code", it.data[position].order_mode.order_mode_code)
                                                        // An arrive_time stamp equal to "未设置" is sent as
                                                        // "0"; any other stamp is passed through unchanged.
                                                        if ("未设置" == it.data[position].arrive_time.stamp) {
                                                            bundle.putString("arriveTimeBean", "0")
                                                        } else {
                                                            bundle.putString("arriveTimeBean", it.data[position].arrive_time.stamp)
                                                        }
                                                        // consumerVip is put only when the order has a VIP
                                                        // record. Otherwise the key is absent from the
                                                        // bundle rather than null.
                                                        if (it.data[position].consumer_vip != null) {
                                                            bundle.putString("consumerVip", it.data[position].consumer_vip.alias)
                                                        }
                                                        // Routed through ARouter with FLAG_ACTIVITY_NEW_TASK
                                                        // and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS. The list
                                                        // is finished right after, so it is not left under
                                                        // the resumed screen.
                                                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withBundle("already_order", bundle).navigation()
                                                        finish()
                                                    }
                                                    // "服务途中" goes to the /navigation/cruiseAty route
                                                    // with heat_beat_mode on_way_order. Only the end
                                                    // point is sent on this path; the start name and
                                                    // coordinates are not.
                                                    if (it.data[position].status != null && "服务途中" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order"
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        // fd_return is 1 on both /navigation/cruiseAty
                                                        // paths, while the details reply for the payment
                                                        // path sets it back to 0.
                                                        GetInstanceInfo.getInstance().fd_return = 1
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        // consumer_vip is read with ?. here, so an order
                                                        // without a VIP record sends a null consumerVip
                                                        // extra, whereas the bundle path above leaves the
                                                        // key out.
                                                        ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", end_lat).withString("order_mode_code", it.data[position].order_mode.order_mode_code).withDouble("end_lng", end_lng).withString("mode_name", it.data[position].order_mode.name).withString("open_name", it.data[position].open_name).withString("plate", it.data[position].plate)
                                                            .withString("order_source", it.data[position].order_source).withString("consumerVip", it.data[position].consumer_vip?.alias).withString("remarks", remarks).withString("consumer_name", it.data[position].consumer_name).withString("orderCount", it.data[position].order_count).navigation()
                                                        finish()
                                                    }

                                                    // "途中等待" uses the same /navigation/cruiseAty route
                                                    // and extras as "服务途中". The differences are
                                                    // heat_beat_mode wait_order and an extra relink_wait
                                                    // string.
                                                    if (it.data[position].status != null && "途中等待" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().heat_beat_mode = "wait_order"
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        GetInstanceInfo.getInstance().fd_return = 1
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", end_lat).withString("order_mode_code", it.data[position].order_mode.order_mode_code).withString("relink_wait", "relink_wait").withDouble("end_lng", end_lng).withString("mode_name", it.data[position].order_mode.name).withString("open_name", it.data[position].open_name).withString("plate", it.data[position].plate)
                                                            .withString("order_source", it.data[position].order_source).withString("consumerVip", it.data[position].consumer_vip?.alias).withString("remarks", remarks).withString("consumer_name", it.data[position].consumer_name).withString("orderCount", it.data[position].order_count).navigation()
                                                        finish()
                                                    }

                                                    // "选择付款" does not navigate here. It stores the order
                                                    // code on the singleton and order_mode_code in the
                                                    // field, shows the progress dialog and requests the
                                                    // order details. The getDriverOrderDetails branch of
                                                    // OnComplete opens /account/AccountAty and finishes
                                                    // this list.
                                                    if (it.data[position].status != null && "选择付款" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        order_mode_code = it.data[position].order_mode.order_mode_code;
                                                        showProgressDialog(true, this@AllOrderListActivity)
                                                        // The last three arguments are the same fixed
                                                        // strings for every tap on this status.
                                                        apiInfo.getDriverOrderDetails(it.data[position].order_code, "0", "1", "0")
                                                    }

                                                    // "等待结账" opens /myorder/MyOrderDetailsAty by order
                                                    // code without finishing, so back returns to this
                                                    // list.
                                                    if (it.data[position].status != null && "等待结账" == it.data[position].status.alias) {
                                                        ARouter.getInstance().build("/myorder/MyOrderDetailsAty").withString("order_code", it.data[position].order_code).navigation()
                                                    }
                                                }
                                            }
                                            // Finished filter: every row opens
                                            // /myorder/MyOrderDetailsAty by order code, whatever
                                            // its status.
                                            1 -> {
                                                ARouter.getInstance().build("/myorder/MyOrderDetailsAty").withString("order_code", it.data[position].order_code).navigation()
                                            }
                                        }

                                    }
                                }
                                // Child-view clicks exist only on driving rows; the reservation
                                // and inspection adapters get no child-click listener.
                                it.setOnItemChildClickListener { adapter, view, position ->
                                    if (!RxTool.isFastClick()) {
                                        // When is_third_url equals "0", the "收款码已失效" error toast
                                        // is shown and no screen opens.
                                        if (it.data[position].is_third_url.equals("0")) {
                                            RxToast.error("收款码已失效")
                                            return@setOnItemChildClickListener
                                        }
                                        // Started with a plain Intent, not ARouter, and this list
                                        // stays open underneath.
                                        val intent = Intent(this@AllOrderListActivity, FinishQrcodeActivity::class.java)
                                        intent.putExtra("order_code", it.data[position].order_code)
                                        intent.putExtra("finish_amount", it.data[position].finish_amount)
                                        startActivity(intent)
                                    }
                                }
                            }
                            // Page 1 of unfinished driving orders: payStatus "unpaid", orderType
                            // "1", isReservationOrder "0".
                            showProgressDialog(true, this@AllOrderListActivity)
                            loadOrderList(page.toString(), "unpaid", "1", "0")
                        }
                        // Reservation tab. It is set up like the driving tab, and its requests
                        // differ only in isReservationOrder "1".
                        1 -> {//预约单
                            if (myReservationOrderAdapter == null) {
                                myReservationOrderAdapter = MyReservationOrderAdapter()
                            }
                            myReservationOrderAdapter?.let {
                                all_order_recycle.adapter = it
                                // The click flow matches the driving tab except for the extra
                                // "预约成功" branch. This listener is also registered again on every
                                // selection and reads clickIndex at tap time.
                                it.setOnItemClickListener { adapter, view, position ->
                                    if (!RxTool.isFastClick()) {
                                        when (clickIndex) {
                                            0 -> {
                                                // A null data list ignores the tap, the same as on
                                                // the driving tab.
                                                if (it.data != null) {
                                                    remarks = if (!RxTool.isNullString(it.data[position].remarks)) {
                                                        it.data[position].remarks
                                                    } else {
                                                        "暂无备注"
                                                    }

                                                    // "预约成功" opens ReservationOrderDetailsActivity by
                                                    // order code and keeps this list open underneath.
                                                    if (it.data[position].status != null && "预约成功" == it.data[position].status.alias) {
                                                        val intent = Intent(this@AllOrderListActivity, ReservationOrderDetailsActivity::class.java)
                                                        intent.putExtra("order_code", it.data[position].order_code)
                                                        startActivity(intent)
                                                    }

                                                    // Same in-progress handling as the driving tab.
                                                    if (it.data[position].status != null && ("刚刚接单" == it.data[position].status.alias || "前往接驾" == it.data[position].status.alias || "等待乘客" == it.data[position].status.alias)) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        val bundle = Bundle()
                                                        when (it.data[position].status.alias) {
                                                            "刚刚接单" -> {
                                                                bundle.putString("step", "driverLink")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "normal"
                                                            }
                                                            "前往接驾" -> {
                                                                bundle.putString("step", "driverGoWay")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "go_way_driver"
                                                            }
                                                            "等待乘客" -> {
                                                                bundle.putString("step", "driverWait")
                                                                GetInstanceInfo.getInstance().heat_beat_mode = "wait_driver"
                                                            }
                                                        }
                                                        bundle.putBoolean("isRelink", true)
                                                        val start_name: String = if (!RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_change_name"))) {
                                                            RxSPTool.getString(this@AllOrderListActivity, "ride_change_name")
                                                        } else {
                                                            it.data[position].start_name
                                                        }
                                                        val start_lat: Double
                                                        val start_lng: Double
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (!RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_lat")) && !RxTool.isNullString(RxSPTool.getString(this@AllOrderListActivity, "ride_lng"))) {
                                                            start_lat = RxSPTool.getString(this@AllOrderListActivity, "ride_lat")!!.toDouble()
                                                            start_lng = RxSPTool.getString(this@AllOrderListActivity, "ride_lng")!!.toDouble()
                                                        } else {
                                                            start_lat = it.data[position].start_coordinate.lat.toDouble()
                                                            start_lng = it.data[position].start_coordinate.lng.toDouble()
                                                        }
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        bundle.putString("start_name", start_name)
                                                        bundle.putDouble("start_lat", start_lat)
                                                        bundle.putDouble("start_lng", start_lng)
                                                        bundle.putDouble("end_lat", end_lat)
                                                        bundle.putDouble("end_lng", end_lng)
                                                        bundle.putString("consumer_phone", it.data[position].consumer_phone)
                                                        bundle.putString("order_type", it.data[position].order_type.`val`)
                                                        bundle.putString("reservation_order", it.data[position].reservation_order.mdHi)
                                                        bundle.putString("order_time", it.data[position].order_time.mdHi)
                                                        bundle.putString("order_count", it.data[position].order_count)
                                                        bundle.putString("consumer_name", it.data[position].consumer_name)
                                                        if (RxTool.isNullString(it.data[position].end_name)) {
                                                            bundle.putString("end_name", "暂未设置目的地")
                                                        } else {
                                                            bundle.putString("end_name", it.data[position].end_name)
                                                        }
                                                        bundle.putString("mode_name", it.data[position].order_mode.name)
                                                        bundle.putString("open_name", it.data[position].open_name)
                                                        bundle.putString("plate", it.data[position].plate)
                                                        bundle.putString("vin_no", it.data[position].vin_no)
                                                        bundle.putString("order_source", it.data[position].order_source)
                                                        bundle.putString("remarks", remarks)
                                                        if ("未设置" == it.data[position].arrive_time.stamp) {
                                                            bundle.putString("arriveTimeBean", "0")
                                                        } else {
                                                            bundle.putString("arriveTimeBean", it.data[position].arrive_time.stamp)
                                                        }
                                                        if (it.data[position].consumer_vip != null) {
                                                            bundle.putString("consumerVip", it.data[position].consumer_vip.alias)
                                                        }
                                                        bundle.putString("order_mode_code", it.data[position].order_mode.order_mode_code)
                                                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withBundle("already_order", bundle).navigation()
                                                        finish()
                                                    }

                                                    if (it.data[position].status != null && "服务途中" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().heat_beat_mode = "on_way_order"
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        GetInstanceInfo.getInstance().fd_return = 1
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", end_lat).withString("order_mode_code", it.data[position].order_mode.order_mode_code).withDouble("end_lng", end_lng).withString("mode_name", it.data[position].order_mode.name).withString("open_name", it.data[position].open_name).withString("plate", it.data[position].plate)
                                                            .withString("order_source", it.data[position].order_source).withString("consumerVip", it.data[position].consumer_vip?.alias).withString("remarks", remarks).withString("consumer_name", it.data[position].consumer_name).withString("orderCount", it.data[position].order_count).navigation()
                                                        finish()
                                                    }

                                                    if (it.data[position].status != null && "途中等待" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        GetInstanceInfo.getInstance().heat_beat_mode = "wait_order"
                                                        GetInstanceInfo.getInstance().isMainActivity = false
                                                        GetInstanceInfo.getInstance().fd_return = 1
                                                        var end_lat: Double = 0.0
                                                        var end_lng: Double = 0.0
                                                        if (it.data[position].end_coordinate != null) {
                                                            end_lat = it.data[position].end_coordinate.lat.toDouble()
                                                            end_lng = it.data[position].end_coordinate.lng.toDouble()
                                                        }
                                                        ARouter.getInstance().build("/navigation/cruiseAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withDouble("end_lat", end_lat).withString("order_mode_code", it.data[position].order_mode.order_mode_code).withString("relink_wait", "relink_wait").withDouble("end_lng", end_lng).withString("mode_name", it.data[position].order_mode.name).withString("open_name", it.data[position].open_name).withString("plate", it.data[position].plate)
                                                            .withString("order_source", it.data[position].order_source).withString("consumerVip", it.data[position].consumer_vip?.alias).withString("remarks", remarks).withString("consumer_name", it.data[position].consumer_name).withString("orderCount", it.data[position].order_count).navigation()
                                                        finish()
                                                    }

                                                    if (it.data[position].status != null && "选择付款" == it.data[position].status.alias) {
                                                        GetInstanceInfo.getInstance().order_code = it.data[position].order_code
                                                        order_mode_code = it.data[position].order_mode.order_mode_code;
                                                        showProgressDialog(true, this@AllOrderListActivity)
                                                        apiInfo.getDriverOrderDetails(it.data[position].order_code, "0", "1", "0")
                                                    }

                                                    if (it.data[position].status != null && "等待结账" == it.data[position].status.alias) {
                                                        ARouter.getInstance().build("/myorder/MyOrderDetailsAty").withString("order_code", it.data[position].order_code).navigation()
                                                    }
                                                }
                                            }
                                            1 -> {
                                                ARouter.getInstance().build("/myorder/MyOrderDetailsAty").withString("order_code", it.data[position].order_code).navigation()
                                            }
                                        }

                                    }
                                }
                            }
                            showProgressDialog(true, this@AllOrderListActivity)
                            // Page 1 of unfinished reservation orders. The parameters are the same
                            // as on tab 0 except the last flag, "1".
                            loadOrderList(page.toString(), "unpaid", "1", "1")
                        }
                        2 -> {
                            if (inspectOrderListAdapter == null) {
                                inspectOrderListAdapter = InspectOrderListAdapter()
                            }
                            inspectOrderListAdapter?.let {
                                all_order_recycle.adapter = it
                                // Inspection rows are not checked by status alias. Every
                                // unfinished row opens InspectActivity, and every finished row
                                // opens InspectOrderDetailsActivity.
                                it.setOnItemClickListener { adapter, view, position ->
                                    if (!RxTool.isFastClick()) {
                                        when (clickIndex) {
                                            0 -> {
                                                val intent = Intent(this@AllOrderListActivity, InspectActivity::class.java)
                                                val bundle = Bundle()
                                                // The raw status `val` is passed as the step, unlike
                                                // the two order tabs, which turn aliases into fixed
                                                // step names.
                                                bundle.putString("step", it.data[position].status.`val`)
                                                bundle.putBoolean("isRelink", true)
                                                // Start name and coordinates come straight from the
                                                // order. The stored ride_* preferences that the two
                                                // order tabs check are not read here.
                                                bundle.putString("start_name", it.data[position].start_name)
                                                bundle.putDouble("start_lat", it.data[position].start_coordinate.lat.toDouble())
                                                bundle.putDouble("start_lng", it.data[position].start_coordinate.lng.toDouble())
                                                // A missing end coordinate sends 0.0 for both
                                                // values, the same default the order tabs use.
                                                if (it.data[position].end_coordinate != null) {
                                                    bundle.putDouble("end_lat", it.data[position].end_coordinate.lat.toDouble())
                                                    bundle.putDouble("end_lng", it.data[position].end_coordinate.lng.toDouble())
                                                } else {
                                                    bundle.putDouble("end_lat", 0.0)
                                                    bundle.putDouble("end_lng", 0.0)
                                                }
                                                bundle.putString("consumer_phone", it.data[position].consumer_phone)
                                                bundle.putString("order_count", it.data[position].order_count)
                                                bundle.putString("consumer_name", it.data[position].consumer_name)
                                                if (RxTool.isNullString(it.data[position].end_name)) {
                                                    bundle.putString("end_name", "暂未设置目的地")
                                                } else {
                                                    bundle.putString("end_name", it.data[position].end_name)
                                                }
                                                // remarks is not set from the inspection row.
                                                // Selecting a tab clears it, and the placeholder is
                                                // sent when it is null or empty.
                                                if (RxTool.isNullString(remarks)) {
                                                    bundle.putString("remarks", "暂无备注")
                                                } else {
                                                    bundle.putString("remarks", remarks)
                                                }
                                                // consumerVip is always put here, as an empty string
                                                // when the order has no VIP record.
                                                if (it.data[position].consumer_vip != null) {
                                                    bundle.putString("consumerVip", it.data[position].consumer_vip.alias)
                                                } else {
                                                    bundle.putString("consumerVip", "")
                                                }
                                                // The whole bundle travels as one extra under
                                                // "inspect_relink_order", and the list is finished
                                                // once InspectActivity is started.
                                                intent.putExtra("inspect_relink_order", bundle)
                                                startActivity(intent)
                                                finish()
                                            }
                                            // Finished inspection rows are looked up by
                                            // inspection_order_code, a different key from the
                                            // order_code the other tabs pass.
                                            1 -> {
                                                val intent = Intent(this@AllOrderListActivity, InspectOrderDetailsActivity::class.java)
                                                intent.putExtra("inspection_order_code", it.data[position].inspection_order_code)
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                }
                            }
                            // The inspection list uses its own request: page "1", size "10", then
                            // "1" for unfinished and "0" for finished.
                            showProgressDialog(true, this@AllOrderListActivity)
                            apiInfo.inspectionorderLists("1", "10", "1")
                        }

                    }
                }
            }
        })
        // Only the first addTab passes false for selection, but the later ones also leave their
        // tabs unselected because the strip is no longer empty. So no tab is selected and nothing
        // loads until one of the select() calls below.
        all_order_tab_layout.addTab(all_order_tab_layout.newTab().setText("代驾单"), false)
        all_order_tab_layout.addTab(all_order_tab_layout.newTab().setText("预约单"))
        all_order_tab_layout.addTab(all_order_tab_layout.newTab().setText("代检单"))

        // The starting tab is chosen from stored counters: hasOrder defaults to 1 and the rest to
        // 0. Driving wins if hasOrder is positive, then inspection; positive counters for other
        // tabs add red badges. For example, hasOrder 0, hasInspectOrder 2 and hasYyOrder 1 open
        // tab 2 and badge tab 1.
        intent?.let {
            // Read through SPUtils.getInstance() from com.luck.picture.lib.tools, a different
            // helper from the RxSPTool used for the ride_* values. The counters are only seen if
            // they were written through the same store.
            val hasOrder = SPUtils.getInstance().getInt("hasOrder", 1)
            val hasInspectOrder = SPUtils.getInstance().getInt("hasInspectOrder", 0)
            val hasErrandOrder = SPUtils.getInstance().getInt("hasErrandOrder", 0)
            val hasYyOrder = SPUtils.getInstance().getInt("hasYyOrder", 0)
            if (hasOrder > 0) {
                // Calling select() on the unselected tab 0 fires onTabSelected, which attaches the
                // adapter and requests page 1.
                all_order_tab_layout.getTabAt(0)?.select()
                // Tabs with a positive counter get a red badge while another tab opens;
                // onTabSelected removes a tab's badge when that tab is opened.
                if (hasYyOrder > 0) {
                    all_order_tab_layout.getTabAt(1)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }
                if (hasInspectOrder > 0) {
                    all_order_tab_layout.getTabAt(2)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }
                if (hasErrandOrder > 0) {
                    all_order_tab_layout.getTabAt(3)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }
            } else if (hasInspectOrder > 0) {
                // Reached only when hasOrder is 0 or below. The inspection tab opens, and the
                // reservation badge is the only one of tabs 0 to 2 that can still apply.
                all_order_tab_layout.getTabAt(2)?.select()
                if (hasYyOrder > 0) {
                    all_order_tab_layout.getTabAt(1)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }

                if (hasErrandOrder > 0) {
                    all_order_tab_layout.getTabAt(3)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }
            } else if (hasErrandOrder > 0) {
                all_order_tab_layout.getTabAt(3)?.select()
                if (hasYyOrder > 0) {
                    all_order_tab_layout.getTabAt(1)?.orCreateBadge?.backgroundColor = ContextCompat.getColor(this, R.color.red)
                }
            } else if (hasOrder == 0 && hasInspectOrder == 0 && hasErrandOrder == 0) {
                // Tab 1 opens only when every other counter is 0 and hasYyOrder is positive. With
                // every counter at 0, no tab is selected and the list stays empty until the user
                // picks one.
                if(hasYyOrder > 0){
                    all_order_tab_layout.getTabAt(1)?.select()
                }
            }
        }

        all_order_recycle.layoutManager = LinearLayoutManager(this)
        // One listener serves every tab. onRefresh and onLoadMore read tabIndex and clickIndex to
        // choose the request.
        all_order_refresh.setOnRefreshLoadMoreListener(this)

        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // does not immediately request page 2.
        all_order_refresh.setEnableLoadMoreWhenContentNotFull(false)
        //未完成
        order_not_finish.setOnClickListener {
            // Unfinished filter: back to page 1, restyle both buttons, then reload the current
            // tab. This handler covers tabs 0 to 2.
            clickIndex = 0
            page = 1
            order_not_finish.setBackgroundResource(R.drawable.shape_main_btn_check)
            order_not_finish.setTextColor(ContextCompat.getColor(this, R.color.colorBase))
            order_finish.setBackgroundResource(R.color.transparent)
            order_finish.setTextColor(ContextCompat.getColor(this, R.color.color999))
            when (tabIndex) {
                0 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    loadOrderList(page.toString(), "unpaid", "1", "0")
                }
                1 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    loadOrderList(page.toString(), "unpaid", "1", "1")
                }
                2 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    apiInfo.inspectionorderLists("1", "10", "1")
                }
            }
        }
        //已完成
        order_finish.setOnClickListener {
            // Finished filter: driving and reservation requests switch to payStatus "paid" and
            // orderType "0", and the inspection request switches its last flag to "0".
            clickIndex = 1
            page = 1
            order_finish.setBackgroundResource(R.drawable.shape_main_btn_check)
            order_finish.setTextColor(ContextCompat.getColor(this, R.color.colorBase))
            order_not_finish.setBackgroundResource(R.color.transparent)
            order_not_finish.setTextColor(ContextCompat.getColor(this, R.color.color999))
            when (tabIndex) {
                0 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    loadOrderList(page.toString(), "paid", "0", "0")
                }
                1 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    loadOrderList(page.toString(), "paid", "0", "1")
                }
                2 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    apiInfo.inspectionorderLists("1", "10", "0")
                }
                3 -> {
                    showProgressDialog(true, this@AllOrderListActivity)
                    apiInfo.legworkOrderLists("1", "10", "0")
                }
            }
        }

    }

    // Every driving and reservation list request goes through here with page size "10". For
    // example, page 2 of finished reservation orders becomes oderList("2", "10", "paid", "0",
    // "1").
    private fun loadOrderList(page: String, payStatus: String, orderType: String, isReservationOrder: String) {
        apiInfo.oderList(page, "10", payStatus, orderType, isReservationOrder)
    }

    // Requests the next page for the current tab and filter. OnComplete appends the reply because
    // page is then above 1.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page advances before the request is sent, and OnError steps it back if the request fails.
        page++
        when (tabIndex) {
            0 -> {
                if (clickIndex == 0) {
                    loadOrderList(page.toString(), "unpaid", "1", "0")
                } else {
                    loadOrderList(page.toString(), "paid", "0", "0")
                }
            }
            1 -> {
                if (clickIndex == 0) {
                    loadOrderList(page.toString(), "unpaid", "1", "1")
                } else {
                    loadOrderList(page.toString(), "paid", "0", "1")
                }
            }
            2 -> {
                if (clickIndex == 0) {
                    // The inspection load-more passes the real page, whereas the first request for
                    // that tab passes the literal "1".
                    apiInfo.inspectionorderLists(page.toString(), "10", "1")
                } else {
                    apiInfo.inspectionorderLists(page.toString(), "10", "0")
                }
            }
            3 -> {
                apiInfo.legworkOrderLists(page.toString(), "10", "1")
            }
        }
    }

    // Pull-to-refresh restarts at page 1, so OnComplete replaces the rows instead of appending
    // them.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        when (tabIndex) {
            0 -> {
                if (clickIndex == 0) {
                    loadOrderList(page.toString(), "unpaid", "1", "0")
                } else {
                    loadOrderList(page.toString(), "paid", "0", "0")
                }
            }
            1 -> {
                if (clickIndex == 0) {
                    loadOrderList(page.toString(), "unpaid", "1", "1")
                } else {
                    loadOrderList(page.toString(), "paid", "0", "1")
                }
            }
            2 -> {
                if (clickIndex == 0) {
                    apiInfo.inspectionorderLists(page.toString(), "10", "1")
                } else {
                    apiInfo.inspectionorderLists(page.toString(), "10", "0")
                }
            }
            3 -> {
                if (clickIndex == 0) {
                    apiInfo.legworkOrderLists(page.toString(), "10", "1")
                } else {
                    apiInfo.legworkOrderLists(page.toString(), "10", "0")
                }

            }
        }
    }

    // Handles each successful reply by url substring. Each branch catches and prints its own
    // exceptions, so a malformed reply leaves the screen as it was instead of throwing out of this
    // callback.
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // The driving and reservation tabs share this url. tabIndex at reply time decides which
        // adapter gets the rows: 0 gets myOrderAdapter and anything else gets
        // myReservationOrderAdapter.
        if (url.contains("order/orderLists")) {
            try {
                // The spinners and dialog are closed before parsing, so they stop even when
                // parsing throws.
                all_order_refresh.finishLoadMore()
                all_order_refresh.finishRefresh()
                removeProgressDialog()
                // A null parse result skips every list update; the spinners are already stopped by
                // then.
                val myorder = gson.fromJson(json, JsonOrderList::class.java)
                myorder?.let {
                    // count is the server total for this filter. It is compared with the adapter's
                    // row count below to tell when every page is loaded.
                    val count = it.count
                    val data = it.data
                    // Page 1 replaces the rows and scrolls to the first new one; later pages
                    // append.
                    if (page == 1) {
                        if (tabIndex == 0) {
                            myOrderAdapter!!.setNewData(data)
                            if (data != null && data.size > 0) {
                                // Scrolling to the position of the first new row brings the list
                                // back to the top after a refresh, tab switch or filter change.
                                all_order_recycle.smoothScrollToPosition(myOrderAdapter!!.getItemPosition(data[0]))
                            }
                        } else {
                            myReservationOrderAdapter!!.setNewData(data)
                            if (data != null && data.size > 0) {
                                all_order_recycle.smoothScrollToPosition(myReservationOrderAdapter!!.getItemPosition(data[0]))
                            }
                        }
                    } else {
                        if (tabIndex == 0) {
                            myOrderAdapter!!.addData(data)
                        } else {
                            myReservationOrderAdapter!!.addData(data)
                        }
                    }
                    // A null or empty data list sets data_empty as the empty view of the adapter
                    // picked by tabIndex.
                    if (data == null || data.size == 0) {
                        if (tabIndex == 0) {
                            myOrderAdapter!!.setEmptyView(R.layout.data_empty)
                        } else {
                            myReservationOrderAdapter!!.setEmptyView(R.layout.data_empty)
                        }
                    }
                    // No-more-data comes from comparing the rows held with count. For example,
                    // with count 23 and pages of 10, the adapter holds 10, 20 and then 23, so
                    // load-more closes after the third reply. A count of 0 always resets the
                    // no-more-data state.
                    if (tabIndex == 0) {
                            if (count != 0) {
                                if (myOrderAdapter!!.data.size == count)
                                    all_order_refresh.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
                                else
                                    all_order_refresh.resetNoMoreData()
                            } else {
                                all_order_refresh.resetNoMoreData()
                            }
                            // When the adapter reports an empty view, refresh and load-more are
                            // both switched off. A later reply for a list without an empty view
                            // switches them back on.
                            if (myOrderAdapter!!.hasEmptyView()) {
                                all_order_refresh.setEnableRefresh(false)
                                all_order_refresh.setEnableLoadMore(false)
                            } else {
                                all_order_refresh.setEnableRefresh(true)
                                all_order_refresh.setEnableLoadMore(true)
                            }
                    } else {
                        if (count != 0) {
                            if (myReservationOrderAdapter!!.data.size == count)
                                all_order_refresh.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
                            else
                                all_order_refresh.resetNoMoreData()
                        } else {
                            all_order_refresh.resetNoMoreData()
                        }
                        if (myReservationOrderAdapter!!.hasEmptyView()) {
                            all_order_refresh.setEnableRefresh(false)
                            all_order_refresh.setEnableLoadMore(false)
                        } else {
                            all_order_refresh.setEnableRefresh(true)
                            all_order_refresh.setEnableLoadMore(true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The inspection reply nests count and result under data. A positive count with rows
        // replaces or appends by page, a positive count with no rows closes load-more, and a zero
        // count clears the list.
        if (url.contains("inspectionorderLists")) {
            try {
                removeProgressDialog()
                // Unlike the order-list branch, the spinners are stopped inside each case below
                // rather than before parsing.
                val myorder = gson.fromJson(json, DataInspectOrderList::class.java)
                if (myorder.data.count > 0) {
                    if (!myorder.data.result.isEmpty()) {
                        // Re-enabled here because an earlier empty reply on any tab may have
                        // switched both gestures off on the shared refresh layout.
                        all_order_refresh.setEnableRefresh(true)
                        all_order_refresh.setEnableLoadMore(true)
                        all_order_refresh.finishRefresh()
                        all_order_refresh.finishLoadMore()
                        inspectOrderListAdapter?.let {
                            if (page == 1) {
                                it.setNewData(myorder.data.result)
                            } else {
                                it.addData(myorder.data.result)
                            }
                        }
                    } else {
                        // The rows already shown stay, and only load-more is closed for this
                        // filter.
                        all_order_refresh.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // With a zero count the gestures are switched off only inside the adapter's
                    // let, so without an inspection adapter just the spinners stop.
                    all_order_refresh.finishRefresh()
                    all_order_refresh.finishLoadMore()
                    inspectOrderListAdapter?.let {
                        all_order_refresh.setEnableRefresh(false)
                        all_order_refresh.setEnableLoadMore(false)
                        // Setting the empty result clears rows left from an earlier page or filter
                        // before data_empty is shown.
                        it.setNewData(myorder.data.result)
                        it.setEmptyView(R.layout.data_empty)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reply to the details request sent from a "选择付款" tap. It turns the order's fee fields
        // into string extras for /account/AccountAty.
        if (url.contains("getDriverOrderDetails")) {
            try {
                // The wait dialog is dismissed before parsing, so it closes even when the reply
                // has no order_synchronization and nothing else happens.
                WaitDialog.dismiss()
                val orderData = gson.fromJson(json, JsonPayInfo::class.java)
                // Each fee object below is reduced to its `val` string, or to null when the object
                // is absent, so every extra can be put even for an order without that charge.
                orderData?.data?.order_synchronization?.let { data ->
                    val start_amount: String? = if (data.advance_payment_amount != null) {
                        data.amount.`val`
                    } else {
                        null
                    }
                    val all_amount: String? = if (data.finish_amount != null) {
                        data.finish_amount.`val`
                    } else {
                        null
                    }
                    val more_amount: String? = if (data.far_area_amount != null) {
                        data.far_area_amount.`val`
                    } else {
                        null
                    }

                    val basicFee: String? = if (data.starting_amount != null) {
                        data.starting_amount.`val`
                    } else {
                        null
                    }

                    val waitFee: String? = if (data.wait_amount != null) {
                        data.wait_amount.`val`
                    } else {
                        null
                    }
                    val waitTime: String? = if (data.wait_duration != null) {
                        data.wait_duration.`val`
                    } else {
                        null
                    }
                    val driveFee: String? = if (data.distance_amount != null) {
                        data.distance_amount.`val`
                    } else {
                        null
                    }
                    val timeFee: String? = if (data.duration_amount != null) {
                        data.duration_amount.`val`
                    } else {
                        null
                    }
                    val free_area_distance: String? = if (data.free_area_distance != null) {
                        data.free_area_distance.`val`
                    } else {
                        null
                    }

                    val free_area_duration: String? = if (data.free_area_duration != null) {
                        data.free_area_duration.`val`
                    } else {
                        null
                    }

                    val on_way_distance: String? = if (data.on_way_distance != null) {
                        data.on_way_distance.`val`
                    } else {
                        null
                    }
                    val on_way_duration: String? = if (data.on_way_duration != null) {
                        data.on_way_duration.`val`
                    } else {
                        null
                    }

                    val un_free_area_distance: String? = if (data.un_free_area_distance != null) {
                        data.un_free_area_distance.`val`
                    } else {
                        null
                    }


                    val order_equity: String? = if (data.order_equity != null) {
                        data.order_equity.`val`
                    } else {
                        null
                    }
                    val out_time_free_area_distance: String? = if (data.out_time_free_area_distance != null) {
                        data.out_time_free_area_distance.`val`
                    } else {
                        null
                    }


                    // billno is already a string and is passed through unchanged, or as null.
                    val billno: String? = if (data.billno != null) {
                        data.billno
                    } else {
                        null
                    }

                    val consumer_bear: String? = if (data.consumer_bear != null) {
                        data.consumer_bear.`val`
                    } else {
                        null
                    }

                    val consumer_offer: String? = if (data.consumer_offer != null) {
                        data.consumer_offer.`val`
                    } else {
                        null
                    }


                    val dynamic_markup_amount: String? = if (data.dynamic_markup_amount != null) {
                        data.dynamic_markup_amount.`val`
                    } else {
                        null
                    }

                    val reduction_fee: String? = if (data.reduction_fee != null) {
                        data.reduction_fee.`val`
                    } else {
                        null
                    }

                    val return_trip_fee: String? = if (data.return_trip_fee != null) {
                        data.return_trip_fee.`val`
                    } else {
                        null
                    }
                    val sleet_fee: String? = if (data.sleet_fee != null) {
                        data.sleet_fee.`val`
                    } else {
                        null
                    }

                    val delay_reduction_fee: String? = if (data.delay_reduction_fee != null) {
                        data.delay_reduction_fee.`val`
                    } else {
                        null
                    }
                    val delay_fee: String? = if (data.delay_fee != null) {
                        data.delay_fee.`val`
                    } else {
                        null
                    }

                    // The singleton is set for the payment step: heat_beat_mode back to "normal",
                    // isMainActivity false and fd_return 0, where the /navigation/cruiseAty paths
                    // set 1.
                    GetInstanceInfo.getInstance().heat_beat_mode="normal"
                    GetInstanceInfo.getInstance().isMainActivity = false
                    GetInstanceInfo.getInstance().fd_return = 0

                    // all_amount is null whenever finish_amount is absent.
                    Log.e("all_amount",all_amount.toString())

                    // remarks and order_mode_code come from the fields set at tap time, and
                    // order_source comes from the singleton rather than from this reply.
                    ARouter.getInstance().build("/account/AccountAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).withString("starting_amount", basicFee).withString("remarks", remarks).withString("order_equity", order_equity)
                        .withString("duration_amount", timeFee).withString("order_mode_code", order_mode_code).withString("distance_amount", driveFee)
                        .withString("wait_amount", waitFee).withString("far_area_amount", more_amount).withString("amount", start_amount).withString("finish_amount", all_amount)
                        .withString("on_way_distance", on_way_distance).withString("free_area_distance", free_area_distance).withString("un_free_area_distance", un_free_area_distance)
                        .withString("out_time_free_area_distance", out_time_free_area_distance).withString("on_way_duration", on_way_duration).withString("free_area_duration", free_area_duration)
                        .withString("wait_duration", waitTime).withString("order_source", GetInstanceInfo.getInstance().order_source).withString("billno", billno).withString("consumer_bear", consumer_bear)
                        .withString("consumer_offer", consumer_offer).withString("reduction_fee", reduction_fee).withString("dynamic_markup_amount", dynamic_markup_amount).withString("return_trip_fee", return_trip_fee)
                        .withString("sleet_fee", sleet_fee).withString("delay_reduction_fee", delay_reduction_fee).withString("delay_fee", delay_fee).withString("preferential_amount",data.preferential_amount.`val`)
                        .withString("advance_payment_amount",data.advance_payment_amount.`val`).withString("additional_services_amount",data.additional_services_amount.`val`).withString("order_details",orderData.data.order_details)
                        .navigation()
                    // The list closes once the /account/AccountAty route is launched.
                    finish()
                }
            } catch (e: Exception) {
                // Any exception while reading the reply is printed. No navigation follows, the
                // list stays open, and the wait dialog is already dismissed.
                e.printStackTrace()
            }
        }
    }

    // The first resume is skipped because isFristIn starts false. From the second resume on, page
    // 1 of the current tab and filter is requested again, without the progress dialog, so
    // returning from another screen shows fresh rows.
    override fun onResume() {
        super.onResume()
        if (isFristIn) {
            page = 1
            when (tabIndex) {
                0 -> {
                    if (clickIndex == 0) {
                        loadOrderList(page.toString(), "unpaid", "1", "0")
                    } else {
                        loadOrderList(page.toString(), "paid", "0", "0")
                    }
                }
                1 -> {
                    if (clickIndex == 0) {
                        loadOrderList(page.toString(), "unpaid", "1", "1")
                    } else {
                        loadOrderList(page.toString(), "paid", "0", "1")
                    }
                }
                2 -> {
                    if (clickIndex == 0) {
                        apiInfo.inspectionorderLists(page.toString(), "10", "1")
                    } else {
                        apiInfo.inspectionorderLists(page.toString(), "10", "0")
                    }
                }
                3 -> {
                    if (clickIndex == 0) {
                        apiInfo.legworkOrderLists(page.toString(), "10", "1")
                    } else {
                        apiInfo.legworkOrderLists(page.toString(), "10", "0")
                    }
                }
            }
        }
        // Set after the check, so only the first call skips the reload.
        isFristIn = true
    }

    // False until the first onResume ends. It is a property initializer, so it is set during
    // construction even though it is declared below the methods, before any lifecycle call reads
    // it.
    private var isFristIn = false


    // Errors stop the dialog and both spinners, and step page back after a failed load-more; the
    // list is left as it was.
    override fun OnError(msg: String) {
        try {
            removeProgressDialog()
            // RefreshState.Loading is the load-more state, so a failed refresh or tab load leaves
            // page untouched. For example, a failed request for page 3 steps page back to 2, and
            // the next load-more asks for 3 again.
            if (all_order_refresh.state == RefreshState.Loading) page--
            all_order_refresh.finishLoadMore()
            all_order_refresh.finishRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Kept identical to OnError so both failure paths leave page, the dialog and the spinners in
    // the same state; a change to one belongs in the other.
    override fun OnErrorCode(code: Int) {
        try {
            removeProgressDialog()
            if (all_order_refresh.state == RefreshState.Loading) page--
            all_order_refresh.finishLoadMore()
            all_order_refresh.finishRefresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The views used throughout (all_order_tab_layout, all_order_recycle, all_order_refresh and
    // the two filter buttons) are reached through the synthetic import of this layout.
    override fun getLayout(): Int {
        return R.layout.activity_all_order_list
    }
}
