/*
 * Shows a reservation order's details, fetched by the "order_code" intent extra, and lets the
 * driver start that order. initData requests the details when the page opens. The start button
 * requests them again with isClick set. OnComplete fills the labels on every getOrderDetails
 * response, and when isClick is set it also decides whether to hand the order to the in-progress
 * screen. Starting is refused while the shared GetInstanceInfo instance already holds an order
 * code, and a successful start stores this order's code there.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.newversion

import android.content.Intent
import android.os.Bundle
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.json.newversion.JsonReservationOrderDetails
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import com.selnevo.easypay.GetInstanceInfo
import android.widget.TextView

/**
 * 预约订单详情页面
 */
class ReservationOrderDetailsActivity : BaseActivity() {

    /**
     * Read once in initData and sent with both detail requests; copied into the shared instance
     * when the order starts.
     */
    private var order_code: String? = null
    /**
     * Null until the first details response arrives, so tapping the phone label does nothing
     * before then.
     */
    private var consumerPhone: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Set only by the start button, so the next details response is treated as a start check and
     * not a plain refresh; cleared once that check has run.
     */
    private var isClick = false
    override fun initData() {
        aty_title.setText("预约订单")
        apiInfo = ApiInfo(this, this)
        val intent = intent
        if (null != intent) {
            order_code = intent.getStringExtra("order_code")
            apiInfo.getOrderDetail(order_code!!)
        }

        findViewById<TextView>(R.id.reservation_consumer_phone).setOnClickListener {
            (consumerPhone)?.also { it1 -> RxTool.dial(this, it1) }
        }

        findViewById<TextView>(R.id.back_tv).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.reservation_order_start).setOnClickListener {
            if (RxTool.isFastClick()) return@setOnClickListener
            // A non-empty code in the shared instance means another order is still unfinished, so
            // the tap ends with a toast and no request.
            if (!RxTool.isNullString(GetInstanceInfo.getInstance().order_code)) {
                RxToast.error("您有未完成订单，请完成后再开始新的订单服务")
                return@setOnClickListener
            }
            isClick = true
            showProgressDialog(true, this)
            // The details are fetched again so that the start decision uses the order's current
            // status, not the status already shown.
            apiInfo.getOrderDetail(order_code!!)
        }

    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // Only detail responses are handled here, and the progress dialog shown by the start
        // button is removed first.
        if (url.contains("getOrderDetails")) {
            removeProgressDialog()
            val resultBean = gson.fromJson(json, JsonReservationOrderDetails::class.java)
            findViewById<TextView>(R.id.reservation_time).text = "预约时间：${resultBean.data.reservation_order.mdHi}"
            findViewById<TextView>(R.id.reservation_start).text = resultBean.data.start_name
            findViewById<TextView>(R.id.reservation_end).text = resultBean.data.end_name
            // on_way_distance arrives as a string; when present it is parsed to a Double and
            // formatted by AMapUtil, otherwise a placeholder text is shown.
            if (!RxTool.isNullString(resultBean.data.on_way_distance)) {
                findViewById<TextView>(R.id.reservation_distance).text = "预约距离：${AMapUtil.getFriendlyLength(resultBean.data.on_way_distance.toDouble())}"
            } else {
                findViewById<TextView>(R.id.reservation_distance).text = "暂无预估距离"
            }
            consumerPhone = resultBean.data.consumer_phone
            findViewById<TextView>(R.id.reservation_consumer_name).text = "客户姓名：${resultBean.data.consumer_name}"
            findViewById<TextView>(R.id.reservation_consumer_type).text = "客户类型：${resultBean.data.consumer_vip.alias}"
            findViewById<TextView>(R.id.reservation_consumer_phone).text = "${resultBean.data.consumer_phone}"
            findViewById<TextView>(R.id.reservation_order_type).text = "订单类型：${resultBean.data.order_type.alias}"
            if (RxTool.isNullString(resultBean.data.remarks)) {
                findViewById<TextView>(R.id.reservation_order_remarks).text = "订单备注：暂无备注"
            } else {
                findViewById<TextView>(R.id.reservation_order_remarks).text = "订单备注：${resultBean.data.remarks}"
            }


            if (isClick) {
                // Status value "21" lets the order start: its code goes into the shared instance,
                // which blocks other starts, and the in-progress screen opens in a new task kept
                // out of recents. Any other status is shown by its alias in a toast. Both branches
                // close this page.
                if ("21" == resultBean.data.status.`val`) {
                    GetInstanceInfo.getInstance().order_code = order_code
                    ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation()
                    finish()
                } else {
                    RxToast.error("当前订单状态为：${resultBean.data.status.alias}")
                    finish()
                }
                // Reset so that later detail responses only refresh the labels.
                isClick = false
            }

        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_reservation_order_details
    }
}
