/*
 * Shows a driver the pool of open orders near their location and lets them grab one over the
 * socket. The list loads through ApiInfo on resume and on pull-to-refresh, and the reply arrives
 * in OnComplete. Tapping an item sends a grab request, and the socket reply comes back in
 * clientSuccess. A successful immediate grab stores the order details in fields and opens a dialog
 * built from them. A three-second countdown then either closes the dialog or moves on to the
 * in-service screen; the timer and dialog fields are shared by showOrderServer, startTime and
 * timerCancel.
 */
package com.Renvivex.JZDJDriver.V3.aty.map

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.OrderRobCenterAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow
import com.Renvivex.JZDJDriver.V3.json.JsonOrderRobCenterInfo
import com.Renvivex.JZDJDriver.V3.json.JsonRobOrder
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.kongzue.dialog.v3.CustomDialog
import com.selnevo.easypay.GetInstanceInfo
import kotlinx.android.synthetic.main.activity_order_rob_center.*

/**
 *  订单抢单中心
 */
class OrderRobCenterActivity : BaseNoTitleActivity() {

    // Gets new rows from each pool response in OnComplete and is read by the click listener to
    // find the tapped order.
    private var orderRobCenterAdapter: OrderRobCenterAdapter? = null
    // The grab result dialog now showing, or null; showOrderServer replaces it and the countdown's
    // onFinish clears it.
    var order_designate_customDialog: CustomDialog? = null
    // Non-null only while a countdown exists; startTime creates one only when this is null, and
    // timerCancel sets it back to null.
    private var timer: CountDownTimer? = null
    // Tick interval in milliseconds, so a 3000 ms countdown updates its label about once per
    // second.
    private val COUNTDOWN: Long = 1000

    // Filled from a successful immediate grab reply; if the reply has no start coordinate, the
    // earlier values (0.0 at first) stay.
    private var start_lat: Double = 0.0
    private var start_lng: Double = 0.0
    private var end_lat: Double = 0.0
    private var end_lng: Double = 0.0
    // Shown as the start and end addresses in the success dialog; an empty end name is replaced
    // with a placeholder before display.
    private var start_name: String? = null
    private var end_name: String? = null
    // Non-zero only when the grabbed order has an end coordinate.
    private var end_distance 	//行程长度（米）
            = 0.0
    // These labels keep their earlier values when a reply lacks the matching bean, because they
    // are only assigned when it is present.
    private var order_model: String? = null
    private var platform: String? = null
    private var order_times: String? = null
    // Markup amount as text; empty or "0" hides the markup row in the success dialog.
    private var dynamic_markup_amount: String? = null


    override fun getLayout(): Int {
        return R.layout.activity_order_rob_center
    }

