/*
 * Shows a payment QR code with the order amount and polls the order status every 3 seconds until
 * it reports "9". initData reads the extras and requests the code with an empty channel. It then
 * schedules `runnable`, which calls getOrderStatus and reschedules itself until onDestroy removes
 * it. On status "9", OnComplete opens the main screen, posts `message` as an EventMessageDialog if
 * it is non-empty, and finishes; the back button runs the same steps.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.os.Handler

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.event.EventMessageDialog
import com.Renvivex.JZDJDriver.V3.json.JsonQrCodeB
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.gson.factory.GsonFactory
import kotlinx.android.synthetic.main.activity_hfcode.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HFCodeActivity : BaseNoTitleActivity() {


    private var finish_amount: String = ""
    private var order_code: String = ""
    private var message: String = ""

    /**
     * Created with the activity, so it posts to the main thread's looper and `runnable` runs
     * there.
     */
    private val handler = Handler()

    override fun getLayout(): Int {
        return R.layout.activity_hfcode
    }

    override fun initData() {
        finish_amount = intent.getStringExtra("finish_amount").toString()
        order_code = intent.getStringExtra("order_code").toString()
        message = intent.getStringExtra("message").toString()

        // The amount is shown twice: with a yuan-sign prefix and bare.
        order_amount.text = "¥${finish_amount}"
        order_amount_big.text = finish_amount

        //创建对象
        apiInfo = ApiInfo(this, this)

        showProgressDialog(true, this)
        // An empty channel string is passed for this request.
        apiInfo.orderUnionCScanB("", finish_amount, order_code)

        hf_code_back.setOnClickListener {
            ARouter.getInstance().build("/app/MainAty").navigation()
            if (!RxTool.isNullString(message)) {
                EventBus.getDefault().post(EventMessageDialog(message))
            }
            finish()
        }
        // Only closes the screen, with no navigation and no event.
        notice_finish.setOnClickListener {
            finish()
        }

        // The first status poll happens 3 seconds after start.
        handler.postDelayed(runnable, 3000)
    }

    // 每 3 秒查询一次订单状态
    var runnable: Runnable = object : Runnable {
        override fun run() {
            apiInfo.getOrderStatus(order_code)

            // Rescheduling itself keeps polling alive until removeCallbacks in onDestroy; finish()
            // leads there and ends the loop.
            handler.postDelayed(this, 3000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        if (url.contains("orderUnionCScanB")) {
            val jsonLoadStatus = GsonFactory.getSingletonGson().fromJson(json, JsonQrCodeB::class.java)
            // This local `url` shadows the parameter; every '%' becomes '/' before loading.
            val url = jsonLoadStatus.data.pay_url.replace("%".toRegex(), "/")
            DeviceUtils.GlideImg(this, url, iv_qrcode)
        }

        if (url.contains("getOrderStatus")) {
            val jsonObject = JSONObject(json)
            // getJSONObject and getString throw JSONException when `data` or `status` is missing;
            // any status other than "9" leaves polling running.
            if ("9" == jsonObject.getJSONObject("data").getString("status")) {
                ARouter.getInstance().build("/app/MainAty").navigation()
                if (!RxTool.isNullString(message)) {
                    EventBus.getDefault().post(EventMessageDialog(message))
                }
                finish()

            }
        }
    }

}