    override fun initData() {
        registEvent(this)
        apiInfo = ApiInfo(this, this)
        orderRobCenterAdapter = OrderRobCenterAdapter()
        rob_center_recycle.layoutManager = LinearLayoutManager(this)
        rob_center_recycle.adapter = orderRobCenterAdapter
        // 关闭加载更多
        rob_center_refresh.setEnableLoadMore(false)
        // 下拉刷新
        rob_center_refresh.setOnRefreshListener {
            // Reloads the pool around the current stored location, passing coordinates as strings.
            apiInfo.getOrderRobPool(GetInstanceInfo.getInstance().locationLat.toString(),GetInstanceInfo.getInstance().locationLng.toString())
        }
        // The reply to either request comes back in clientSuccess, with identification equal to
        // the ws_mode sent here.
        orderRobCenterAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if ("1"==orderRobCenterAdapter!!.data[position].order_type){
                // 预约订单
                serviceDialog(this, "抢单中...")
                // Order type "1" is a reservation; its request carries only the order code.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverReservationOrderTake\",\"order_code\":\""+orderRobCenterAdapter!!.data[position].order_code+"\"}")
            }else{
                // 普通订单
                serviceDialog(this, "抢单中...")
                // An immediate order also sends the driver's current lat, lng and bearing, written
                // into the JSON as bare numbers.
                SocketIntence.getInstance().sendMsg(
                    "{\"ws_mode\":\"driverTake\",\"order_code\":\""+orderRobCenterAdapter!!.data[position].order_code+"\",\"lat\":"+ GetInstanceInfo.getInstance().locationLat+",\"lng\":"+ GetInstanceInfo.getInstance().locationLng+",\"bearing\":"+ GetInstanceInfo.getInstance().bearing+"}")
            }
        }
        back_tv.setOnClickListener {
            finish()
        }
        order_rob_center_rule.setOnClickListener{
            // isFastClick guards against opening the rules page twice on a double tap.
            if(!isFastClick()){
                ARouter.getInstance().build("/share/ShareUrl").withString("title", "规则").withString(
                    "url",
                    "https://h5.app.example/#/pages/Order-grabbing/Order-grabbing"
                ).navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A latitude or longitude of exactly 0.0 is treated as having no location fix yet, so no
        // request is made.
        if (GetInstanceInfo.getInstance().locationLat != 0.0 && GetInstanceInfo.getInstance().locationLng != 0.0) {
            apiInfo.getOrderRobPool(
                GetInstanceInfo.getInstance().locationLat.toString(),
                GetInstanceInfo.getInstance().locationLng.toString()
            )
        }
    }


    // Every completed request is parsed as pool info here, without checking the url.
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // Stops the refresh spinner before parsing, so it stops even if the data turns out empty.
        rob_center_refresh.finishRefresh()
        val jsonOrderRobCenterInfo = gson.fromJson(json, JsonOrderRobCenterInfo::class.java)
        // With rows, the list is replaced. Otherwise the empty layout is set and the list is
        // replaced anyway, which clears rows left from an earlier load.
        if (jsonOrderRobCenterInfo.count >0 && jsonOrderRobCenterInfo.data.isNotEmpty()) {
            orderRobCenterAdapter?.setNewData(jsonOrderRobCenterInfo.data)
        }else{
            orderRobCenterAdapter?.setEmptyView(R.layout.data_empty)
            orderRobCenterAdapter?.setNewData(jsonOrderRobCenterInfo.data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun clientSuccess(
        identification: String?,
        header: String?,
        msg: String?,
        data: String?
    ) {
        // Replies are told apart by identification (the ws_mode sent) and header ("success" or
        // "error").
        super.clientSuccess(identification, header, msg, data)
        //成功抢单
        if ("driverTake" == identification && "success" == header) {
            // Closes the "抢单中..." progress dialog opened by the item click.
            serviceDismiss()
            val jsonOrderRobPool =
                gson.fromJson(data, JsonRobOrder::class.java)
            if (jsonOrderRobPool != null) {
                // The order code is stored globally, and bindSubmit is called before the dialog
                // fields are filled.
                GetInstanceInfo.getInstance().order_code = jsonOrderRobPool.order_code
                val start_coordinate: JsonRobOrder.StartCoordinateBean? =
                    jsonOrderRobPool.start_coordinate
                val end_coordinate: JsonRobOrder.EndCoordinateBean? = jsonOrderRobPool.end_coordinate
                val order_mode: JsonRobOrder.OrderModeBean? = jsonOrderRobPool.order_mode
                val platform: JsonRobOrder.PlatformBean? = jsonOrderRobPool.platform
                val order_time: JsonRobOrder.OrderTimeBean? = jsonOrderRobPool.order_time
                dynamic_markup_amount =jsonOrderRobPool.dynamic_markup_amount
                apiInfo.bindSubmit(jsonOrderRobPool.order_code)
                if (start_coordinate != null) {
                    start_lat = start_coordinate.lat.toDouble()
                    start_lng = start_coordinate.lng.toDouble()
                }
                if (end_coordinate != null) {
                    end_lat = end_coordinate.lat.toDouble()
                    end_lng = end_coordinate.lng.toDouble()
                    // Straight-line distance in metres between start and end. If the reply had no
                    // start, this uses the earlier start values.
                    end_distance = AMapUtils.calculateLineDistance(
                        LatLng(
                            start_lat,
                            start_lng
                        ), LatLng(
                            end_lat,
                            end_lng
                        )
                    ).toDouble()
                } else {
                    end_distance = 0.0
                }
                if (order_mode != null) {
                    order_model = order_mode.name
                }
                if (platform != null) {
                    this.platform= platform.alias
                }
                if (order_time != null) {
                    order_times = order_time.ymdHis
                }
                start_name=jsonOrderRobPool.start_name
                end_name=jsonOrderRobPool.end_name
                // An empty end name gets a placeholder so the dialog never shows a blank
                // destination.
                if (RxTool.isNullString(end_name)){
                    end_name="暂无终点信息"
                }
                // The success dialog reads the fields just set, so they must be filled before this
                // call.
                showOrderServer(true, "")
            }
        }
        //成功抢预约单
        if ("driverReservationOrderTake" == identification && "success" == header) {
            serviceDismiss()
            // A reservation grab shows only a confirmation that cannot be cancelled; pressing
            // submit also closes this activity.
            CustomDialog.show(this, R.layout.dialog_custom_base) { dialog, v ->
                (v.findViewById<View>(R.id.tv_content) as TextView).text = "抢单成功"
                v.findViewById<View>(R.id.cancel_tv).visibility = View.GONE
                v.findViewById<View>(R.id.submit_tv).setOnClickListener {
                    dialog.doDismiss()
                    finish()
                }
            }.setCancelable(false)

        }
        //  立即单// 预约单 - 失败
        if (("driverTake" == identification && "error" == header) || ("driverReservationOrderTake" == identification && "error" == header)) {
            // An error from either request closes the progress dialog, speaks the message and
            // shows the failure dialog; msg!! requires the socket to send a message with errors.
            serviceDismiss()
            LocationTTSUtils.getInstance(this).speakText(msg)
            showOrderServer(false, msg!!)
        }
    }

    /**
     * 抢单成功/失败显示窗口
     */
    private fun showOrderServer(isSuccess: Boolean, msg: String) {
        // Any earlier result dialog is closed first. After this the field is null, so the check
        // below always passes and a new dialog is built.
        if (order_designate_customDialog != null) {
            order_designate_customDialog!!.doDismiss()
            order_designate_customDialog = null
        }
        if (order_designate_customDialog == null) {
            if (isSuccess) {
                order_designate_customDialog = CustomDialog.build(
                    this,
                    R.layout.order_server
                ) { dialog, v ->
                    //动态加价
                    val dynamic_markup_amount_ll: LinearLayout? = v.findViewById(R.id.dynamic_markup_amount_ll)
                    //动态加价金额
                    val dynamic_markup_amount_tv: TextView? = v.findViewById(R.id.dynamic_markup_amount_tv)
                    //启程状态
                    val order_status_tv: TextView? = v.findViewById(R.id.order_status)
                    //起始地址
                    val order_server_start_address: TextView =
                        v.findViewById(R.id.order_server_start_address)
                    //起始地址期望
                    val order_server_start_expect: TextView =
                        v.findViewById(R.id.order_server_start_expect)
                    //目的地址
                    val order_server_end_address: TextView =
                        v.findViewById(R.id.order_server_end_address)
                    //目的地址期望
                    val order_server_end_expect: TextView = v.findViewById(R.id.order_server_end_expect)
                    //计划行程
                    val order_server_step: TextView =
                        v.findViewById(R.id.order_server_step)
                    //进入服务
                    val order_server_go_server: TextView =
                        v.findViewById(R.id.order_server_go_server)
                    //订单平台
                    val order_server_platform: TextView =
                        v.findViewById(R.id.order_server_platform)
                    // Worked case: "0" shows the status text and hides the markup row, while "5"
                    // shows the row with the text "5".
                    if (!RxTool.isNullString(dynamic_markup_amount)){
                        if ("0"==dynamic_markup_amount){
                            dynamic_markup_amount_ll?.visibility = View.GONE
                            order_status_tv?.visibility = View.VISIBLE
                        }else{
                            dynamic_markup_amount_ll?.visibility = View.VISIBLE
                            order_status_tv?.visibility = View.GONE
                            dynamic_markup_amount_tv?.text = dynamic_markup_amount
                        }
                    }else{
                        dynamic_markup_amount_ll?.visibility = View.GONE
                        order_status_tv?.visibility = View.VISIBLE
                    }
                    //设置文字
                    order_server_start_address.text = start_name
                    order_server_end_address.text = end_name
                    order_server_platform.text = "订单来源：" + platform
                    order_server_step.text = "订单模式：" + order_model
                    order_server_start_expect.text = "订单开始时间：" + order_times
                    // 无终点距离时不显示
                    if (end_distance == 0.0) {
                        order_server_end_expect.text = ""
                    } else {
                        order_server_end_expect.text = "( 起始点与终点约" + AMapUtil.getFriendlyLength(
                            end_distance
                        ) + " )"
                    }
                    // Entering service by hand cancels the timer, so onFinish cannot navigate a
                    // second time.
                    order_server_go_server.setOnClickListener { v -> 
                        dialog.doDismiss()
                        timerCancel()
                        SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon,R.mipmap.window_jie)
                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        ).navigation()
                    }
                    // The same 3000 ms countdown drives both the button label and the automatic
                    // move to service.
                    startTime(order_server_go_server, 3000, isSuccess)
                }.setCancelable(false).setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2))
            } else {
                // The failure dialog shows the server message and closes itself when its countdown
                // ends.
                order_designate_customDialog = CustomDialog.build(
                    this,
                    R.layout.order_rob_center_fail
                ) { dialog, v ->
                    val order_server_fail: TextView = v.findViewById(R.id.order_server_fail)
                    val fail_txt: TextView = v.findViewById(R.id.fail_txt)
                    fail_txt.text = msg
                    order_server_fail.setOnClickListener { v ->
                        dialog.doDismiss()
                        timerCancel()
                    }
                    startTime(order_server_fail, 3000, isSuccess)
                }.setCancelable(false).setCustomLayoutParams(RelativeLayout.LayoutParams(-1, -2))
            }
            // Both branches leave the field non-null before it is shown here.
            order_designate_customDialog!!.show()
        }
    }

    /**
     * 启动倒计时
     */
    private fun startTime(textView: TextView?, lenth: Long, isSuccess: Boolean) {
        // If a countdown already exists, this call does nothing and the new label is not updated.
        if (timer == null) {
            timer = object : CountDownTimer(lenth, COUNTDOWN){
                override fun onTick(millisUntilFinished: Long) {
                    // The label text is chosen by the view's id: the fail button reads "关闭", and
                    // any other view reads "进入服务".
                    if (textView!!.id == R.id.order_server_fail) {
                        // Integer division rounds down, so 2999 ms left shows as 2秒.
                        val sss = String.format("%d秒", millisUntilFinished / 1000)
                        textView!!.text = ("关闭( $sss )")
                    } else {
                        val sss = String.format("%d秒", millisUntilFinished / 1000)
                        textView!!.text = ("进入服务( $sss )")
                    }
                }

                // On finish the dialog is dismissed and cleared, and the timer field is reset so a
                // later grab can start a new countdown.
                override fun onFinish() {
                    if (order_designate_customDialog != null) {
                        order_designate_customDialog!!.doDismiss()
                        order_designate_customDialog = null
                    }
                    timerCancel()
                    // Only a successful grab moves on to the in-service screen; a failure just
                    // closes.
                    if (isSuccess) {
                        SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon,R.mipmap.window_jie)
                        // Opens the in-service screen in a new task and keeps it out of the
                        // recent-apps list.
                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        ).navigation()
                    }
                }
            }
            timer?.start()
        }
    }
    override fun OnError(msg: String) {
        super.OnError(msg)
        // Network errors also stop the pull-to-refresh spinner, so it never stays spinning.
        rob_center_refresh.finishRefresh()
    }

    override fun OnErrorCode(code: Int) {
        super.OnErrorCode(code)
        rob_center_refresh.finishRefresh()
    }

    /**
     * 取消倒计时
     */
    fun timerCancel() {
        // Safe to call repeatedly; it does nothing once the timer is already null.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the countdown from touching dialogs or navigating after the
        // activity is gone, and unRegistEvent pairs with registEvent in initData.
        timerCancel()
        unRegistEvent(this)
    }
}
